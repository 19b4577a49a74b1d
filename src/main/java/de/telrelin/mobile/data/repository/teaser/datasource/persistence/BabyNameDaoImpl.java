/*
 * Implements BabyNameDao on a Room database with explicitly bound SQLite statements. Inserts go
 * through an EntityInsertionAdapter whose INSERT OR REPLACE statement binds the seven entity
 * fields by position. Deletes build an IN list with one placeholder per name. Reads map every
 * BabyNameEntity row back into an entity. Both write methods run inside a transaction begun and
 * ended on the shared RoomDatabase, and all three methods first assert that they are not inside a
 * suspending transaction.
 */
package de.telrelin.mobile.data.repository.teaser.datasource.persistence;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import de.telrelin.mobile.data.model.room.BabyNameEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BabyNameDaoImpl extends BabyNameDao {
  // Database used by every method for compiling statements, querying and controlling transactions.
  public final RoomDatabase database;

  // Reusable insert helper; its statement and bind order define how an entity maps to columns.
  public final EntityInsertionAdapter<BabyNameEntity> insertionAdapterBabyNameEntity;

  public BabyNameDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapterBabyNameEntity = new EntityInsertionAdapter<BabyNameEntity>(database) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, a row that conflicts on a unique key replaces the old one
        // instead of failing. The column order here fixes bind indexes 1 to 7 below.
        return "INSERT OR REPLACE INTO `BabyNameEntity` (`name`,`origin`,`meaning`,`currency`,`namedays`,`variants`,`id`) VALUES (?,?,?,?,?,?,?)";
      }

      // Each nullable field is bound as NULL or as its value. id goes last at index 7 and is bound
      // as a long, so an id of 5 is stored as 5L.
      @Override
      public void bind(final SupportSQLiteStatement statement, final BabyNameEntity value) {
        if (value.getName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getName());
        }
        if (value.getOrigin() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getOrigin());
        }
        if (value.getMeaning() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getMeaning());
        }
        if (value.getCurrency() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getCurrency());
        }
        if (value.getNamedays() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getNamedays());
        }
        if (value.getVariants() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getVariants());
        }
        if (value.getId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, value.getId());
        }
      }
    };
    new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM BabyNameEntity";
      }
    };
  }

  // The SQL is built at call time because the IN list grows with the argument count. With two
  // names the text ends in IN (?,?), and the names bind to indexes 1 and 2. A null name binds as
  // NULL, and with no names the placeholder list is empty.
  @Override
  public void deleteByNames(final String... names) {
    database.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM BabyNameEntity WHERE NAME IN (");
    StringUtil.appendPlaceholders(_stringBuilder, names.length);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    // SQLite parameter indexes start at 1, so binding begins there and advances once per name.
    int _argIndex = 1;
    for (String _item : names) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction rolls
    // the delete back.
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<BabyNameEntity> getAllBabyNames() {
    final String _sql = "SELECT * FROM BabyNameEntity";
    // The query has no bind arguments, so it is acquired with a count of 0. It is released in the
    // finally block so it returns to Room's pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. A missing column throws
      // instead of being read from the wrong position.
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "origin");
      final int _cursorIndexOfMeaning = CursorUtil.getColumnIndexOrThrow(_cursor, "meaning");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
      final int _cursorIndexOfNamedays = CursorUtil.getColumnIndexOrThrow(_cursor, "namedays");
      final int _cursorIndexOfVariants = CursorUtil.getColumnIndexOrThrow(_cursor, "variants");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // The cursor's row count sizes the list up front. An empty table yields an empty list, never
      // null.
      final List<BabyNameEntity> _result = new ArrayList<BabyNameEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpOrigin;
        if (_cursor.isNull(_cursorIndexOfOrigin)) {
          _tmpOrigin = null;
        } else {
          _tmpOrigin = _cursor.getString(_cursorIndexOfOrigin);
        }
        final String _tmpMeaning;
        if (_cursor.isNull(_cursorIndexOfMeaning)) {
          _tmpMeaning = null;
        } else {
          _tmpMeaning = _cursor.getString(_cursorIndexOfMeaning);
        }
        final String _tmpCurrency;
        if (_cursor.isNull(_cursorIndexOfCurrency)) {
          _tmpCurrency = null;
        } else {
          _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
        }
        final String _tmpNamedays;
        if (_cursor.isNull(_cursorIndexOfNamedays)) {
          _tmpNamedays = null;
        } else {
          _tmpNamedays = _cursor.getString(_cursorIndexOfNamedays);
        }
        final String _tmpVariants;
        if (_cursor.isNull(_cursorIndexOfVariants)) {
          _tmpVariants = null;
        } else {
          _tmpVariants = _cursor.getString(_cursorIndexOfVariants);
        }
        // id is read into a boxed Integer so that a NULL column stays null instead of becoming 0.
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _result.add(new BabyNameEntity(_tmpName, _tmpOrigin, _tmpMeaning, _tmpCurrency, _tmpNamedays, _tmpVariants, _tmpId));
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertAll(final BabyNameEntity... babyNameEntities) {
    database.assertNotSuspendingTransaction();
    // All entities are written in one transaction: either every row is inserted or replaced, or,
    // on an exception, none are.
    database.beginTransaction();
    try {
      insertionAdapterBabyNameEntity.insert(babyNameEntities);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  // Returns an empty list because this DAO declares no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
