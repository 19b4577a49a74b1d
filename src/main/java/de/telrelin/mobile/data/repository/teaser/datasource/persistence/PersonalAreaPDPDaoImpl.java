/*
 * Implements PersonalAreaPDPDao over a RoomDatabase for rows holding an image URL, a product URL
 * and an int id. Inserts and the delete-all run synchronously inside transactions and must be
 * called off the main thread. getAll instead hands back LiveData whose query runs when observed
 * and runs again after the PersonalAreaPDPEntity table changes. The insertion adapter and the
 * delete statement are built once in the constructor and reused by every call.
 */
package de.telrelin.mobile.data.repository.teaser.datasource.persistence;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import de.telrelin.mobile.data.model.room.PersonalAreaPDPEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class PersonalAreaPDPDaoImpl extends PersonalAreaPDPDao {
    public final RoomDatabase __db;
    /**
     * Shared DELETE statement; clear acquires it and must release it so later calls can reuse it.
     */
    public final SharedSQLiteStatement __preparedStmtOfClear;
    public final EntityInsertionAdapter<PersonalAreaPDPEntity> __insertionAdapterOfPersonalAreaPDPEntity;

    public PersonalAreaPDPDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // INSERT OR REPLACE makes an entity whose key matches an existing row overwrite that row
        // instead of failing. nullif(?, 0) turns an id of 0 into NULL, so an entity built with id
        // 0 is stored with a NULL id, letting SQLite assign one when id is an integer primary key;
        // any other id is written as given.
        this.__insertionAdapterOfPersonalAreaPDPEntity = new EntityInsertionAdapter<PersonalAreaPDPEntity>(__db) { // from class: de.telrelin.mobile.data.repository.teaser.datasource.persistence.PersonalAreaPDPDaoImpl.1
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "INSERT OR REPLACE INTO `PersonalAreaPDPEntity` (`imageUrl`,`productUrl`,`id`) VALUES (?,?,nullif(?, 0))";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, PersonalAreaPDPEntity entity) {
                // Null strings are bound explicitly as SQL NULL rather than passed to bindString.
                if (entity.getImageUrl() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getImageUrl());
                }
                if (entity.getProductUrl() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getProductUrl());
                }
                statement.bindLong(3, entity.getId());
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) { // from class: de.telrelin.mobile.data.repository.teaser.datasource.persistence.PersonalAreaPDPDaoImpl.2
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM PersonalAreaPDPEntity";
            }
        };
    }

    public static List<Class<?>> getTypeConverterClasses() {
        return Collections.emptyList();
    }

    @Override // de.telrelin.mobile.data.repository.teaser.datasource.persistence.PersonalAreaPDPDao
    public void insert(PersonalAreaPDPEntity... data) {
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfPersonalAreaPDPEntity.insert(data);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // de.telrelin.mobile.data.repository.teaser.datasource.persistence.PersonalAreaPDPDao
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

    @Override // de.telrelin.mobile.data.repository.teaser.datasource.persistence.PersonalAreaPDPDao
    public LiveData<List<PersonalAreaPDPEntity>> getAll() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM PersonalAreaPDPEntity", 0);
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"PersonalAreaPDPEntity"}, false, new Callable<List<PersonalAreaPDPEntity>>() { // from class: de.telrelin.mobile.data.repository.teaser.datasource.persistence.PersonalAreaPDPDaoImpl.3
            @Override // java.lang.Object
            public void finalize() {
                _statement.release();
            }

            @Override // java.util.concurrent.Callable
            public List<PersonalAreaPDPEntity> call() throws Exception {
                Cursor _cursor = androidx.room.util.DBUtil.query(PersonalAreaPDPDaoImpl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfImageUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
                    int _cursorIndexOfProductUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "productUrl");
                    int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    // Each row becomes one entity in cursor order; an empty table gives an empty
                    // list, not null.
                    List<PersonalAreaPDPEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmpImageUrl = _cursor.isNull(_cursorIndexOfImageUrl) ? null : _cursor.getString(_cursorIndexOfImageUrl);
                        String _tmpProductUrl = _cursor.isNull(_cursorIndexOfProductUrl) ? null : _cursor.getString(_cursorIndexOfProductUrl);
                        int _tmpId = _cursor.getInt(_cursorIndexOfId);
                        PersonalAreaPDPEntity _item = new PersonalAreaPDPEntity(_tmpImageUrl, _tmpProductUrl, _tmpId);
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
