/*
 * Implements UserSessionCookiesDao on a Room database. insertSession writes one entity inside a
 * transaction through an INSERT OR REPLACE adapter. getSession reads at most one row and maps it
 * back to an entity, or returns null when no row is found. getSession only ever looks at the row
 * whose id is 0, so an entity saved with any other id is stored but never returned by this class.
 */
package de.telrelin.mobile.data.repository.teaser.datasource.persistence;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import de.telrelin.mobile.data.model.room.UserSessionCookiesEntity;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserSessionCookiesDaoImpl extends UserSessionCookiesDao {
  // Database shared by the insert adapter and both methods for queries and transactions.
  public final RoomDatabase database;

  public final EntityInsertionAdapter<UserSessionCookiesEntity> insertionAdapterUserSessionCookiesEntity;

  public UserSessionCookiesDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapterUserSessionCookiesEntity = new EntityInsertionAdapter<UserSessionCookiesEntity>(database) {
      @Override
      public String createQuery() {
        // The column order fixes the bind indexes: msUser through msSession take 1 to 4, and id
        // takes 5.
        return "INSERT OR REPLACE INTO `UserSessionCookiesEntity` (`msUser`,`msClient`,`msAuth`,`msSession`,`id`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final UserSessionCookiesEntity value) {
        if (value.getMsUser() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getMsUser());
        }
        if (value.getMsClient() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getMsClient());
        }
        if (value.getMsAuth() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getMsAuth());
        }
        if (value.getMsSession() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getMsSession());
        }
        // Unlike the four string fields, id is bound without a null check, so that column always
        // receives a value.
        statement.bindLong(5, value.getId());
      }
    };
  }

  @Override
  public void insertSession(final UserSessionCookiesEntity userSessionCookiesEntity) {
    database.assertNotSuspendingTransaction();
    // A transaction for one entity: if insert throws, setTransactionSuccessful is skipped and
    // endTransaction discards the write.
    database.beginTransaction();
    try {
      insertionAdapterUserSessionCookiesEntity.insert(userSessionCookiesEntity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public UserSessionCookiesEntity getSession() {
    // The id 0 filter and LIMIT 1 mean at most one row is read. The query has no bind arguments,
    // hence the count of 0.
    final String _sql = "SELECT * FROM UserSessionCookiesEntity WHERE id = 0 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfMsUser = CursorUtil.getColumnIndexOrThrow(_cursor, "msUser");
      final int _cursorIndexOfMsClient = CursorUtil.getColumnIndexOrThrow(_cursor, "msClient");
      final int _cursorIndexOfMsAuth = CursorUtil.getColumnIndexOrThrow(_cursor, "msAuth");
      final int _cursorIndexOfMsSession = CursorUtil.getColumnIndexOrThrow(_cursor, "msSession");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final UserSessionCookiesEntity _result;
      // With no matching row, _result stays null, so callers must handle a missing session.
      if (_cursor.moveToFirst()) {
        final String _tmpMsUser;
        if (_cursor.isNull(_cursorIndexOfMsUser)) {
          _tmpMsUser = null;
        } else {
          _tmpMsUser = _cursor.getString(_cursorIndexOfMsUser);
        }
        final String _tmpMsClient;
        if (_cursor.isNull(_cursorIndexOfMsClient)) {
          _tmpMsClient = null;
        } else {
          _tmpMsClient = _cursor.getString(_cursorIndexOfMsClient);
        }
        final String _tmpMsAuth;
        if (_cursor.isNull(_cursorIndexOfMsAuth)) {
          _tmpMsAuth = null;
        } else {
          _tmpMsAuth = _cursor.getString(_cursorIndexOfMsAuth);
        }
        final String _tmpMsSession;
        if (_cursor.isNull(_cursorIndexOfMsSession)) {
          _tmpMsSession = null;
        } else {
          _tmpMsSession = _cursor.getString(_cursorIndexOfMsSession);
        }
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result = new UserSessionCookiesEntity(_tmpMsUser, _tmpMsClient, _tmpMsAuth, _tmpMsSession, _tmpId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because this DAO needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
