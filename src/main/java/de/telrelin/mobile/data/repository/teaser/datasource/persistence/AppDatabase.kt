/*
 * Declares the app's Room database, with one DAO accessor per entity group and a chain of schema
 * migrations from version 1 to 11. Each migration creates or alters the tables of one version
 * step, and none of them drops anything. Run in order, they bring an older database to the current
 * schema. Room checks the resulting tables against the entity classes, so the SQL here must match
 * them column for column.
 */
package de.telrelin.mobile.data.repository.teaser.datasource.persistence

import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

abstract class AppDatabase : RoomDatabase() {

	abstract fun userSessionCookiesDao(): UserSessionCookiesDao

	abstract fun storyDao(): StoryDao

	abstract fun babyNameDao(): BabyNameDao

	abstract fun giftListDao(): GiftListDao

	abstract fun personalAreaPopDao(): PersonalAreaPOPDao

	abstract fun personalAreaPdpDao(): PersonalAreaPDPDao

	abstract fun searchDao(): SearchDao
	
	abstract fun batchEventDao(): BatchEventDao

	abstract fun stripeTeaserDao(): StripeTeaserDao

	companion object {
		/**
		 * Each object covers one step, and Room picks steps by their start and end versions. For
		 * example, a database at version 3 runs 3_4 through 10_11 in turn.
		 */
		val MIGRATION_1_2 = object : Migration(1, 2) {
			override fun migrate(database: SupportSQLiteDatabase) {
				database.execSQL("CREATE TABLE `StoryEntity` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))")
			}
		}

		val MIGRATION_2_3 = object : Migration(2, 3) {
			override fun migrate(database: SupportSQLiteDatabase) {
				// Unlike the other primary keys here, this id column has no NOT NULL. The matching
				// entity field must therefore stay nullable for Room's schema check to pass.
				database.execSQL("CREATE TABLE `BabyNameEntity` (" +
						"`id` INTEGER , " +
						"`name` TEXT NOT NULL, " +
						"`origin` TEXT, " +
						"`meaning` TEXT, " +
						"`currency` TEXT, " +
						"`namedays` TEXT, " +
						"`variants` TEXT, " +
						"PRIMARY KEY(`id`) " +
						")")
			}
		}
		val MIGRATION_3_4 = object : Migration(3, 4) {
			override fun migrate(database: SupportSQLiteDatabase) {
				database.execSQL("CREATE TABLE `GiftListEntity` (" +
						"`list_id` INTEGER NOT NULL, " +
						"`list_title` TEXT NOT NULL, " +
						"`list_creation_date` INTEGER NOT NULL, " +
						"`list_type` TEXT NOT NULL, " +
						"PRIMARY KEY(`list_id`))"
				)
				// The composite key lets a SKU appear once per list, while the same SKU can still
				// appear in several lists.
				database.execSQL("CREATE TABLE `GiftListProductEntity` (" +
						"`list_id` INTEGER NOT NULL, " +
						"`product_sku` TEXT NOT NULL, " +
						"`product_is_size` INTEGER DEFAULT 0 NOT NULL, " +
						"PRIMARY KEY(`list_id`, `product_sku`))"
				)
				database.execSQL("CREATE TABLE `GiftListCreatedEntity` (" +
						"`id` INTEGER NOT NULL," +
						"`created` INTEGER DEFAULT 0 NOT NULL, " +
						"PRIMARY KEY(`id`))"
				)
			}
		}
		val MIGRATION_4_5 = object : Migration(4, 5) {
			override fun migrate(database: SupportSQLiteDatabase) {
				// SQLite refuses to add a NOT NULL column without a default, so existing rows get
				// 0.
				database.execSQL("ALTER TABLE `GiftListProductEntity` ADD COLUMN `product_added_from_pdp` INTEGER DEFAULT 0 NOT NULL")
			}
		}

		val MIGRATION_5_6 = object : Migration(5, 6) {
			override fun migrate(database: SupportSQLiteDatabase) {
				database.execSQL("CREATE TABLE `SearchEntity` (" +
						"`id` INTEGER NOT NULL, " +
						"`label` TEXT NOT NULL, " +
						"`term` TEXT NOT NULL, " +
						"PRIMARY KEY(`id`))")

				// The index name follows Room's index_<table>_<column> pattern so the schema check
				// matches. The unique index rejects a second row with the same term.
				database.execSQL("CREATE UNIQUE INDEX index_SearchEntity_term ON SearchEntity (term)")
			}
		}

		val MIGRATION_6_7 = object : Migration(6, 7) {
			override fun migrate(database: SupportSQLiteDatabase) {
				database.execSQL("CREATE TABLE `BatchEventEntity` (`id` INTEGER NOT NULL, `json_batch_event` TEXT NOT NULL, PRIMARY KEY(`id`))")
			}
		}

		val MIGRATION_7_8 = object : Migration(7, 8) {
			override fun migrate(database: SupportSQLiteDatabase) {
				database.execSQL("CREATE TABLE `PersonalAreaPDPEntity` (" +
						"`id` INTEGER NOT NULL, " +
						"`imageUrl` TEXT NOT NULL, " +
						"`productUrl` TEXT NOT NULL, " +
						"PRIMARY KEY(`id`))")

				database.execSQL("CREATE UNIQUE INDEX index_PersonalAreaPDPEntity_imageUrl ON PersonalAreaPDPEntity (imageUrl)")
			}
		}

		val MIGRATION_8_9 = object : Migration(8, 9) {
			override fun migrate(database: SupportSQLiteDatabase) {
				database.execSQL("CREATE TABLE `PersonalAreaPOPEntity` (" +
						"`id` INTEGER NOT NULL, " +
						"`title` TEXT NOT NULL, " +
						"`clearAllFiltersUrl` TEXT NOT NULL, " +
						"PRIMARY KEY(`id`))")

				database.execSQL("CREATE UNIQUE INDEX index_PersonalAreaPOPEntity_title ON PersonalAreaPOPEntity (title)")
			}
		}

		val MIGRATION_9_10 = object : Migration(9, 10) {
			override fun migrate(database: SupportSQLiteDatabase) {
				// Both columns are NOT NULL, so each ALTER needs the DEFAULT, and existing rows
				// take that default.
				database.execSQL("ALTER TABLE `GiftListEntity` ADD COLUMN `list_cloudId` TEXT DEFAULT \"\" NOT NULL")
				database.execSQL("ALTER TABLE `GiftListProductEntity` ADD COLUMN `product_group_sku` TEXT DEFAULT \"\" NOT NULL")
			}
		}

		val MIGRATION_10_11 = object : Migration(10, 11) {
			override fun migrate(database: SupportSQLiteDatabase) {
				// All four text columns are NOT NULL, so every row needs each value set.
				database.execSQL("CREATE TABLE `UserSessionCookiesEntity` (`id` INTEGER NOT NULL, `msUser` TEXT NOT NULL, `msClient` TEXT NOT NULL, `msAuth` TEXT NOT NULL, `msSession` TEXT NOT NULL, PRIMARY KEY(`id`))")
			}
		}
	}
}
