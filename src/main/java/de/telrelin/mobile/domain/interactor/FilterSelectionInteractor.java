/*
 * Applies one filter action per call against FilterRepository and ProductsOverviewRepository.
 * applyFilter stores the requested FilterType in a field. ALL_FILTERS then runs at once on the
 * calling thread, and every other type goes through scheduleRun. run maps the stored type to
 * repository calls. For example, POP only cancels product requests, while ALL_FILTERS clears the
 * filters and then cancels those requests.
 */
package de.telrelin.mobile.domain.interactor;

import android.content.Context;

import de.telrelin.mobile.domain.repository.FilterRepository;
import de.telrelin.mobile.domain.repository.ProductsOverviewRepository;

import javax.inject.Inject;

/**
 * This interactor is responsible for manipulating the current filter combination.
 */
public class FilterSelectionInteractor extends BaseRunnableInteractor implements FilterSelectionContract {
    public final FilterRepository filterRepository;
    public final ProductsOverviewRepository storageRepository;
    public FilterType filterType;

    @Inject
    public FilterSelectionInteractor(FilterRepository filterRepository, ProductsOverviewRepository storageRepository, Context context) {
        super(context);

        this.filterRepository = filterRepository;
        this.storageRepository = storageRepository;
    }

    @Override
    public void run() {
        // filterType must be set before run executes, because equals is called on it here. Each of
        // the six enum values matches exactly one branch.
        if (filterType.equals(FilterType.POP)) {
            storageRepository.cancelRequests();
        } else if (filterType.equals(FilterType.ALL_FILTERS)) {
            filterRepository.clearFilters();
            storageRepository.cancelRequests();
        } else if (filterType.equals(FilterType.SINGLE_SHOP_FILTER)) {
            filterRepository.cancelFilterRequests();
        } else if (filterType.equals(FilterType.PRICE_FILTER)) {
            filterRepository.refreshFilters();
        } else if (filterType.equals(FilterType.SORTING_FILTER)) {
            filterRepository.applyDefaultFilters();
        } else if (filterType.equals(FilterType.SHOP_FILTERS)) {
            filterRepository.clearPriceFilter();
        }
    }

    @Override
    public void applyFilter(FilterType filterType) {
        // The type is kept in a field because run reads it. A scheduled run uses whatever value
        // the field holds when it executes.
        this.filterType = filterType;
        if (filterType.equals(FilterType.ALL_FILTERS)) {
            // Cleared at once: the list loaded right after this call must not read the price,
            // sorting or filters of the list before.
            run();
            return;
        }
        scheduleRun();
    }
}
