/*
 * Implements the stripe teaser DAO on Room. One insertion adapter ignores conflicts, one update
 * adapter is keyed on id, and a read returns the first row or null. Both adapters bind the three
 * columns through bindEntity, and the update binds the id once more as its WHERE argument. Insert
 * and update each run in their own transaction and roll back if they throw before the commit.
 */
package de.telrelin.mobile.data.repository.teaser.datasource.persistence;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import de.telrelin.mobile.data.model.room.StripeTeaserEntity;

import java.util.Collections;
import java.util.List;

/**
 * Room access for the single stored stripe teaser. An insert that collides with an existing row is
 * ignored and returns -1, which upsertStripeTeaser turns into an update.
 */
public final class StripeTeaserDaoImpl extends StripeTeaserDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<StripeTeaserEntity> __insertionAdapterOfStripeTeaserEntity;
    public final EntityDeletionOrUpdateAdapter<StripeTeaserEntity> __updateAdapterOfStripeTeaserEntity;

    public StripeTeaserDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfStripeTeaserEntity = new EntityInsertionAdapter<StripeTeaserEntity>(__db) {
            @Override
            public String createQuery() {
                // On a conflicting id the stored text and link stay unchanged and no exception is
                // raised.
                return "INSERT OR IGNORE INTO `StripeTeaserEntity` (`id`,`text`,`link`) VALUES (?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, StripeTeaserEntity entity) {
                bindEntity(statement, entity);
            }
        };
        this.__updateAdapterOfStripeTeaserEntity = new EntityDeletionOrUpdateAdapter<StripeTeaserEntity>(__db) {
            @Override
            public String createQuery() {
                // The id is bound twice: as the new value at index 1 and as the match at index 4.
                // For id 5 both are 5, so the row keeps its id. A null id binds NULL to the WHERE,
                // which matches no row, so nothing changes.
                return "UPDATE OR ABORT `StripeTeaserEntity` SET `id` = ?,`text` = ?,`link` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, StripeTeaserEntity entity) {
                bindEntity(statement, entity);
                if (entity.getId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, entity.getId());
                }
            }
        };
    }

    /**
     * Binds id, text and link to indexes 1 to 3 in column order, writing NULL for any null field.
     * Insert and update share it so both bind the same way.
     */
    private static void bindEntity(androidx.sqlite.db.SupportSQLiteStatement statement, StripeTeaserEntity entity) {
        if (entity.getId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, entity.getId());
        }
        if (entity.getText() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getText());
        }
        if (entity.getLink() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getLink());
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public StripeTeaserEntity getStripeTeaser() {
        // LIMIT 1 returns at most one row. With no ORDER BY, SQLite decides which row comes first
        // when there are several.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM StripeTeaserEntity LIMIT 1", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = androidx.room.util.DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfText = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            int _cursorIndexOfLink = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            // The column indexes are looked up before this check, so a missing column throws even
            // when the table is empty.
            if (!_cursor.moveToFirst()) {
                return null;
            }
            // The id is read with getInt into an Integer, and NULL becomes null.
            Integer _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getInt(_cursorIndexOfId);
            String _tmpText = _cursor.isNull(_cursorIndexOfText) ? null : _cursor.getString(_cursorIndexOfText);
            String _tmpLink = _cursor.isNull(_cursorIndexOfLink) ? null : _cursor.getString(_cursorIndexOfLink);
            return new StripeTeaserEntity(_tmpId, _tmpText, _tmpLink);
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public long insertStripeTeaser(StripeTeaserEntity stripeTeaserEntity) {
        // This write checks only that no suspending transaction is open; it does not call
        // assertNotMainThread.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The row id is read before the commit. If the insert throws, the finally block rolls
            // it back and no value is returned.
            long _result = this.__insertionAdapterOfStripeTeaserEntity.insertAndReturnId(stripeTeaserEntity);
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void updateStripeTeaser(StripeTeaserEntity stripeTeaserEntity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle runs the UPDATE once for the entity and drops the count of changed rows, so
            // an update that matches nothing stays silent.
            this.__updateAdapterOfStripeTeaserEntity.handle(stripeTeaserEntity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
