/*
 * Sort filter view contract: show sort options with a path, label and selected index, update the
 * selection, or cancel.
 */
package de.telrelin.mobile.presentation.view;

import de.telrelin.mobile.domain.model.filters.ShopFilterAtribute;

import java.util.List;

public interface SortFilterView {

    void showSortFilter(String title, List<ShopFilterAtribute> sortings, String filterPath, String label, int selected);

    void setSelectedIndex(int selectedIndex);

    void onCancel();
}
