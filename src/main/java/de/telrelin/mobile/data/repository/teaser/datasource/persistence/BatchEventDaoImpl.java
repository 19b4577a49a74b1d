/*
 * Implements the batch DAO on a Room database. Inserts go through one reusable insertion adapter
 * inside a transaction. Deletes build an IN list with one placeholder per id. getAll maps every
 * row into a BatchEventEntity. getCount hands Room's invalidation tracker a count query that it
 * reruns when the BatchEventEntity table changes. Insert and delete assert they are off the main
 * thread, while the reads go through Room's query helper on the same database object.
 */
package de.telrelin.mobile.data.repository.teaser.datasource.persistence;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import de.telrelin.mobile.data.model.room.BatchEventEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room access for BatchEventEntity rows. An id of 0 lets SQLite assign a fresh row id.
 */
public final class BatchEventDaoImpl extends BatchEventDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<BatchEventEntity> __insertionAdapterOfBatchEventEntity;

    public BatchEventDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfBatchEventEntity = new EntityInsertionAdapter<BatchEventEntity>(__db) {
            @Override
            public String createQuery() {
                // Any non-zero id is stored as given. With OR ABORT, inserting an id that already
                // exists fails the statement instead of replacing the row.
                return "INSERT OR ABORT INTO `BatchEventEntity` (`id`,`json_batch_event`) VALUES (nullif(?, 0),?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, BatchEventEntity entity) {
                // The id is always bound as a number and the json column may be NULL; a bound 0
                // only becomes NULL through the nullif in the query.
                statement.bindLong(1, entity.getId());
                if (entity.getJsonBatchEvent() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getJsonBatchEvent());
                }
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insert(BatchEventEntity entity) {
        // Room throws here when called on the main thread unless the database allows main-thread
        // queries, so callers must run this in the background.
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfBatchEventEntity.insert(entity);
            // The commit happens only if this line is reached; if the insert throws,
            // endTransaction in the finally block rolls the insert back.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void delete(List<Long> ids) {
        this.__db.assertNotMainThread();
        StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM BatchEventEntity WHERE id IN (");
        // One placeholder is added per id, so ids [3, 7] give "DELETE FROM BatchEventEntity WHERE
        // id IN (?,?)". An empty list gives IN (), which matches no row.
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, ids.size());
        _stringBuilder.append(")");
        // A new statement is compiled on every call because the placeholder count depends on the
        // list size.
        androidx.sqlite.db.SupportSQLiteStatement _stmt = this.__db.compileStatement(_stringBuilder.toString());
        // Placeholders are 1-based, so the first id binds to index 1. A null element is bound as
        // NULL, which an IN test never matches.
        int _argIndex = 1;
        for (Long _item : ids) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        this.__db.beginTransaction();
        try {
            // The count of deleted rows is dropped, and ids with no stored row are simply skipped.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<BatchEventEntity> getAll() {
        // The query takes no arguments, hence 0. The pooled statement goes back to Room in the
        // finally block together with the cursor.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM BatchEventEntity", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = androidx.room.util.DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfJson = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "json_batch_event");
            // The list is presized to the row count, so an empty table gives an empty list and
            // never null.
            List<BatchEventEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                long _tmpId = _cursor.getLong(_cursorIndexOfId);
                // A NULL json column becomes a null string, which keeps the nulls that bind wrote.
                String _tmpJson = _cursor.isNull(_cursorIndexOfJson) ? null : _cursor.getString(_cursorIndexOfJson);
                _result.add(new BatchEventEntity(_tmpId, _tmpJson));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<Integer> getCount() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM BatchEventEntity", 0);
        // false means the count query does not run in a transaction. Room reruns call() after each
        // write to the BatchEventEntity table while the LiveData has active observers.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"BatchEventEntity"}, false, new Callable<Integer>() {
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public Integer call() throws Exception {
                Cursor _cursor = androidx.room.util.DBUtil.query(BatchEventDaoImpl.this.__db, _statement, false, null);
                try {
                    // COUNT(*) always yields one row, so the fallback 0 applies only to an empty
                    // cursor or a NULL value.
                    return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getInt(0) : 0;
                } finally {
                    _cursor.close();
                }
            }
        });
    }
}
