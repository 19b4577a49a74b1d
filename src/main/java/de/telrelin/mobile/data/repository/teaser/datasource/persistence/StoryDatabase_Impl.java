/*
 * Implements StoryDatabase as a Room database with a single StoryEntity table keyed by a text id,
 * at schema version 1. createOpenHelper wires a RoomOpenHelper delegate that creates, drops,
 * validates and opens the schema and forwards each lifecycle event to the registered callbacks.
 * onOpen stores the opened database and initialises the invalidation tracker on it;
 * createInvalidationTracker watches only StoryEntity. clearAllTables empties the table and then
 * compacts the file.
 */
package de.telrelin.mobile.data.repository.teaser.datasource.persistence;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StoryDatabase_Impl extends StoryDatabase {
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    // The delegate's argument 1 is the schema version. The first string passed after the delegate
    // equals the one createAllTables writes into room_master_table, and Room compares the two to
    // match an existing file to this schema.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase _db) {
        // IF NOT EXISTS lets creation run on a file that already holds these tables. The master
        // table row records which schema the file was built for.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StoryEntity` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8b927943ca7760cadef986719fae6900')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase _db) {
        // Dropping the table discards every story, so each callback is told through
        // onDestructiveMigration after the drop.
        _db.execSQL("DROP TABLE IF EXISTS `StoryEntity`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
        // Rebuilds the expected StoryEntity description: one TEXT column id, not null, at primary
        // key position 1, with no foreign keys or indices. It then compares this with what
        // TableInfo.read finds in the file; on a mismatch the message lists the expected schema
        // against the one found.
        final HashMap<String, TableInfo.Column> _columnsStoryEntity = new HashMap<String, TableInfo.Column>(1);
        _columnsStoryEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStoryEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStoryEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStoryEntity = new TableInfo("StoryEntity", _columnsStoryEntity, _foreignKeysStoryEntity, _indicesStoryEntity);
        final TableInfo _existingStoryEntity = TableInfo.read(_db, "StoryEntity");
        if (!_infoStoryEntity.equals(_existingStoryEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "StoryEntity(de.telrelin.mobile.data.model.room.StoryEntity).\n"
                  + " Expected:\n" + _infoStoryEntity + "\n"
                  + " Found:\n" + _existingStoryEntity);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8b927943ca7760cadef986719fae6900", "7a89b3554a2d88a01eaa55e4bd225b67");
    // The helper configuration carries the context, the file name and the callback built above.
    // The configured factory then creates the actual SQLite helper.
    final SupportSQLiteOpenHelper.Configuration.Builder _builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _builder.name(configuration.name);
    _builder.callback(_openCallback);
    return configuration.sqliteOpenHelperFactory.create(_builder.build());
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so both maps are empty and only StoryEntity is
    // observed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "StoryEntity");
  }

  @Override
  public void clearAllTables() {
    // Clearing does disk I/O and throws if called on the main thread.
    super.assertNotMainThread();
    final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // The delete runs in a transaction. The checkpoint and VACUUM run in the finally block after
      // endTransaction, even if the delete failed.
      _db.execSQL("DELETE FROM `StoryEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so this step is skipped while one is still
      // open, for example when this call is nested in an outer transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps StoryDao to the converter list that StoryDaoImpl reports.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(StoryDao.class, StoryDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
