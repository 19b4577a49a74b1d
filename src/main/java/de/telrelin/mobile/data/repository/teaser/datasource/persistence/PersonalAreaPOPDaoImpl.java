/*
 * Implements PersonalAreaPOPDao over a RoomDatabase for rows holding a title, a clear-all-filters
 * URL and an int id. Writes run synchronously in transactions and must be made off the main
 * thread. Reads go through LiveData that queries the table when observed and again whenever the
 * PersonalAreaPOPEntity table is invalidated. The insertion adapter and the delete statement are
 * created once in the constructor and shared by all calls.
 */
package de.telrelin.mobile.data.repository.teaser.datasource.persistence;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import de.telrelin.mobile.data.model.room.PersonalAreaPOPEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class PersonalAreaPOPDaoImpl extends PersonalAreaPOPDao {
    public final RoomDatabase __db;
    /**
     * Shared DELETE statement; clear acquires it and must release it so later calls can reuse it.
     */
    public final SharedSQLiteStatement __preparedStmtOfClear;
    public final EntityInsertionAdapter<PersonalAreaPOPEntity> __insertionAdapterOfPersonalAreaPOPEntity;

    public PersonalAreaPOPDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // With OR REPLACE, a conflicting key replaces the stored row rather than aborting.
        // nullif(?, 0) sends NULL for an id of 0, so an entity created with id 0 lets SQLite
        // choose the id when id is an integer primary key, while an id such as 7 is stored as 7.
        this.__insertionAdapterOfPersonalAreaPOPEntity = new EntityInsertionAdapter<PersonalAreaPOPEntity>(__db) { // from class: de.telrelin.mobile.data.repository.teaser.datasource.persistence.PersonalAreaPOPDaoImpl.1
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "INSERT OR REPLACE INTO `PersonalAreaPOPEntity` (`title`,`clearAllFiltersUrl`,`id`) VALUES (?,?,nullif(?, 0))";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, PersonalAreaPOPEntity entity) {
                // A null title or URL is bound as SQL NULL instead of being passed to bindString.
                if (entity.getTitle() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getTitle());
                }
                if (entity.getClearAllFiltersUrl() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getClearAllFiltersUrl());
                }
                statement.bindLong(3, entity.getId());
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) { // from class: de.telrelin.mobile.data.repository.teaser.datasource.persistence.PersonalAreaPOPDaoImpl.2
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM PersonalAreaPOPEntity";
            }
        };
    }

    public static List<Class<?>> getTypeConverterClasses() {
        return Collections.emptyList();
    }

    @Override // de.telrelin.mobile.data.repository.teaser.datasource.persistence.PersonalAreaPOPDao
    public void insert(PersonalAreaPOPEntity... data) {
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfPersonalAreaPOPEntity.insert(data);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // de.telrelin.mobile.data.repository.teaser.datasource.persistence.PersonalAreaPOPDao
    public void clear() {
        this.__db.assertNotMainThread();
        androidx.sqlite.db.SupportSQLiteStatement _stmt = this.__preparedStmtOfClear.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfClear.release(_stmt);
        }
    }

    @Override // de.telrelin.mobile.data.repository.teaser.datasource.persistence.PersonalAreaPOPDao
    public LiveData<List<PersonalAreaPOPEntity>> getAll() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM PersonalAreaPOPEntity", 0);
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"PersonalAreaPOPEntity"}, false, new Callable<List<PersonalAreaPOPEntity>>() { // from class: de.telrelin.mobile.data.repository.teaser.datasource.persistence.PersonalAreaPOPDaoImpl.3
            @Override // java.lang.Object
            public void finalize() {
                _statement.release();
            }

            @Override // java.util.concurrent.Callable
            public List<PersonalAreaPOPEntity> call() throws Exception {
                Cursor _cursor = androidx.room.util.DBUtil.query(PersonalAreaPOPDaoImpl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfClearAllFiltersUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "clearAllFiltersUrl");
                    int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    // Rows map one-to-one to entities in cursor order; with no rows the result is
                    // an empty list.
                    List<PersonalAreaPOPEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                        String _tmpClearAllFiltersUrl = _cursor.isNull(_cursorIndexOfClearAllFiltersUrl) ? null : _cursor.getString(_cursorIndexOfClearAllFiltersUrl);
                        int _tmpId = _cursor.getInt(_cursorIndexOfId);
                        PersonalAreaPOPEntity _item = new PersonalAreaPOPEntity(_tmpTitle, _tmpClearAllFiltersUrl, _tmpId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }
}
