/*
 * Implements SearchDao over a RoomDatabase for rows holding a label, a search term and an int id.
 * insert and clear run synchronously in transactions and must not be called on the main thread.
 * getAll returns LiveData that runs its query when observed and repeats it after the SearchEntity
 * table changes. The insertion adapter and the delete statement are created once in the
 * constructor and reused by every call.
 */
package de.telrelin.mobile.data.repository.teaser.datasource.persistence;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import de.telrelin.mobile.data.model.room.SearchEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class SearchDaoImpl extends SearchDao {
    public final RoomDatabase __db;
    /**
     * Shared DELETE statement; each clear call acquires it and must release it for later reuse.
     */
    public final SharedSQLiteStatement __preparedStmtOfClear;
    public final EntityInsertionAdapter<SearchEntity> __insertionAdapterOfSearchEntity;

    public SearchDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // OR REPLACE overwrites any existing row with a conflicting key. nullif(?, 0) stores NULL
        // in place of an id of 0, letting SQLite pick the id when id is an integer primary key; a
        // non-zero id is kept.
        this.__insertionAdapterOfSearchEntity = new EntityInsertionAdapter<SearchEntity>(__db) { // from class: de.telrelin.mobile.data.repository.teaser.datasource.persistence.SearchDaoImpl.1
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "INSERT OR REPLACE INTO `SearchEntity` (`label`,`term`,`id`) VALUES (?,?,nullif(?, 0))";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, SearchEntity entity) {
                // A null label or term is bound as SQL NULL rather than passed to bindString.
                if (entity.getLabel() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getLabel());
                }
                if (entity.getTerm() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getTerm());
                }
                statement.bindLong(3, entity.getId());
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) { // from class: de.telrelin.mobile.data.repository.teaser.datasource.persistence.SearchDaoImpl.2
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM SearchEntity";
            }
        };
    }

    public static List<Class<?>> getTypeConverterClasses() {
        return Collections.emptyList();
    }

    @Override // de.telrelin.mobile.data.repository.teaser.datasource.persistence.SearchDao
    public void insert(SearchEntity... data) {
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfSearchEntity.insert(data);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // de.telrelin.mobile.data.repository.teaser.datasource.persistence.SearchDao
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

    @Override // de.telrelin.mobile.data.repository.teaser.datasource.persistence.SearchDao
    public LiveData<List<SearchEntity>> getAll() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM SearchEntity", 0);
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"SearchEntity"}, false, new Callable<List<SearchEntity>>() { // from class: de.telrelin.mobile.data.repository.teaser.datasource.persistence.SearchDaoImpl.3
            @Override // java.lang.Object
            public void finalize() {
                _statement.release();
            }

            @Override // java.util.concurrent.Callable
            public List<SearchEntity> call() throws Exception {
                Cursor _cursor = androidx.room.util.DBUtil.query(SearchDaoImpl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfLabel = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "label");
                    int _cursorIndexOfTerm = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "term");
                    int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    // One entity per row in cursor order; an empty table yields an empty list.
                    List<SearchEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmpLabel = _cursor.isNull(_cursorIndexOfLabel) ? null : _cursor.getString(_cursorIndexOfLabel);
                        String _tmpTerm = _cursor.isNull(_cursorIndexOfTerm) ? null : _cursor.getString(_cursorIndexOfTerm);
                        int _tmpId = _cursor.getInt(_cursorIndexOfId);
                        SearchEntity _item = new SearchEntity(_tmpLabel, _tmpTerm, _tmpId);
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
