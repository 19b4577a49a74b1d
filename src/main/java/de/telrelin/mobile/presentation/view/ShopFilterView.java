/*
 * Shop filter view contract: show filter attributes with an index and title, and react to cleared
 * filters.
 */
package de.telrelin.mobile.presentation.view;

import de.telrelin.mobile.domain.model.filters.ShopFilterAtribute;

import java.util.List;

public interface ShopFilterView {

    void showShopFilters(List<ShopFilterAtribute> requestKeys, int index, String title);

    void onFiltersCleared();
}
