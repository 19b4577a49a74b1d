package de.telrelin.mobile.data.repository.teaser.datasource.persistence;

import android.database.Cursor;

import androidx.room.d0;
import androidx.room.e0;
import androidx.room.q0;
import androidx.room.t0;
import androidx.room.x0;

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

/**
 * Room access for gift lists and their products. Lists and products live in separate tables joined
 * by list_id, and each table is cleared on its own.
 */
public final class GiftListDaoImpl extends GiftListDao {
    public final DateConverter __dateConverter = new DateConverter();
    public final GiftListTypeConverter __typeConverter = new GiftListTypeConverter();
    public final q0 __db;
    public final x0 __preparedStmtOfDeleteAllLists;
    public final x0 __preparedStmtOfDeleteAllProducts;

    public GiftListDaoImpl(q0 database) {
        this.__db = database;
        new e0<GiftListEntity>(database) { // from class: de.telrelin.mobile.data.repository.teaser.datasource.persistence.GiftListDaoImpl.1
            @Override // androidx.room.x0
            public String d() {
                return "INSERT OR IGNORE INTO `GiftListEntity` (`list_id`,`list_title`,`list_creation_date`,`list_type`,`list_cloudId`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override // androidx.room.e0
            public void g(androidx.sqlite.db.f statement, GiftListEntity entity) {
                statement.M(1, entity.getListId());
                if (entity.getListTitle() == null) {
                    statement.k0(2);
                } else {
                    statement.o(2, entity.getListTitle());
                }
                statement.M(3, GiftListDaoImpl.this.__dateConverter.dateToTimestamp(entity.getListCreationDate()));
                String _tmp = GiftListDaoImpl.this.__typeConverter.typeToString(entity.getListType());
                if (_tmp == null) {
                    statement.k0(4);
                } else {
                    statement.o(4, _tmp);
                }
                if (entity.getListCloudId() == null) {
                    statement.k0(5);
                } else {
                    statement.o(5, entity.getListCloudId());
                }
            }
        };
        new e0<GiftListProductEntity>(database) { // from class: de.telrelin.mobile.data.repository.teaser.datasource.persistence.GiftListDaoImpl.2
            @Override // androidx.room.x0
            public String d() {
                return "INSERT OR IGNORE INTO `GiftListProductEntity` (`list_id`,`product_sku`,`product_group_sku`,`product_is_size`,`product_added_from_pdp`) VALUES (?,?,?,?,?)";
            }

            @Override // androidx.room.e0
            public void g(androidx.sqlite.db.f statement, GiftListProductEntity entity) {
                statement.M(1, entity.getListId());
                if (entity.getSku() == null) {
                    statement.k0(2);
                } else {
                    statement.o(2, entity.getSku());
                }
                if (entity.getGroupSku() == null) {
                    statement.k0(3);
                } else {
                    statement.o(3, entity.getGroupSku());
                }
                statement.M(4, entity.isSize() ? 1L : 0L);
                statement.M(5, entity.isAddedFromPdp() ? 1L : 0L);
            }
        };
        new e0<GiftListCreatedEntity>(database) { // from class: de.telrelin.mobile.data.repository.teaser.datasource.persistence.GiftListDaoImpl.3
            @Override // androidx.room.x0
            public String d() {
                return "INSERT OR ABORT INTO `GiftListCreatedEntity` (`id`,`created`) VALUES (nullif(?, 0),?)";
            }

            @Override // androidx.room.e0
            public void g(androidx.sqlite.db.f statement, GiftListCreatedEntity entity) {
                statement.M(1, entity.getId());
                statement.M(2, entity.getCreated() ? 1L : 0L);
            }
        };
        new d0<GiftListProductEntity>(database) { // from class: de.telrelin.mobile.data.repository.teaser.datasource.persistence.GiftListDaoImpl.4
            @Override // androidx.room.x0
            public String d() {
                return "UPDATE OR IGNORE `GiftListProductEntity` SET `list_id` = ?,`product_sku` = ?,`product_group_sku` = ?,`product_is_size` = ?,`product_added_from_pdp` = ? WHERE `list_id` = ? AND `product_sku` = ?";
            }

            @Override // androidx.room.d0
            public void g(androidx.sqlite.db.f statement, GiftListProductEntity entity) {
                statement.M(1, entity.getListId());
                if (entity.getSku() == null) {
                    statement.k0(2);
                } else {
                    statement.o(2, entity.getSku());
                }
                if (entity.getGroupSku() == null) {
                    statement.k0(3);
                } else {
                    statement.o(3, entity.getGroupSku());
                }
                statement.M(4, entity.isSize() ? 1L : 0L);
                statement.M(5, entity.isAddedFromPdp() ? 1L : 0L);
                statement.M(6, entity.getListId());
                if (entity.getSku() == null) {
                    statement.k0(7);
                } else {
                    statement.o(7, entity.getSku());
                }
            }
        };
        new x0(database) { // from class: de.telrelin.mobile.data.repository.teaser.datasource.persistence.GiftListDaoImpl.5
            @Override // androidx.room.x0
            public String d() {
                return "DELETE FROM GiftListProductEntity WHERE list_id = ? AND product_sku = ?";
            }
        };
        // Deletes every gift list row. Product rows are not touched; they go only through the
        // products statement below.
        this.__preparedStmtOfDeleteAllLists = new x0(database) { // from class: de.telrelin.mobile.data.repository.teaser.datasource.persistence.GiftListDaoImpl.6
            @Override // androidx.room.x0
            public String d() {
                return "DELETE FROM GiftListEntity";
            }
        };
        this.__preparedStmtOfDeleteAllProducts = new x0(database) { // from class: de.telrelin.mobile.data.repository.teaser.datasource.persistence.GiftListDaoImpl.7
            @Override // androidx.room.x0
            public String d() {
                return "DELETE FROM GiftListProductEntity";
            }
        };
    }

    public static List<Class<?>> getTypeConverterClasses() {
        return Collections.emptyList();
    }

    /**
     * Removes all gift lists but leaves GiftListProductEntity rows in place, so products keep
     * pointing at list ids that no longer exist until deleteProducts runs.
     */
    @Override // de.telrelin.mobile.data.repository.teaser.datasource.persistence.GiftListDao
    public void deleteGiftLists() {
        this.__db.b();
        androidx.sqlite.db.f _stmt = this.__preparedStmtOfDeleteAllLists.a();
        this.__db.c();
        // The statement is handed back in the finally block even when the delete throws, so it can
        // be reused on the next call.
        try {
            _stmt.r();
            this.__db.A();
        } finally {
            this.__db.g();
            this.__preparedStmtOfDeleteAllLists.f(_stmt);
        }
    }

    /**
     * Removes every product row from every list. Gift list rows stay.
     */
    @Override // de.telrelin.mobile.data.repository.teaser.datasource.persistence.GiftListDao
    public void deleteProducts() {
        this.__db.b();
        androidx.sqlite.db.f _stmt = this.__preparedStmtOfDeleteAllProducts.a();
        this.__db.c();
        try {
            _stmt.r();
            this.__db.A();
        } finally {
            this.__db.g();
            this.__preparedStmtOfDeleteAllProducts.f(_stmt);
        }
    }

    /**
     * Returns every gift list, newest creation date first, each with its products attached. A list
     * with no product rows gets an empty product list, never null.
     */
    @Override // de.telrelin.mobile.data.repository.teaser.datasource.persistence.GiftListDao
    public List<GiftListWithProducts> getGiftListsWithProducts() {
        t0 _statement = t0.m("SELECT * FROM GiftListEntity ORDER BY list_creation_date DESC", 0);
        this.__db.b();
        q0 db = this.__db;
        Cursor _cursor = androidx.room.util.c.b(db, _statement, true, null);
        try {
            int _cursorIndexOfListId = androidx.room.util.b.e(_cursor, "list_id");
            int _cursorIndexOfListTitle = androidx.room.util.b.e(_cursor, "list_title");
            int _cursorIndexOfListCreationDate = androidx.room.util.b.e(_cursor, "list_creation_date");
            int _cursorIndexOfListType = androidx.room.util.b.e(_cursor, "list_type");
            int _cursorIndexOfListCloudId = androidx.room.util.b.e(_cursor, "list_cloudId");
            // Keyed by list_id. The first pass adds one empty list per distinct id, so a repeated
            // id still maps to a single shared list.
            androidx.collection.d<ArrayList<GiftListProductEntity>> _collectionProducts = new androidx.collection.d<>();
            while (_cursor.moveToNext()) {
                long _tmpKey = _cursor.getLong(_cursorIndexOfListId);
                if (((ArrayList) _collectionProducts.g(_tmpKey)) == null) {
                    _collectionProducts.l(_tmpKey, new ArrayList<>());
                }
            }
            // Rewinds before the second pass. Without it the cursor stays after the last row, and
            // the loop below would add nothing.
            _cursor.moveToPosition(-1);
            // Must run before the rows are built, because each result reads its products from this
            // map.
            loadProducts(_collectionProducts);
            List<GiftListWithProducts> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                GiftListEntity _tmpGiftListEntity = null;
                // The entity stays null only when all five columns of the row are NULL.
                if (!_cursor.isNull(_cursorIndexOfListId) || !_cursor.isNull(_cursorIndexOfListTitle) || !_cursor.isNull(_cursorIndexOfListCreationDate) || !_cursor.isNull(_cursorIndexOfListType) || !_cursor.isNull(_cursorIndexOfListCloudId)) {
                    long _tmpListId = _cursor.getLong(_cursorIndexOfListId);
                    String _tmpListTitle = _cursor.isNull(_cursorIndexOfListTitle) ? null : _cursor.getString(_cursorIndexOfListTitle);
                    // Read with getLong, so a NULL creation date arrives at the converter as 0.
                    Date _tmpListCreationDate = this.__dateConverter.fromTimestamp(_cursor.getLong(_cursorIndexOfListCreationDate));
                    String _tmp = _cursor.isNull(_cursorIndexOfListType) ? null : _cursor.getString(_cursorIndexOfListType);
                    Wishlist.Type _tmpListType = this.__typeConverter.fromString(_tmp);
                    String _tmpListCloudId = _cursor.isNull(_cursorIndexOfListCloudId) ? null : _cursor.getString(_cursorIndexOfListCloudId);
                    GiftListEntity giftListEntity = new GiftListEntity(_tmpListId, _tmpListTitle, _tmpListCreationDate, _tmpListType, _tmpListCloudId);
                    _tmpGiftListEntity = giftListEntity;
                }
                // Looks up the same list_id that the first pass inserted. The empty-list fallback
                // covers a key that is missing from the map.
                ArrayList<GiftListProductEntity> _tmpProductsCollection = (ArrayList) _collectionProducts.g(_cursor.getLong(_cursorIndexOfListId));
                if (_tmpProductsCollection == null) {
                    _tmpProductsCollection = new ArrayList<>();
                }
                GiftListWithProducts _item = new GiftListWithProducts(_tmpGiftListEntity);
                _item.setProducts(_tmpProductsCollection);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.H();
        }
    }

    /**
     * Fills each value list in the map with the product rows whose list_id equals its key. An
     * empty map returns at once without running a query.
     */
    public final void loadProducts(androidx.collection.d<ArrayList<GiftListProductEntity>> _map) {
        if (_map.j()) {
            return;
        }
        // Keys go into the IN clause as bound parameters, and SQLite by default allows 999 of
        // them. For example, 2500 keys are loaded in batches of 999, 999 and 502.
        if (_map.o() > 999) {
            // Load the keys in chunks of at most 999
            androidx.collection.d<ArrayList<GiftListProductEntity>> _tmpInnerMap = new androidx.collection.d<>(999);
            int _mapIndex = 0;
            int _tmpIndex = 0;
            int _limit = _map.o();
            while (true) {
                if (_mapIndex < _limit) {
                    // The batch map holds the same ArrayList objects as the caller's map, so
                    // products added per batch appear in the original map.
                    _tmpInnerMap.l(_map.k(_mapIndex), _map.p(_mapIndex));
                    _tmpIndex++;
                    _mapIndex++;
                    if (_tmpIndex == 999) {
                        loadProducts(_tmpInnerMap);
                        _tmpInnerMap = new androidx.collection.d<>(999);
                        _tmpIndex = 0;
                    }
                } else {
                    // Flushes the last partial batch. When the key count is an exact multiple of
                    // 999 nothing is left over and no extra query runs.
                    if (_tmpIndex > 0) {
                        loadProducts(_tmpInnerMap);
                        return;
                    }
                    return;
                }
            }
        } else {
            StringBuilder _stringBuilder = androidx.room.util.f.b();
            _stringBuilder.append("SELECT `list_id`,`product_sku`,`product_group_sku`,`product_is_size`,`product_added_from_pdp` FROM `GiftListProductEntity` WHERE `list_id` IN (");
            int _inputSize = _map.o();
            androidx.room.util.f.a(_stringBuilder, _inputSize);
            _stringBuilder.append(")");
            String _sql = _stringBuilder.toString();
            // One placeholder per key, so the argument count equals the key count.
            int _argCount = _inputSize == 0 ? 0 : _inputSize + 0;
            t0 _stmt = t0.m(_sql, _argCount);
            int _argIndex = 1;
            // Parameter indexes start at 1, while map indexes start at 0.
            for (int i = 0; i < _map.o(); _argIndex++) {
                _stmt.M(_argIndex, _map.k(i));
                i++;
            }
            Cursor _cursor = androidx.room.util.c.b(this.__db, _stmt, false, null);
            try {
                int _itemKeyIndex = androidx.room.util.b.d(_cursor, "list_id");
                // If the result has no list_id column, no rows can be matched to keys, so the map
                // is left as it is.
                if (_itemKeyIndex == -1) {
                    return;
                }
                int _cursorIndexOfListId = androidx.room.util.b.e(_cursor, "list_id");
                int _cursorIndexOfSku = androidx.room.util.b.e(_cursor, "product_sku");
                int _cursorIndexOfGroupSku = androidx.room.util.b.e(_cursor, "product_group_sku");
                int _cursorIndexOfIsSize = androidx.room.util.b.e(_cursor, "product_is_size");
                int _cursorIndexOfIsAddedFromPdp = androidx.room.util.b.e(_cursor, "product_added_from_pdp");
                while (_cursor.moveToNext()) {
                    ArrayList<GiftListProductEntity> _tmpRelation = _map.g(_cursor.getLong(_itemKeyIndex));
                    // Rows whose list_id is not a key in this map are skipped.
                    if (_tmpRelation != null) {
                        long _tmpListId = _cursor.getLong(_cursorIndexOfListId);
                        String _tmpSku = _cursor.isNull(_cursorIndexOfSku) ? null : _cursor.getString(_cursorIndexOfSku);
                        String _tmpGroupSku = _cursor.isNull(_cursorIndexOfGroupSku) ? null : _cursor.getString(_cursorIndexOfGroupSku);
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
