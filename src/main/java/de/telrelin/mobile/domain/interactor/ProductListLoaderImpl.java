/*
 * Loads filter data and a product count through FilterRepository and reports them to a
 * ProductListCallback. load copies the request into fields and calls scheduleRun. run optionally
 * swaps in the repository's stored category selection. It then picks a search-based or
 * category-based repository call, and relays each outcome through runOnMainThread to the caller's
 * callback.
 */
package de.telrelin.mobile.domain.interactor;

import android.content.Context;

import de.telrelin.mobile.domain.exceptions.AppException;
import de.telrelin.mobile.domain.model.filters.PriceFilter;
import de.telrelin.mobile.domain.model.filters.ShopFilter;
import de.telrelin.mobile.domain.model.filters.ShopFilterAtribute;
import de.telrelin.mobile.domain.model.teaser.Sorting;
import de.telrelin.mobile.domain.repository.FilterRepository;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ProductListLoaderImpl extends BaseRunnableInteractor implements ProductListLoader {
  public FilterRepository repository;
  public ProductListCallback callback;
  /**
   * A private copy owned by this loader; run may clear and refill it.
   */
  public List<String> selectedFilters;
  public PriceFilter priceFilter;
  public String categoryId;
  public String sortOrder;
  public String searchTerm;
  public boolean forceRefresh;

  @Inject
  public ProductListLoaderImpl(Context context, FilterRepository repository) {
    super(context);
    this.repository = repository;
  }

  @Override
  public void load(String categoryId, String searchTerm,
      List<String> selectedFilters, PriceFilter selectedPriceFilter,
      String sortOrder, ProductListCallback callback, boolean refresh) {
    this.categoryId = categoryId;
    // Copying keeps the caller's list untouched when run replaces the selection; a null
    // selectedFilters makes addAll throw NullPointerException.
    this.selectedFilters = new ArrayList<>();
    this.selectedFilters.addAll(selectedFilters);
    this.callback = callback;
    this.sortOrder = sortOrder;
    this.priceFilter = selectedPriceFilter;
    this.searchTerm = searchTerm;
    this.forceRefresh = refresh;
    scheduleRun();
  }

  @Override
  public void run() {
    // Adapts the repository callback to ProductListCallback. The attributes list is dropped and
    // the current selection is appended.
    FilterRepository.FilterCallback internalCallback = new FilterRepository.FilterCallback() {

      @Override
      public void onError(final AppException exception) {

        logError(exception);
        runOnMainThread(new Runnable() {
          @Override
          public void run() {
            notifyError(exception);
          }
        });
      }

      @Override
      public void onSuccess(final List<ShopFilter> categories, final List<ShopFilter> brands,
          final List<ShopFilterAtribute> attributes, final PriceFilter priceFilter,
          final List<Sorting> sortings, final int totalCount, final String sortOrder) {
        runOnMainThread(new Runnable() {
          @Override
          public void run() {
            // sortOrder and priceFilter here are the values returned by the repository, which
            // shadow the fields of the same names.
            notifySuccess(categories, brands, priceFilter, sortings, totalCount, sortOrder);
          }
        });
      }

      private void notifyError(AppException exception) {
        callback.onError(exception);
      }

      private void notifySuccess(List<ShopFilter> categories, List<ShopFilter> brands,
          PriceFilter priceFilter, List<Sorting> sortings, int totalCount, String sortOrder) {
        // selectedFilters is the field, read when this runs, so it already contains any
        // substitution made for a forced refresh.
        callback.onSuccess(categories, brands, priceFilter, sortings, totalCount, sortOrder,
            selectedFilters);
      }

    };

    // On a forced refresh the repository's stored selection replaces the requested one
    if (forceRefresh) {
      List<String> refCategories = repository.getSelectedCategories();
      // An empty stored selection keeps the requested one: a request of [a] with stored [] stays
      // [a], while stored [b, c] turns it into [b, c].
      if (!refCategories.isEmpty()) {
        selectedFilters.clear();
        selectedFilters.addAll(refCategories);
      }
    }
    // Any non-null searchTerm, even an empty one, takes the search path and ignores categoryId;
    // only null uses the category path.
    if (this.searchTerm != null) {
      repository.refreshFilteredProducts(searchTerm, priceFilter, selectedFilters, sortOrder,
          internalCallback,
          forceRefresh);
    } else {
      repository.loadFilteredProducts(categoryId, priceFilter, selectedFilters, sortOrder,
          internalCallback,
          forceRefresh);
    }
  }
}
