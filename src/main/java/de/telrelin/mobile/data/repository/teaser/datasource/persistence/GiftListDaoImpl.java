/*
 * Implements GiftListDao over a RoomDatabase for gift lists and the products stored against them.
 * getGiftListsWithProducts reads every list row, largest creation date first, and gathers the list
 * ids as keys of a LongSparseArray of empty product lists. loadProducts then fills those lists
 * with an IN query split into batches of at most 999 ids, and the rows are walked again to pair
 * each list with its products. The two delete methods each reuse a shared prepared DELETE
 * statement inside their own transaction, and each overridden DAO method refuses to run on the
 * main thread.
 */
package de.telrelin.mobile.data.repository.teaser.datasource.persistence;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import de.telrelin.mobile.data.model.room.DateConverter;
import de.telrelin.mobile.data.model.room.GiftListCreatedEntity;
import de.telrelin.mobile.data.model.room.GiftListEntity;
import de.telrelin.mobile.data.model.room.GiftListProductEntity;
import de.telrelin.mobile.data.model.room.GiftListTypeConverter;
import de.telrelin.mobile.data.model.room.GiftListWithProducts;
import de.telrelin.mobile.domain.model.Wishlist;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public final class GiftListDaoImpl extends GiftListDao {
    /**
     * Converters applied while reading rows: the date converter turns the stored
     * list_creation_date long back into a Date, and the type converter maps the stored list_type
     * string to a Wishlist.Type.
     */
    public final DateConverter __dateConverter = new DateConverter();
    public final GiftListTypeConverter __typeConverter = new GiftListTypeConverter();
    /**
     * Database that every statement and query here runs against; it also supplies the transactions
     * and the main-thread check.
     */
    public final RoomDatabase __db;
    /**
     * Delete-all statements built once in the constructor and shared across calls; each use must
     * acquire a statement and release it afterwards so the next call can reuse it.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAllLists;
    public final SharedSQLiteStatement __preparedStmtOfDeleteAllProducts;

    /**
     * Keeps the database and builds the two delete-all statement holders that deleteGiftLists and
     * deleteProducts reuse.
     */
    public GiftListDaoImpl(RoomDatabase database) {
        this.__db = database;
        new EntityInsertionAdapter<GiftListEntity>(database) { // from class: de.telrelin.mobile.data.repository.teaser.datasource.persistence.GiftListDaoImpl.1
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "INSERT OR IGNORE INTO `GiftListEntity` (`list_id`,`list_title`,`list_creation_date`,`list_type`,`list_cloudId`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, GiftListEntity entity) {
                statement.bindLong(1, entity.getListId());
                if (entity.getListTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getListTitle());
                }
                statement.bindLong(3, GiftListDaoImpl.this.__dateConverter.dateToTimestamp(entity.getListCreationDate()));
                String _tmp = GiftListDaoImpl.this.__typeConverter.typeToString(entity.getListType());
                if (_tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp);
                }
                if (entity.getListCloudId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getListCloudId());
                }
            }
        };
        new EntityInsertionAdapter<GiftListProductEntity>(database) { // from class: de.telrelin.mobile.data.repository.teaser.datasource.persistence.GiftListDaoImpl.2
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "INSERT OR IGNORE INTO `GiftListProductEntity` (`list_id`,`product_sku`,`product_group_sku`,`product_is_size`,`product_added_from_pdp`) VALUES (?,?,?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, GiftListProductEntity entity) {
                statement.bindLong(1, entity.getListId());
                if (entity.getSku() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getSku());
                }
                if (entity.getGroupSku() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getGroupSku());
                }
                statement.bindLong(4, entity.isSize() ? 1L : 0L);
                statement.bindLong(5, entity.isAddedFromPdp() ? 1L : 0L);
            }
        };
        new EntityInsertionAdapter<GiftListCreatedEntity>(database) { // from class: de.telrelin.mobile.data.repository.teaser.datasource.persistence.GiftListDaoImpl.3
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "INSERT OR ABORT INTO `GiftListCreatedEntity` (`id`,`created`) VALUES (nullif(?, 0),?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, GiftListCreatedEntity entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getCreated() ? 1L : 0L);
            }
        };
        new EntityDeletionOrUpdateAdapter<GiftListProductEntity>(database) { // from class: de.telrelin.mobile.data.repository.teaser.datasource.persistence.GiftListDaoImpl.4
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "UPDATE OR IGNORE `GiftListProductEntity` SET `list_id` = ?,`product_sku` = ?,`product_group_sku` = ?,`product_is_size` = ?,`product_added_from_pdp` = ? WHERE `list_id` = ? AND `product_sku` = ?";
            }

            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, GiftListProductEntity entity) {
                statement.bindLong(1, entity.getListId());
                if (entity.getSku() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getSku());
                }
                if (entity.getGroupSku() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getGroupSku());
                }
                statement.bindLong(4, entity.isSize() ? 1L : 0L);
                statement.bindLong(5, entity.isAddedFromPdp() ? 1L : 0L);
                statement.bindLong(6, entity.getListId());
                if (entity.getSku() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getSku());
                }
            }
        };
        new SharedSQLiteStatement(database) { // from class: de.telrelin.mobile.data.repository.teaser.datasource.persistence.GiftListDaoImpl.5
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM GiftListProductEntity WHERE list_id = ? AND product_sku = ?";
            }
        };
        this.__preparedStmtOfDeleteAllLists = new SharedSQLiteStatement(database) { // from class: de.telrelin.mobile.data.repository.teaser.datasource.persistence.GiftListDaoImpl.6
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM GiftListEntity";
            }
        };
        this.__preparedStmtOfDeleteAllProducts = new SharedSQLiteStatement(database) { // from class: de.telrelin.mobile.data.repository.teaser.datasource.persistence.GiftListDaoImpl.7
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM GiftListProductEntity";
            }
        };
    }

    /**
     * Lists no type converter classes for the database to provide; the converters used here are
     * created directly as fields.
     */
    public static List<Class<?>> getTypeConverterClasses() {
        return Collections.emptyList();
    }

    /**
     * Empties the GiftListEntity table. The steps run in this order: assert off the main thread,
     * acquire, begin the transaction, execute, mark it successful, then end and release. If
     * executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction rolls the
     * delete back.
     */
    @Override // de.telrelin.mobile.data.repository.teaser.datasource.persistence.GiftListDao
    public void deleteGiftLists() {
        this.__db.assertNotMainThread();
        androidx.sqlite.db.SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAllLists.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Released in finally after the transaction ends, so the shared statement is returned
            // even when the delete fails.
            this.__preparedStmtOfDeleteAllLists.release(_stmt);
        }
    }

    /**
     * Empties the GiftListProductEntity table with the same transaction and acquire-release
     * sequence as deleteGiftLists.
     */
    @Override // de.telrelin.mobile.data.repository.teaser.datasource.persistence.GiftListDao
    public void deleteProducts() {
        this.__db.assertNotMainThread();
        androidx.sqlite.db.SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAllProducts.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAllProducts.release(_stmt);
        }
    }

    /**
     * Returns one GiftListWithProducts per GiftListEntity row, largest list_creation_date value
     * first. Products are loaded in a separate pass keyed by list_id, so a list with no product
     * rows gets an empty list, and an empty table gives an empty result.
     */
    @Override // de.telrelin.mobile.data.repository.teaser.datasource.persistence.GiftListDao
    public List<GiftListWithProducts> getGiftListsWithProducts() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM GiftListEntity ORDER BY list_creation_date DESC", 0);
        this.__db.assertNotMainThread();
        RoomDatabase db = this.__db;
        Cursor _cursor = androidx.room.util.DBUtil.query(db, _statement, true, null);
        try {
            // Column positions are resolved once before the loops; getColumnIndexOrThrow fails at
            // once if the result lacks a column the entity needs.
            int _cursorIndexOfListId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "list_id");
            int _cursorIndexOfListTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "list_title");
            int _cursorIndexOfListCreationDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "list_creation_date");
            int _cursorIndexOfListType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "list_type");
            int _cursorIndexOfListCloudId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "list_cloudId");
            // Maps each list_id to the product list that loadProducts will fill; the keys are
            // longs, like the list_id column.
            androidx.collection.LongSparseArray<ArrayList<GiftListProductEntity>> _collectionProducts = new androidx.collection.LongSparseArray<>();
            while (_cursor.moveToNext()) {
                long _tmpKey = _cursor.getLong(_cursorIndexOfListId);
                // Only the first occurrence of an id creates a list, so a repeated id shares that
                // one product list instead of replacing it.
                if (((ArrayList) _collectionProducts.get(_tmpKey)) == null) {
                    _collectionProducts.put(_tmpKey, new ArrayList<>());
                }
            }
            // Rewinds to before the first row so the second loop sees every row again; the first
            // loop left the cursor past the last row.
            _cursor.moveToPosition(-1);
            // Fills the lists in place before any GiftListWithProducts is built, so the objects
            // attached below already hold their products.
            loadProducts(_collectionProducts);
            List<GiftListWithProducts> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                GiftListEntity _tmpGiftListEntity = null;
                // A GiftListEntity is built when at least one of the five columns is non-null; a
                // row with all five null yields a GiftListWithProducts whose entity is null.
                if (!_cursor.isNull(_cursorIndexOfListId) || !_cursor.isNull(_cursorIndexOfListTitle) || !_cursor.isNull(_cursorIndexOfListCreationDate) || !_cursor.isNull(_cursorIndexOfListType) || !_cursor.isNull(_cursorIndexOfListCloudId)) {
                    long _tmpListId = _cursor.getLong(_cursorIndexOfListId);
                    String _tmpListTitle = _cursor.isNull(_cursorIndexOfListTitle) ? null : _cursor.getString(_cursorIndexOfListTitle);
                    Date _tmpListCreationDate = this.__dateConverter.fromTimestamp(_cursor.getLong(_cursorIndexOfListCreationDate));
                    String _tmp = _cursor.isNull(_cursorIndexOfListType) ? null : _cursor.getString(_cursorIndexOfListType);
                    Wishlist.Type _tmpListType = this.__typeConverter.fromString(_tmp);
                    String _tmpListCloudId = _cursor.isNull(_cursorIndexOfListCloudId) ? null : _cursor.getString(_cursorIndexOfListCloudId);
                    GiftListEntity giftListEntity = new GiftListEntity(_tmpListId, _tmpListTitle, _tmpListCreationDate, _tmpListType, _tmpListCloudId);
                    _tmpGiftListEntity = giftListEntity;
                }
                // Looks up the list that loadProducts filled for this row's id; the first pass
                // registered every id, and an empty list is used if none is found, so setProducts
                // never receives null.
                ArrayList<GiftListProductEntity> _tmpProductsCollection = (ArrayList) _collectionProducts.get(_cursor.getLong(_cursorIndexOfListId));
                if (_tmpProductsCollection == null) {
                    _tmpProductsCollection = new ArrayList<>();
                }
                GiftListWithProducts _item = new GiftListWithProducts(_tmpGiftListEntity);
                _item.setProducts(_tmpProductsCollection);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query returned to Room's pool on every exit, including
            // a failure while mapping rows.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Adds to each list in _map the GiftListProductEntity rows whose list_id equals that list's
     * key, mutating the lists in place. A map with more than 999 keys is split into batches that
     * are fed back into this method, so each actual query binds at most 999 ids and keeps the IN
     * list within SQLite's usual limit on bound parameters.
     */
    public final void loadProducts(androidx.collection.LongSparseArray<ArrayList<GiftListProductEntity>> _map) {
        // With no keys there is nothing to load, so no query is run.
        if (_map.isEmpty()) {
            return;
        }
        // For example, 2500 keys become batches of 999, 999 and 502; a batch of exactly 999 is not
        // greater than 999, so the recursive call takes the query branch.
        if (_map.size() > 999) {
            // Load the keys in chunks of at most 999
            androidx.collection.LongSparseArray<ArrayList<GiftListProductEntity>> _tmpInnerMap = new androidx.collection.LongSparseArray<>(999);
            int _mapIndex = 0;
            int _tmpIndex = 0;
            int _limit = _map.size();
            while (true) {
                if (_mapIndex < _limit) {
                    // The batch holds the same ArrayList objects as _map, so the products that the
                    // recursive call adds land in the caller's lists.
                    _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                    _tmpIndex++;
                    _mapIndex++;
                    if (_tmpIndex == 999) {
                        loadProducts(_tmpInnerMap);
                        _tmpInnerMap = new androidx.collection.LongSparseArray<>(999);
                        _tmpIndex = 0;
                    }
                } else {
                    // Flushes the final partial batch, such as the last 502 of 2500 keys; when the
                    // count is an exact multiple of 999, such as 1998, the counter is already 0
                    // and no empty batch is queried.
                    if (_tmpIndex > 0) {
                        loadProducts(_tmpInnerMap);
                        return;
                    }
                    return;
                }
            }
        } else {
            StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
            _stringBuilder.append("SELECT `list_id`,`product_sku`,`product_group_sku`,`product_is_size`,`product_added_from_pdp` FROM `GiftListProductEntity` WHERE `list_id` IN (");
            int _inputSize = _map.size();
            // Adds one ? per key, so three list ids give IN (?,?,?) and three arguments.
            androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
            _stringBuilder.append(")");
            String _sql = _stringBuilder.toString();
            int _argCount = _inputSize == 0 ? 0 : _inputSize + 0;
            RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
            int _argIndex = 1;
            // i walks the map entries while _argIndex stays one ahead, binding key i to parameter
            // i + 1 because SQLite parameters start at 1.
            for (int i = 0; i < _map.size(); _argIndex++) {
                _stmt.bindLong(_argIndex, _map.keyAt(i));
                i++;
            }
            Cursor _cursor = androidx.room.util.DBUtil.query(this.__db, _stmt, false, null);
            try {
                int _itemKeyIndex = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "list_id");
                // Without a list_id column the rows cannot be matched to lists, so nothing is
                // added.
                if (_itemKeyIndex == -1) {
                    return;
                }
                int _cursorIndexOfListId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "list_id");
                int _cursorIndexOfSku = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "product_sku");
                int _cursorIndexOfGroupSku = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "product_group_sku");
                int _cursorIndexOfIsSize = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "product_is_size");
                int _cursorIndexOfIsAddedFromPdp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "product_added_from_pdp");
                while (_cursor.moveToNext()) {
                    // Each row is routed by its list_id to the matching list; a row whose id is
                    // not a key in this map is skipped.
                    ArrayList<GiftListProductEntity> _tmpRelation = _map.get(_cursor.getLong(_itemKeyIndex));
                    if (_tmpRelation != null) {
                        long _tmpListId = _cursor.getLong(_cursorIndexOfListId);
                        String _tmpSku = _cursor.isNull(_cursorIndexOfSku) ? null : _cursor.getString(_cursorIndexOfSku);
                        String _tmpGroupSku = _cursor.isNull(_cursorIndexOfGroupSku) ? null : _cursor.getString(_cursorIndexOfGroupSku);
                        // Booleans are stored as integers, and any non-zero value reads as true.
                        boolean _tmpIsSize = _cursor.getInt(_cursorIndexOfIsSize) != 0;
                        boolean _tmpIsAddedFromPdp = _cursor.getInt(_cursorIndexOfIsAddedFromPdp) != 0;
                        GiftListProductEntity _item = new GiftListProductEntity(_tmpListId, _tmpSku, _tmpGroupSku, _tmpIsSize, _tmpIsAddedFromPdp);
                        _tmpRelation.add(_item);
                    }
                }
            } finally {
                _cursor.close();
            }
        }
    }
}
