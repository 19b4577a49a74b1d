/*
 * Contract for loading a filtered product list by category or search term, with a category
 * selection, a price filter and a sort order. The result arrives as filter lists, sortings, a
 * total count and the effective selection.
 */
package de.telrelin.mobile.domain.interactor;

import de.telrelin.mobile.domain.exceptions.AppException;
import de.telrelin.mobile.domain.model.filters.PriceFilter;
import de.telrelin.mobile.domain.model.filters.ShopFilter;
import de.telrelin.mobile.domain.model.teaser.Sorting;

import java.util.List;

public interface ProductListLoader {
  void load(String categoryId, String searchTerm,
      List<String> selectedCategories, PriceFilter selectedPriceFilter,
      String sortOrder, ProductListCallback callback, boolean refresh);

  interface ProductListCallback {
    void onError(AppException exception);

    /**
     * In the implementation shown, the last list is the selection actually used for the load,
     * which can differ from the one requested after a forced refresh.
     */
    void onSuccess(List<ShopFilter> categories, List<ShopFilter> brands,
        PriceFilter priceFilter, List<Sorting> sortings, int totalCount,
        String sortOrder, List<String> categorySelectionMap);

  }
}
