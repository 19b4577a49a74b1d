/*
 * Abstract gift list access. The final refresh method empties storage by deleting products first
 * and gift lists second, and subclasses cannot change that order.
 */
package de.telrelin.mobile.data.repository.teaser.datasource.persistence;

import de.telrelin.mobile.data.model.room.GiftListWithProducts;

import java.util.List;

public abstract class GiftListDao {

    public final void refresh() {
        deleteProducts();
        deleteGiftLists();
    }

    public abstract List<GiftListWithProducts> getGiftListsWithProducts();

    public abstract void deleteProducts();

    public abstract void deleteGiftLists();

}
