/*
 * Implements BabynameDataSource on a Room database, mapping domain Babyname objects to
 * BabyNameEntity rows and back through babyNameDao. Saving flattens each name's details into
 * entity columns, and reading rebuilds them. The second Babyname constructor argument is not
 * stored, so it always comes back as an empty string.
 */
package de.telrelin.mobile.data.repository.datasource

import de.telrelin.mobile.data.model.room.BabyNameEntity
import de.telrelin.mobile.data.repository.teaser.datasource.persistence.AppDatabase
import de.telrelin.mobile.domain.model.Babyname
import de.telrelin.mobile.domain.model.BabynameDetails

import javax.inject.Inject

class RoomBabynameDataSource @Inject constructor(val database: AppDatabase) :
	BabynameDataSource {
	override fun saveBabynames(vararg name: Babyname) {
		// The spread operator passes every converted entity to a single insertAll call. How
		// duplicate names are handled depends on the DAO's insert rule.
		database.babyNameDao()
			.insertAll(*name.map {
				toBabyNameEntity(it)
			}.toTypedArray())
	}

	override fun getBabynames(): List<Babyname> {
		return database.babyNameDao().getAllBabyNames().map {
			toBabyname(it)
		}
	}

	override fun deleteBabyname(name: String) {
		// Rows are matched by name only.
		database.babyNameDao().deleteByNames(name)
	}

	fun toBabyNameEntity(babyname: Babyname): BabyNameEntity {
		return BabyNameEntity(
			babyname.name,
			babyname.details.origin,
			babyname.details.meaning,
			babyname.details.currency,
			babyname.details.namedays,
			babyname.details.variants
		)
	}

	fun toBabyname(entity: BabyNameEntity): Babyname {
		return Babyname(
			entity.name,
			"",
			BabynameDetails(entity.origin, entity.meaning, entity.currency, entity.namedays, entity.variants)
		)
	}

}
