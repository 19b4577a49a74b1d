/*
 * Contract of a sort filter view with three calls. showSortFilter takes a title, sortings, a
 * filter path, a label and a selected index. setSelectedIndex takes only the index, and onCancel
 * takes no arguments.
 */
package de.telrelin.mobile.presentation.view;

import de.telrelin.mobile.domain.model.filters.ShopFilterAtribute;

import java.util.List;

/**
 * Same members as SortFilterView, declared as a separate type.
 */
public interface CategorySortFilterView {

    void showSortFilter(String title, List<ShopFilterAtribute> sortings, String filterPath, String label, int selected);

    void setSelectedIndex(int selectedIndex);

    void onCancel();
}
