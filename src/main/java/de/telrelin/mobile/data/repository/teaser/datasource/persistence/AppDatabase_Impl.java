/*
 * Sets up and serves the app's Room-backed SQLite database of eleven tables, from teasers and gift
 * lists to search terms, batched events and session cookies. createOpenHelper pairs a
 * RoomOpenHelper delegate with the platform open-helper factory, and the delegate's hooks create,
 * drop, open and validate the schema at version 11. createInvalidationTracker and clearAllTables
 * use the same eleven table names, so a table added to createAllTables must also be added there.
 * Nine volatile fields each cache one DAO, built lazily under a lock on this instance by its
 * accessor and then reused.
 */
package de.telrelin.mobile.data.repository.teaser.datasource.persistence;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database implementation that owns the schema SQL, schema validation and the DAO singletons
 * for one database instance; the DAOs receive this object and run their queries through it.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Cache for the StripeTeaserDao; null until stripeTeaserDao() first runs. It is volatile so that
   * a thread reading it outside the lock sees a fully built object.
   */
  public volatile StripeTeaserDao _stripeTeaserDao;

  /**
   * Holds the PersonalAreaPOPDao that personalAreaPopDao() creates on first use; the name differs
   * from the type it stores, so search by accessor rather than by field name.
   */
  public volatile PersonalAreaPOPDao _userSessionDao;

  /**
   * Cache for the BatchEventDao, filled by batchEventDao() on first call and returned on every
   * call after that.
   */
  public volatile BatchEventDao _batchEventDao;

  /**
   * Cache for the BabyNameDao, filled lazily by babyNameDao().
   */
  public volatile BabyNameDao _babyNameDao;

  /**
   * Holds the PersonalAreaPDPDao built by personalAreaPdpDao(); as with the other fields, the
   * field name does not match the stored type.
   */
  public volatile PersonalAreaPDPDao _teaserDao;

  /**
   * Cache for the GiftListDao, filled lazily by giftListDao().
   */
  public volatile GiftListDao _giftListDao;

  /**
   * Cache for the SearchDao, filled lazily by searchDao().
   */
  public volatile SearchDao _searchDao;

  /**
   * Holds the UserSessionCookiesDao built by userSessionCookiesDao(), despite the personal-area
   * field name.
   */
  public volatile UserSessionCookiesDao _personalAreaDao;

  /**
   * Cache for the StoryDao, filled lazily by storyDao().
   */
  public volatile StoryDao _storyDao;

  /**
   * Builds the SupportSQLiteOpenHelper that Room uses for every connection. The RoomOpenHelper
   * wraps the schema delegate below, and the returned helper is configured with the database name
   * from config.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The delegate is built with schema version 11. RoomOpenHelper compares this number with the
    // file's version to decide between create, migrate and open, so raising it without a migration
    // path lets Room take the destructive route.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(11) {
      // Runs on a brand-new database file. Each statement uses IF NOT EXISTS, so a second run
      // against an existing file leaves tables and indices as they are.
      @Override
      public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StripeTeaserEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `text` TEXT, `link` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StoryEntity` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GiftListEntity` (`list_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `list_title` TEXT NOT NULL, `list_creation_date` INTEGER NOT NULL, `list_type` TEXT NOT NULL, `list_cloudId` TEXT NOT NULL)");
        // Composite primary key: a row is identified by the pair (list_id, product_sku). For
        // example, inserting (5, "A") twice conflicts, while (5, "A") and (6, "A") coexist. No
        // foreign key ties list_id to GiftListEntity.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GiftListProductEntity` (`list_id` INTEGER NOT NULL, `product_sku` TEXT NOT NULL, `product_group_sku` TEXT NOT NULL, `product_is_size` INTEGER NOT NULL, `product_added_from_pdp` INTEGER NOT NULL, PRIMARY KEY(`list_id`, `product_sku`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GiftListCreatedEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `created` INTEGER NOT NULL)");
        // The id column comes last here yet is still the table's primary key. Column order in the
        // SQL does not affect validation, which keys columns by name.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BabyNameEntity` (`name` TEXT NOT NULL, `origin` TEXT, `meaning` TEXT, `currency` TEXT, `namedays` TEXT, `variants` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SearchEntity` (`label` TEXT NOT NULL, `term` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // The unique index makes term distinct across the table, so a second row with the same
        // term conflicts and fails unless the DAO's insert chooses a conflict strategy.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_SearchEntity_term` ON `SearchEntity` (`term`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BatchEventEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `json_batch_event` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PersonalAreaPDPEntity` (`imageUrl` TEXT NOT NULL, `productUrl` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_PersonalAreaPDPEntity_imageUrl` ON `PersonalAreaPDPEntity` (`imageUrl`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PersonalAreaPOPEntity` (`title` TEXT NOT NULL, `clearAllFiltersUrl` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_PersonalAreaPOPEntity_title` ON `PersonalAreaPOPEntity` (`title`)");
        // The id here has no AUTOINCREMENT and is NOT NULL, so the caller must supply the key;
        // reusing an id targets the same row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserSessionCookiesEntity` (`msUser` TEXT NOT NULL, `msClient` TEXT NOT NULL, `msAuth` TEXT NOT NULL, `msSession` TEXT NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Room's bookkeeping table holds the schema identity hash that RoomOpenHelper checks on
        // each open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3154014c1b146fa634b4f3ba0898f9af')");
      }

      // Used when Room recreates the database instead of migrating it. Every table from
      // createAllTables is dropped, and then each registered callback is told through
      // onDestructiveMigration.
      @Override
      public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // IF EXISTS lets the drop succeed even when a table was never created in an older file.
        // The indices go with their tables, so they need no separate DROP INDEX.
        _db.execSQL("DROP TABLE IF EXISTS `StripeTeaserEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `StoryEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `GiftListEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `GiftListProductEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `GiftListCreatedEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `BabyNameEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `SearchEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `BatchEventEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `PersonalAreaPDPEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `PersonalAreaPOPEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `UserSessionCookiesEntity`");
        // mCallbacks may be null when no callbacks were registered, so the loop is guarded. The
        // size is read once before iterating.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Called after createAllTables on a new file; it only forwards the event to each registered
      // callback, in registration order.
      @Override
      public void onCreate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after creation or migration has finished.
      @Override
      public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // mDatabase is assigned before the invalidation tracker is initialised, because later work
        // on this database, including that tracker setup, goes through this connection.
        mDatabase = _db;
        // Prepares the change-tracking state on this connection so the tables listed in
        // createInvalidationTracker can notify observers. Callbacks run afterwards and see a
        // database that is ready.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Nothing needs to run after migrations for this schema.
      @Override
      public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
      }

      // Before migrations run, any FTS sync triggers are removed so that migration steps altering
      // tables do not fire them. The schema itself defines no FTS tables.
      @Override
      public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
      }

      // Compares the live schema with the expected one, table by table in the same order as
      // createAllTables. It returns a failure at the first mismatch, so later tables go unchecked
      // in that call, and it returns success only when all eleven match.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // For each table, a map of expected columns is built. The fourth Column argument is the
        // 1-based position in the primary key, and 0 marks a column that is not part of the key.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsStripeTeaserEntity = new HashMap<String, androidx.room.util.TableInfo.Column>(3);
        _columnsStripeTeaserEntity.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsStripeTeaserEntity.put("text", new androidx.room.util.TableInfo.Column("text", "TEXT", false, 0, null, 1));
        _columnsStripeTeaserEntity.put("link", new androidx.room.util.TableInfo.Column("link", "TEXT", false, 0, null, 1));
        // Empty sets mean that no foreign keys and no indices are expected on this table.
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysStripeTeaserEntity = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesStripeTeaserEntity = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoStripeTeaserEntity = new androidx.room.util.TableInfo("StripeTeaserEntity", _columnsStripeTeaserEntity, _foreignKeysStripeTeaserEntity, _indicesStripeTeaserEntity);
        // Reads the actual columns, foreign keys and indices from the open database for
        // comparison.
        final androidx.room.util.TableInfo _existingStripeTeaserEntity = androidx.room.util.TableInfo.read(_db, "StripeTeaserEntity");
        // TableInfo equality covers the table name, columns, foreign keys and indices. A column
        // type, nullability or key position that differs from the expected value makes the check
        // fail.
        if (!_infoStripeTeaserEntity.equals(_existingStripeTeaserEntity)) {
          // The failure message prints both the expected and the found structure, so a mismatch
          // can be diagnosed from the exception text alone.
          return new RoomOpenHelper.ValidationResult(false, "StripeTeaserEntity(de.telrelin.mobile.data.model.room.StripeTeaserEntity).\n"
                  + " Expected:\n" + _infoStripeTeaserEntity + "\n"
                  + " Found:\n" + _existingStripeTeaserEntity);
        }
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsStoryEntity = new HashMap<String, androidx.room.util.TableInfo.Column>(1);
        // This requires id to be TEXT, NOT NULL and the sole key column, matching the StoryEntity
        // SQL.
        _columnsStoryEntity.put("id", new androidx.room.util.TableInfo.Column("id", "TEXT", true, 1, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysStoryEntity = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesStoryEntity = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoStoryEntity = new androidx.room.util.TableInfo("StoryEntity", _columnsStoryEntity, _foreignKeysStoryEntity, _indicesStoryEntity);
        final androidx.room.util.TableInfo _existingStoryEntity = androidx.room.util.TableInfo.read(_db, "StoryEntity");
        if (!_infoStoryEntity.equals(_existingStoryEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "StoryEntity(de.telrelin.mobile.data.model.room.StoryEntity).\n"
                  + " Expected:\n" + _infoStoryEntity + "\n"
                  + " Found:\n" + _existingStoryEntity);
        }
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsGiftListEntity = new HashMap<String, androidx.room.util.TableInfo.Column>(5);
        _columnsGiftListEntity.put("list_id", new androidx.room.util.TableInfo.Column("list_id", "INTEGER", true, 1, null, 1));
        _columnsGiftListEntity.put("list_title", new androidx.room.util.TableInfo.Column("list_title", "TEXT", true, 0, null, 1));
        _columnsGiftListEntity.put("list_creation_date", new androidx.room.util.TableInfo.Column("list_creation_date", "INTEGER", true, 0, null, 1));
        _columnsGiftListEntity.put("list_type", new androidx.room.util.TableInfo.Column("list_type", "TEXT", true, 0, null, 1));
        _columnsGiftListEntity.put("list_cloudId", new androidx.room.util.TableInfo.Column("list_cloudId", "TEXT", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysGiftListEntity = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesGiftListEntity = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoGiftListEntity = new androidx.room.util.TableInfo("GiftListEntity", _columnsGiftListEntity, _foreignKeysGiftListEntity, _indicesGiftListEntity);
        final androidx.room.util.TableInfo _existingGiftListEntity = androidx.room.util.TableInfo.read(_db, "GiftListEntity");
        if (!_infoGiftListEntity.equals(_existingGiftListEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "GiftListEntity(de.telrelin.mobile.data.model.room.GiftListEntity).\n"
                  + " Expected:\n" + _infoGiftListEntity + "\n"
                  + " Found:\n" + _existingGiftListEntity);
        }
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsGiftListProductEntity = new HashMap<String, androidx.room.util.TableInfo.Column>(5);
        // Key positions 1 for list_id and 2 for product_sku mirror PRIMARY KEY(list_id,
        // product_sku). Swapping the order in the SQL would change these positions and break
        // validation.
        _columnsGiftListProductEntity.put("list_id", new androidx.room.util.TableInfo.Column("list_id", "INTEGER", true, 1, null, 1));
        _columnsGiftListProductEntity.put("product_sku", new androidx.room.util.TableInfo.Column("product_sku", "TEXT", true, 2, null, 1));
        _columnsGiftListProductEntity.put("product_group_sku", new androidx.room.util.TableInfo.Column("product_group_sku", "TEXT", true, 0, null, 1));
        _columnsGiftListProductEntity.put("product_is_size", new androidx.room.util.TableInfo.Column("product_is_size", "INTEGER", true, 0, null, 1));
        _columnsGiftListProductEntity.put("product_added_from_pdp", new androidx.room.util.TableInfo.Column("product_added_from_pdp", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysGiftListProductEntity = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesGiftListProductEntity = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoGiftListProductEntity = new androidx.room.util.TableInfo("GiftListProductEntity", _columnsGiftListProductEntity, _foreignKeysGiftListProductEntity, _indicesGiftListProductEntity);
        final androidx.room.util.TableInfo _existingGiftListProductEntity = androidx.room.util.TableInfo.read(_db, "GiftListProductEntity");
        if (!_infoGiftListProductEntity.equals(_existingGiftListProductEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "GiftListProductEntity(de.telrelin.mobile.data.model.room.GiftListProductEntity).\n"
                  + " Expected:\n" + _infoGiftListProductEntity + "\n"
                  + " Found:\n" + _existingGiftListProductEntity);
        }
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsGiftListCreatedEntity = new HashMap<String, androidx.room.util.TableInfo.Column>(2);
        _columnsGiftListCreatedEntity.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsGiftListCreatedEntity.put("created", new androidx.room.util.TableInfo.Column("created", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysGiftListCreatedEntity = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesGiftListCreatedEntity = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoGiftListCreatedEntity = new androidx.room.util.TableInfo("GiftListCreatedEntity", _columnsGiftListCreatedEntity, _foreignKeysGiftListCreatedEntity, _indicesGiftListCreatedEntity);
        final androidx.room.util.TableInfo _existingGiftListCreatedEntity = androidx.room.util.TableInfo.read(_db, "GiftListCreatedEntity");
        if (!_infoGiftListCreatedEntity.equals(_existingGiftListCreatedEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "GiftListCreatedEntity(de.telrelin.mobile.data.model.room.GiftListCreatedEntity).\n"
                  + " Expected:\n" + _infoGiftListCreatedEntity + "\n"
                  + " Found:\n" + _existingGiftListCreatedEntity);
        }
        // The initial capacity of 7 matches the number of columns put below. The value only sizes
        // the map.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsBabyNameEntity = new HashMap<String, androidx.room.util.TableInfo.Column>(7);
        _columnsBabyNameEntity.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsBabyNameEntity.put("origin", new androidx.room.util.TableInfo.Column("origin", "TEXT", false, 0, null, 1));
        _columnsBabyNameEntity.put("meaning", new androidx.room.util.TableInfo.Column("meaning", "TEXT", false, 0, null, 1));
        _columnsBabyNameEntity.put("currency", new androidx.room.util.TableInfo.Column("currency", "TEXT", false, 0, null, 1));
        _columnsBabyNameEntity.put("namedays", new androidx.room.util.TableInfo.Column("namedays", "TEXT", false, 0, null, 1));
        _columnsBabyNameEntity.put("variants", new androidx.room.util.TableInfo.Column("variants", "TEXT", false, 0, null, 1));
        // id here is nullable with key position 1, in line with the BabyNameEntity SQL, which
        // omits NOT NULL on id.
        _columnsBabyNameEntity.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysBabyNameEntity = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesBabyNameEntity = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoBabyNameEntity = new androidx.room.util.TableInfo("BabyNameEntity", _columnsBabyNameEntity, _foreignKeysBabyNameEntity, _indicesBabyNameEntity);
        final androidx.room.util.TableInfo _existingBabyNameEntity = androidx.room.util.TableInfo.read(_db, "BabyNameEntity");
        if (!_infoBabyNameEntity.equals(_existingBabyNameEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "BabyNameEntity(de.telrelin.mobile.data.model.room.BabyNameEntity).\n"
                  + " Expected:\n" + _infoBabyNameEntity + "\n"
                  + " Found:\n" + _existingBabyNameEntity);
        }
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsSearchEntity = new HashMap<String, androidx.room.util.TableInfo.Column>(3);
        _columnsSearchEntity.put("label", new androidx.room.util.TableInfo.Column("label", "TEXT", true, 0, null, 1));
        _columnsSearchEntity.put("term", new androidx.room.util.TableInfo.Column("term", "TEXT", true, 0, null, 1));
        _columnsSearchEntity.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysSearchEntity = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        // This table expects one index, so the set is sized for it. The Index entry below gives
        // the name, the unique flag and the indexed columns.
        final HashSet<androidx.room.util.TableInfo.Index> _indicesSearchEntity = new HashSet<androidx.room.util.TableInfo.Index>(1);
        _indicesSearchEntity.add(new androidx.room.util.TableInfo.Index("index_SearchEntity_term", true, Arrays.asList("term")));
        final androidx.room.util.TableInfo _infoSearchEntity = new androidx.room.util.TableInfo("SearchEntity", _columnsSearchEntity, _foreignKeysSearchEntity, _indicesSearchEntity);
        final androidx.room.util.TableInfo _existingSearchEntity = androidx.room.util.TableInfo.read(_db, "SearchEntity");
        if (!_infoSearchEntity.equals(_existingSearchEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "SearchEntity(de.telrelin.mobile.data.model.room.SearchEntity).\n"
                  + " Expected:\n" + _infoSearchEntity + "\n"
                  + " Found:\n" + _existingSearchEntity);
        }
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsBatchEventEntity = new HashMap<String, androidx.room.util.TableInfo.Column>(2);
        _columnsBatchEventEntity.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsBatchEventEntity.put("json_batch_event", new androidx.room.util.TableInfo.Column("json_batch_event", "TEXT", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysBatchEventEntity = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesBatchEventEntity = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoBatchEventEntity = new androidx.room.util.TableInfo("BatchEventEntity", _columnsBatchEventEntity, _foreignKeysBatchEventEntity, _indicesBatchEventEntity);
        final androidx.room.util.TableInfo _existingBatchEventEntity = androidx.room.util.TableInfo.read(_db, "BatchEventEntity");
        if (!_infoBatchEventEntity.equals(_existingBatchEventEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "BatchEventEntity(de.telrelin.mobile.data.model.room.BatchEventEntity).\n"
                  + " Expected:\n" + _infoBatchEventEntity + "\n"
                  + " Found:\n" + _existingBatchEventEntity);
        }
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsPersonalAreaPDPEntity = new HashMap<String, androidx.room.util.TableInfo.Column>(3);
        _columnsPersonalAreaPDPEntity.put("imageUrl", new androidx.room.util.TableInfo.Column("imageUrl", "TEXT", true, 0, null, 1));
        _columnsPersonalAreaPDPEntity.put("productUrl", new androidx.room.util.TableInfo.Column("productUrl", "TEXT", true, 0, null, 1));
        _columnsPersonalAreaPDPEntity.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysPersonalAreaPDPEntity = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesPersonalAreaPDPEntity = new HashSet<androidx.room.util.TableInfo.Index>(1);
        _indicesPersonalAreaPDPEntity.add(new androidx.room.util.TableInfo.Index("index_PersonalAreaPDPEntity_imageUrl", true, Arrays.asList("imageUrl")));
        final androidx.room.util.TableInfo _infoPersonalAreaPDPEntity = new androidx.room.util.TableInfo("PersonalAreaPDPEntity", _columnsPersonalAreaPDPEntity, _foreignKeysPersonalAreaPDPEntity, _indicesPersonalAreaPDPEntity);
        final androidx.room.util.TableInfo _existingPersonalAreaPDPEntity = androidx.room.util.TableInfo.read(_db, "PersonalAreaPDPEntity");
        if (!_infoPersonalAreaPDPEntity.equals(_existingPersonalAreaPDPEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "PersonalAreaPDPEntity(de.telrelin.mobile.data.model.room.PersonalAreaPDPEntity).\n"
                  + " Expected:\n" + _infoPersonalAreaPDPEntity + "\n"
                  + " Found:\n" + _existingPersonalAreaPDPEntity);
        }
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsPersonalAreaPOPEntity = new HashMap<String, androidx.room.util.TableInfo.Column>(3);
        _columnsPersonalAreaPOPEntity.put("title", new androidx.room.util.TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsPersonalAreaPOPEntity.put("clearAllFiltersUrl", new androidx.room.util.TableInfo.Column("clearAllFiltersUrl", "TEXT", true, 0, null, 1));
        _columnsPersonalAreaPOPEntity.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysPersonalAreaPOPEntity = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesPersonalAreaPOPEntity = new HashSet<androidx.room.util.TableInfo.Index>(1);
        _indicesPersonalAreaPOPEntity.add(new androidx.room.util.TableInfo.Index("index_PersonalAreaPOPEntity_title", true, Arrays.asList("title")));
        final androidx.room.util.TableInfo _infoPersonalAreaPOPEntity = new androidx.room.util.TableInfo("PersonalAreaPOPEntity", _columnsPersonalAreaPOPEntity, _foreignKeysPersonalAreaPOPEntity, _indicesPersonalAreaPOPEntity);
        final androidx.room.util.TableInfo _existingPersonalAreaPOPEntity = androidx.room.util.TableInfo.read(_db, "PersonalAreaPOPEntity");
        if (!_infoPersonalAreaPOPEntity.equals(_existingPersonalAreaPOPEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "PersonalAreaPOPEntity(de.telrelin.mobile.data.model.room.PersonalAreaPOPEntity).\n"
                  + " Expected:\n" + _infoPersonalAreaPOPEntity + "\n"
                  + " Found:\n" + _existingPersonalAreaPOPEntity);
        }
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsUserSessionCookiesEntity = new HashMap<String, androidx.room.util.TableInfo.Column>(5);
        _columnsUserSessionCookiesEntity.put("msUser", new androidx.room.util.TableInfo.Column("msUser", "TEXT", true, 0, null, 1));
        _columnsUserSessionCookiesEntity.put("msClient", new androidx.room.util.TableInfo.Column("msClient", "TEXT", true, 0, null, 1));
        _columnsUserSessionCookiesEntity.put("msAuth", new androidx.room.util.TableInfo.Column("msAuth", "TEXT", true, 0, null, 1));
        _columnsUserSessionCookiesEntity.put("msSession", new androidx.room.util.TableInfo.Column("msSession", "TEXT", true, 0, null, 1));
        // id is NOT NULL with key position 1, matching PRIMARY KEY(id) on this non-autoincrement
        // table.
        _columnsUserSessionCookiesEntity.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysUserSessionCookiesEntity = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesUserSessionCookiesEntity = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoUserSessionCookiesEntity = new androidx.room.util.TableInfo("UserSessionCookiesEntity", _columnsUserSessionCookiesEntity, _foreignKeysUserSessionCookiesEntity, _indicesUserSessionCookiesEntity);
        final androidx.room.util.TableInfo _existingUserSessionCookiesEntity = androidx.room.util.TableInfo.read(_db, "UserSessionCookiesEntity");
        if (!_infoUserSessionCookiesEntity.equals(_existingUserSessionCookiesEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "UserSessionCookiesEntity(de.telrelin.mobile.data.model.room.UserSessionCookiesEntity).\n"
                  + " Expected:\n" + _infoUserSessionCookiesEntity + "\n"
                  + " Found:\n" + _existingUserSessionCookiesEntity);
        }
        // Reached only when every table matched. The null message is fine because Room reads it
        // only on failure.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3154014c1b146fa634b4f3ba0898f9af", "0367f62f4464fdc0dcd0fdd5aa7a4df9");
    // The platform helper configuration carries the context and database name from config, and
    // uses the RoomOpenHelper as its callback, so all lifecycle events flow into the delegate
    // above.
    final SupportSQLiteOpenHelper.Configuration.Builder _builder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
    _builder.name(config.name);
    _builder.callback(_openHelper);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _builder.build();
    // The factory from config decides the concrete SQLite implementation; this method only
    // supplies the configuration.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Lists the eleven tables whose changes observers can be told about. A table left out here would
   * not notify observers of writes to it.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "StripeTeaserEntity","StoryEntity","GiftListEntity","GiftListProductEntity","GiftListCreatedEntity","BabyNameEntity","SearchEntity","BatchEventEntity","PersonalAreaPDPEntity","PersonalAreaPOPEntity","UserSessionCookiesEntity");
  }

  /**
   * Deletes every row in all eleven tables in one transaction, then compacts the file. It must not
   * be called on the main thread.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless Room's main-thread queries have been allowed.
    super.assertNotMainThread();
    final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The DELETEs run in one transaction, so either every table is emptied or, on failure, none
      // is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `StripeTeaserEntity`");
      _db.execSQL("DELETE FROM `StoryEntity`");
      _db.execSQL("DELETE FROM `GiftListEntity`");
      _db.execSQL("DELETE FROM `GiftListProductEntity`");
      _db.execSQL("DELETE FROM `GiftListCreatedEntity`");
      _db.execSQL("DELETE FROM `BabyNameEntity`");
      _db.execSQL("DELETE FROM `SearchEntity`");
      _db.execSQL("DELETE FROM `BatchEventEntity`");
      _db.execSQL("DELETE FROM `PersonalAreaPDPEntity`");
      _db.execSQL("DELETE FROM `PersonalAreaPOPEntity`");
      _db.execSQL("DELETE FROM `UserSessionCookiesEntity`");
      // Marks the transaction successful only after the last DELETE. If any DELETE throws, this
      // line is skipped and endTransaction rolls the whole batch back.
      super.setTransactionSuccessful();
    } finally {
      // The cleanup runs in finally, so the transaction is always closed even when a DELETE fails.
      super.endTransaction();
      // A FULL write-ahead-log checkpoint copies logged pages into the main file. The cursor is
      // closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it runs only when no outer transaction is
      // still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Maps each DAO interface to the type-converter classes its implementation reports. Room uses
   * these to check that the required converters have been provided. There are nine entries, one
   * per DAO.
   */
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // A fresh map is built on each call, so callers may modify the result without affecting later
    // calls.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PersonalAreaPOPDao.class, PersonalAreaPOPDaoImpl.getTypeConverterClasses());
    _typeConvertersMap.put(StoryDao.class, StoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SearchDao.class, SearchDaoImpl.getTypeConverterClasses());
    _typeConvertersMap.put(PersonalAreaPDPDao.class, PersonalAreaPDPDaoImpl.getTypeConverterClasses());
    _typeConvertersMap.put(StripeTeaserDao.class, StripeTeaserDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(BatchEventDao.class, BatchEventDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(GiftListDao.class, GiftListDaoImpl.getTypeConverterClasses());
    _typeConvertersMap.put(BabyNameDao.class, BabyNameDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(UserSessionCookiesDao.class, UserSessionCookiesDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Double-checked lazy init: the unlocked read returns the cached DAO quickly, and the second
   * check inside synchronized(this) stops two threads that both saw null from building two
   * instances.
   */
  @Override
  public StripeTeaserDao stripeTeaserDao() {
    if (_stripeTeaserDao != null) {
      return _stripeTeaserDao;
    } else {
      synchronized(this) {
        if(_stripeTeaserDao == null) {
          _stripeTeaserDao = new StripeTeaserDaoImpl(this);
        }
        // The return sits inside the lock, so a thread that waited gets the instance the first
        // thread stored.
        return _stripeTeaserDao;
      }
    }
  }

  /**
   * Same lazy pattern, storing the PersonalAreaPOPDao in _userSessionDao; repeated calls return
   * the same instance.
   */
  @Override
  public PersonalAreaPOPDao personalAreaPopDao() {
    if (_userSessionDao != null) {
      return _userSessionDao;
    } else {
      synchronized(this) {
        if(_userSessionDao == null) {
          _userSessionDao = new PersonalAreaPOPDaoImpl(this);
        }
        return _userSessionDao;
      }
    }
  }

  /**
   * Lazily builds the BatchEventDao once per database instance, using the same two-step null check
   * under this instance's lock.
   */
  @Override
  public BatchEventDao batchEventDao() {
    if (_batchEventDao != null) {
      return _batchEventDao;
    } else {
      synchronized(this) {
        if(_batchEventDao == null) {
          _batchEventDao = new BatchEventDaoImpl(this);
        }
        return _batchEventDao;
      }
    }
  }

  /**
   * Returns the single BabyNameDao for this database, built on first call under the lock.
   */
  @Override
  public BabyNameDao babyNameDao() {
    if (_babyNameDao != null) {
      return _babyNameDao;
    } else {
      synchronized(this) {
        if(_babyNameDao == null) {
          _babyNameDao = new BabyNameDaoImpl(this);
        }
        return _babyNameDao;
      }
    }
  }

  /**
   * Returns the single GiftListDao, built lazily; the impl receives this database to run its
   * queries.
   */
  @Override
  public GiftListDao giftListDao() {
    if (_giftListDao != null) {
      return _giftListDao;
    } else {
      synchronized(this) {
        if(_giftListDao == null) {
          _giftListDao = new GiftListDaoImpl(this);
        }
        return _giftListDao;
      }
    }
  }

  /**
   * Returns the single SearchDao, built on first call using the double-checked pattern.
   */
  @Override
  public SearchDao searchDao() {
    if (_searchDao != null) {
      return _searchDao;
    } else {
      synchronized(this) {
        if(_searchDao == null) {
          _searchDao = new SearchDaoImpl(this);
        }
        return _searchDao;
      }
    }
  }

  /**
   * Builds the UserSessionCookiesDao into _personalAreaDao; because all accessors lock on this
   * same instance, concurrent first calls to different DAOs wait for each other.
   */
  @Override
  public UserSessionCookiesDao userSessionCookiesDao() {
    if (_personalAreaDao != null) {
      return _personalAreaDao;
    } else {
      synchronized(this) {
        if(_personalAreaDao == null) {
          _personalAreaDao = new UserSessionCookiesDaoImpl(this);
        }
        return _personalAreaDao;
      }
    }
  }

  /**
   * Lazily builds the PersonalAreaPDPDao into _teaserDao and returns the cached instance
   * afterwards.
   */
  @Override
  public PersonalAreaPDPDao personalAreaPdpDao() {
    if (_teaserDao != null) {
      return _teaserDao;
    } else {
      synchronized(this) {
        if(_teaserDao == null) {
          _teaserDao = new PersonalAreaPDPDaoImpl(this);
        }
        return _teaserDao;
      }
    }
  }

  /**
   * Returns the single StoryDao for this database, built on first call under the lock.
   */
  @Override
  public StoryDao storyDao() {
    if (_storyDao != null) {
      return _storyDao;
    } else {
      synchronized(this) {
        if(_storyDao == null) {
          _storyDao = new StoryDaoImpl(this);
        }
        return _storyDao;
      }
    }
  }
}
