/*
 * Implements the story DAO on Room with three operations. insert adds any number of ids in one
 * transaction, clear empties the table with a shared prepared DELETE, and getAll reads every
 * stored id back. Insert and clear refuse the main thread and roll back if they throw before the
 * commit.
 */
package de.telrelin.mobile.data.repository.teaser.datasource.persistence;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import de.telrelin.mobile.data.model.room.StoryEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room access for StoryEntity rows (the ids of the stories already seen). Writes replace rows with
 * the same id.
 */
public final class StoryDaoImpl extends StoryDao {
    public final RoomDatabase __db;
    public final SharedSQLiteStatement __preparedStmtOfClear;
    public final EntityInsertionAdapter<StoryEntity> __insertionAdapterOfStoryEntity;

    public StoryDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfStoryEntity = new EntityInsertionAdapter<StoryEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `StoryEntity` (`id`) VALUES (?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, StoryEntity entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
            }
        };
        // A SharedSQLiteStatement compiles the DELETE once and lends it out. Every acquire needs a
        // matching release, which clear does after ending its transaction.
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM StoryEntity";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insert(StoryEntity... entities) {
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            // The adapter runs its statement once per element, all inside one transaction, so a
            // failure part way stores none of the batch. An empty array inserts nothing.
            this.__insertionAdapterOfStoryEntity.insert(entities);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void clear() {
        this.__db.assertNotMainThread();
        androidx.sqlite.db.SupportSQLiteStatement _stmt = this.__preparedStmtOfClear.acquire();
        this.__db.beginTransaction();
        try {
            // This removes every row, and the count of removed rows is dropped.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfClear.release(_stmt);
        }
    }

    @Override
    public List<StoryEntity> getAll() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM StoryEntity", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = androidx.room.util.DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            List<StoryEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // A NULL id column gives a StoryEntity with a null id, matching how bind writes a
                // null id.
                _result.add(new StoryEntity(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId)));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
