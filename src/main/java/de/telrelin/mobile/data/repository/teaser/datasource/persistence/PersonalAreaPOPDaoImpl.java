package de.telrelin.mobile.data.repository.teaser.datasource.persistence;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.e0;
import androidx.room.q0;
import androidx.room.t0;
import androidx.room.x0;

import de.telrelin.mobile.data.model.room.PersonalAreaPOPEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room access for PersonalAreaPOPEntity rows. Writes replace rows that collide, and reads are
 * delivered as observable LiveData.
 */
public final class PersonalAreaPOPDaoImpl extends PersonalAreaPOPDao {
    public final q0 __db;
    public final x0 __preparedStmtOfClear;
    public final e0<PersonalAreaPOPEntity> __insertionAdapterOfPersonalAreaPOPEntity;

    public PersonalAreaPOPDaoImpl(q0 __db) {
        this.__db = __db;
        this.__insertionAdapterOfPersonalAreaPOPEntity = new e0<PersonalAreaPOPEntity>(__db) { // from class: de.telrelin.mobile.data.repository.teaser.datasource.persistence.PersonalAreaPOPDaoImpl.1
            @Override // androidx.room.x0
            public String d() {
                // OR REPLACE overwrites an existing row with the same key. nullif turns an id of 0
                // into NULL, so SQLite assigns a fresh row id.
                return "INSERT OR REPLACE INTO `PersonalAreaPOPEntity` (`title`,`clearAllFiltersUrl`,`id`) VALUES (?,?,nullif(?, 0))";
            }

            @Override // androidx.room.e0
            public void g(androidx.sqlite.db.f statement, PersonalAreaPOPEntity entity) {
                if (entity.getTitle() == null) {
                    statement.k0(1);
                } else {
                    statement.o(1, entity.getTitle());
                }
                if (entity.getClearAllFiltersUrl() == null) {
                    statement.k0(2);
                } else {
                    statement.o(2, entity.getClearAllFiltersUrl());
                }
                statement.M(3, entity.getId());
            }
        };
        this.__preparedStmtOfClear = new x0(__db) { // from class: de.telrelin.mobile.data.repository.teaser.datasource.persistence.PersonalAreaPOPDaoImpl.2
            @Override // androidx.room.x0
            public String d() {
                return "DELETE FROM PersonalAreaPOPEntity";
            }
        };
    }

    public static List<Class<?>> getTypeConverterClasses() {
        return Collections.emptyList();
    }

    @Override // de.telrelin.mobile.data.repository.teaser.datasource.persistence.PersonalAreaPOPDao
    public void insert(PersonalAreaPOPEntity... data) {
        this.__db.b();
        this.__db.c();
        try {
            this.__insertionAdapterOfPersonalAreaPOPEntity.j(data);
            this.__db.A();
        } finally {
            this.__db.g();
        }
    }

    @Override // de.telrelin.mobile.data.repository.teaser.datasource.persistence.PersonalAreaPOPDao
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

    @Override // de.telrelin.mobile.data.repository.teaser.datasource.persistence.PersonalAreaPOPDao
    public LiveData<List<PersonalAreaPOPEntity>> getAll() {
        final t0 _statement = t0.m("SELECT * FROM PersonalAreaPOPEntity", 0);
        return this.__db.i().e(new String[]{"PersonalAreaPOPEntity"}, false, new Callable<List<PersonalAreaPOPEntity>>() { // from class: de.telrelin.mobile.data.repository.teaser.datasource.persistence.PersonalAreaPOPDaoImpl.3
            @Override // java.lang.Object
            public void finalize() {
                _statement.H();
            }

            @Override // java.util.concurrent.Callable
            public List<PersonalAreaPOPEntity> call() throws Exception {
                Cursor _cursor = androidx.room.util.c.b(PersonalAreaPOPDaoImpl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfTitle = androidx.room.util.b.e(_cursor, "title");
                    int _cursorIndexOfClearAllFiltersUrl = androidx.room.util.b.e(_cursor, "clearAllFiltersUrl");
                    int _cursorIndexOfId = androidx.room.util.b.e(_cursor, "id");
                    List<PersonalAreaPOPEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                        String _tmpClearAllFiltersUrl = _cursor.isNull(_cursorIndexOfClearAllFiltersUrl) ? null : _cursor.getString(_cursorIndexOfClearAllFiltersUrl);
                        // The id is read as int, although the insert binds it as a long.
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
