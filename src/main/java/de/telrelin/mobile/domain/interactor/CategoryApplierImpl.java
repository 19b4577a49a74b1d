/*
 * Copies the filters held by ProductsOverviewRepository into FilterRepository and then records the
 * chosen categories there, so both repositories start from the same filter set.
 */
package de.telrelin.mobile.domain.interactor;

import de.telrelin.mobile.domain.model.filters.Filters;
import de.telrelin.mobile.domain.repository.FilterRepository;
import de.telrelin.mobile.domain.repository.ProductsOverviewRepository;

import java.util.List;

import javax.inject.Inject;

public class CategoryApplierImpl implements CategoryApplier {

    public final ProductsOverviewRepository filterStore;
    public final FilterRepository filterRepository;

    @Inject
    public CategoryApplierImpl(ProductsOverviewRepository filterStore, FilterRepository filterRepository) {
        this.filterStore = filterStore;
        this.filterRepository = filterRepository;

    }

    @Override
    public void applyCategories(List<String> categories) {
        Filters filters = filterStore.getFilters();
        filterRepository.setFilters(filters);
        // Runs after setFilters, so the selection is the last thing written for this call.
        filterRepository.setSelectedCategories(categories);
    }
}
