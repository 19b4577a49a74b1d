package de.telrelin.mobile.data.repository.teaser.datasource.persistence;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.e0;
import androidx.room.q0;
import androidx.room.t0;
import androidx.room.x0;

import de.telrelin.mobile.data.model.room.PersonalAreaPDPEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room access for PersonalAreaPDPEntity rows. Writes replace rows that collide, and reads are
 * delivered as observable LiveData.
 */
public final class PersonalAreaPDPDaoImpl extends PersonalAreaPDPDao {
    public final q0 __db;
    public final x0 __preparedStmtOfClear;
    public final e0<PersonalAreaPDPEntity> __insertionAdapterOfPersonalAreaPDPEntity;

    public PersonalAreaPDPDaoImpl(q0 __db) {
        this.__db = __db;
        this.__insertionAdapterOfPersonalAreaPDPEntity = new e0<PersonalAreaPDPEntity>(__db) { // from class: de.telrelin.mobile.data.repository.teaser.datasource.persistence.PersonalAreaPDPDaoImpl.1
            @Override // androidx.room.x0
            public String d() {
                // OR REPLACE overwrites an existing row with the same key. nullif turns an id of 0
                // into NULL, so SQLite assigns a fresh row id.
                return "INSERT OR REPLACE INTO `PersonalAreaPDPEntity` (`imageUrl`,`productUrl`,`id`) VALUES (?,?,nullif(?, 0))";
            }

            @Override // androidx.room.e0
            public void g(androidx.sqlite.db.f statement, PersonalAreaPDPEntity entity) {
                if (entity.getImageUrl() == null) {
                    statement.k0(1);
                } else {
                    statement.o(1, entity.getImageUrl());
                }
                if (entity.getProductUrl() == null) {
                    statement.k0(2);
                } else {
                    statement.o(2, entity.getProductUrl());
                }
                statement.M(3, entity.getId());
            }
        };
        this.__preparedStmtOfClear = new x0(__db) { // from class: de.telrelin.mobile.data.repository.teaser.datasource.persistence.PersonalAreaPDPDaoImpl.2
            @Override // androidx.room.x0
            public String d() {
                return "DELETE FROM PersonalAreaPDPEntity";
            }
        };
    }

    public static List<Class<?>> getTypeConverterClasses() {
        return Collections.emptyList();
    }

    @Override // de.telrelin.mobile.data.repository.teaser.datasource.persistence.PersonalAreaPDPDao
    public void insert(PersonalAreaPDPEntity... data) {
        this.__db.b();
        this.__db.c();
        try {
            this.__insertionAdapterOfPersonalAreaPDPEntity.j(data);
            this.__db.A();
        } finally {
            this.__db.g();
        }
    }

    @Override // de.telrelin.mobile.data.repository.teaser.datasource.persistence.PersonalAreaPDPDao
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

    @Override // de.telrelin.mobile.data.repository.teaser.datasource.persistence.PersonalAreaPDPDao
    public LiveData<List<PersonalAreaPDPEntity>> getAll() {
        final t0 _statement = t0.m("SELECT * FROM PersonalAreaPDPEntity", 0);
        return this.__db.i().e(new String[]{"PersonalAreaPDPEntity"}, false, new Callable<List<PersonalAreaPDPEntity>>() { // from class: de.telrelin.mobile.data.repository.teaser.datasource.persistence.PersonalAreaPDPDaoImpl.3
            @Override // java.lang.Object
            public void finalize() {
                _statement.H();
            }

            @Override // java.util.concurrent.Callable
            public List<PersonalAreaPDPEntity> call() throws Exception {
                Cursor _cursor = androidx.room.util.c.b(PersonalAreaPDPDaoImpl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfImageUrl = androidx.room.util.b.e(_cursor, "imageUrl");
                    int _cursorIndexOfProductUrl = androidx.room.util.b.e(_cursor, "productUrl");
                    int _cursorIndexOfId = androidx.room.util.b.e(_cursor, "id");
                    List<PersonalAreaPDPEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmpImageUrl = _cursor.isNull(_cursorIndexOfImageUrl) ? null : _cursor.getString(_cursorIndexOfImageUrl);
                        String _tmpProductUrl = _cursor.isNull(_cursorIndexOfProductUrl) ? null : _cursor.getString(_cursorIndexOfProductUrl);
                        // The id is read as int, although the insert binds it as a long.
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
