package de.telrelin.mobile.data.repository.teaser.datasource.persistence;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.e0;
import androidx.room.q0;
import androidx.room.t0;
import androidx.room.x0;

import de.telrelin.mobile.data.model.room.SearchEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room access for SearchEntity rows. Writes replace rows that collide, and reads are delivered as
 * observable LiveData.
 */
public final class SearchDaoImpl extends SearchDao {
    public final q0 __db;
    public final x0 __preparedStmtOfClear;
    public final e0<SearchEntity> __insertionAdapterOfSearchEntity;

    public SearchDaoImpl(q0 __db) {
        this.__db = __db;
        this.__insertionAdapterOfSearchEntity = new e0<SearchEntity>(__db) { // from class: de.telrelin.mobile.data.repository.teaser.datasource.persistence.SearchDaoImpl.1
            @Override // androidx.room.x0
            public String d() {
                // OR REPLACE overwrites an existing row with the same key. nullif turns an id of 0
                // into NULL, so SQLite assigns a fresh row id.
                return "INSERT OR REPLACE INTO `SearchEntity` (`label`,`term`,`id`) VALUES (?,?,nullif(?, 0))";
            }

            @Override // androidx.room.e0
            public void g(androidx.sqlite.db.f statement, SearchEntity entity) {
                if (entity.getLabel() == null) {
                    statement.k0(1);
                } else {
                    statement.o(1, entity.getLabel());
                }
                if (entity.getTerm() == null) {
                    statement.k0(2);
                } else {
                    statement.o(2, entity.getTerm());
                }
                statement.M(3, entity.getId());
            }
        };
        this.__preparedStmtOfClear = new x0(__db) { // from class: de.telrelin.mobile.data.repository.teaser.datasource.persistence.SearchDaoImpl.2
            @Override // androidx.room.x0
            public String d() {
                return "DELETE FROM SearchEntity";
            }
        };
    }

    public static List<Class<?>> getTypeConverterClasses() {
        return Collections.emptyList();
    }

    @Override // de.telrelin.mobile.data.repository.teaser.datasource.persistence.SearchDao
    public void insert(SearchEntity... data) {
        this.__db.b();
        this.__db.c();
        try {
            this.__insertionAdapterOfSearchEntity.j(data);
            this.__db.A();
        } finally {
            this.__db.g();
        }
    }

    @Override // de.telrelin.mobile.data.repository.teaser.datasource.persistence.SearchDao
    public void clear() {
        this.__db.b();
        androidx.sqlite.db.f _stmt = this.__preparedStmtOfClear.a();
        this.__db.c();
        try {
            _stmt.r();
            this.__db.A();
        } finally {
            this.__db.g();
            this.__preparedStmtOfClear.f(_stmt);
        }
    }

    @Override // de.telrelin.mobile.data.repository.teaser.datasource.persistence.SearchDao
    public LiveData<List<SearchEntity>> getAll() {
        final t0 _statement = t0.m("SELECT * FROM SearchEntity", 0);
        return this.__db.i().e(new String[]{"SearchEntity"}, false, new Callable<List<SearchEntity>>() { // from class: de.telrelin.mobile.data.repository.teaser.datasource.persistence.SearchDaoImpl.3
            @Override // java.lang.Object
            public void finalize() {
                _statement.H();
            }

            @Override // java.util.concurrent.Callable
            public List<SearchEntity> call() throws Exception {
                Cursor _cursor = androidx.room.util.c.b(SearchDaoImpl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfLabel = androidx.room.util.b.e(_cursor, "label");
                    int _cursorIndexOfTerm = androidx.room.util.b.e(_cursor, "term");
                    int _cursorIndexOfId = androidx.room.util.b.e(_cursor, "id");
                    List<SearchEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmpLabel = _cursor.isNull(_cursorIndexOfLabel) ? null : _cursor.getString(_cursorIndexOfLabel);
                        String _tmpTerm = _cursor.isNull(_cursorIndexOfTerm) ? null : _cursor.getString(_cursorIndexOfTerm);
                        // The id is read as int, although the insert binds it as a long.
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
