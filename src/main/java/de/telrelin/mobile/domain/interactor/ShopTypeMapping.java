/*
 * Fills an int array indexed by Shop ordinal once, when the class loads.
 */
package de.telrelin.mobile.domain.interactor;

import de.telrelin.mobile.domain.model.Shop;

// Maps each Shop constant to its switch case index
public final class ShopTypeMapping {
    /**
     * Sized from Shop.values(), so each constant has a slot; constants not set below keep 0, e.g.
     * slot MIRAPODO.ordinal() holds 2.
     */
    public static final int[] $SwitchMap$de$telrelin$mobile$domain$model$Shop = new int[Shop.values().length];

    static {
        $SwitchMap$de$telrelin$mobile$domain$model$Shop[Shop.MYTOYS.ordinal()] = 1;
        $SwitchMap$de$telrelin$mobile$domain$model$Shop[Shop.MIRAPODO.ordinal()] = 2;
        $SwitchMap$de$telrelin$mobile$domain$model$Shop[Shop.UNKNOWN_SHOP_NAME.ordinal()] = 3;
    }
}
