/*
 * Pairs a ShopFilter with the display texts of its selected values. It is built either from a
 * price filter or from an existing shop filter, and getSelectedCount reports how many texts were
 * collected.
 */
package de.telrelin.mobile.presentation.model;

import android.content.Context;

import de.telrelin.mobile.R;
import de.telrelin.mobile.domain.model.filters.PriceFilter;
import de.telrelin.mobile.domain.model.filters.ShopFilter;
import de.telrelin.mobile.domain.model.filters.ShopFilterAtribute;

import java.util.ArrayList;
import java.util.List;

/**
 * Usage facade for ShopFilter
 */
public class FilterSelection {

    public final ShopFilter shopFilter;
    public final List<String> selectedValues = new ArrayList<>();

    /**
     * Builds a price filter entry; the price range counts as selected
     * when it differs from the filter limits.
     *
     * @param priceFilter price filter to describe
     */
    public FilterSelection(PriceFilter priceFilter, String resetUrl, Context context) {
        // A fresh ShopFilter is built here, holding only the reset URL and the price label, which
        // is used as both name and type.
        shopFilter = new ShopFilter();
        shopFilter.setResetUrl(resetUrl);
        shopFilter.setName(context.getString(R.string.price_filter_label));
        shopFilter.setType(context.getString(R.string.price_filter_label));
        // The range counts as selected if either end has moved from its limit; both ends are cast
        // to int, which drops fractions, so min 10.5 and max 49.9 show as '10€ - 49€'.
        if (priceFilter.getMaxLimit() != priceFilter.getMaxSelected() || priceFilter.getMinLimit() != priceFilter.getMinSelected()) {
            selectedValues.add(Integer.toString((int) priceFilter.getMinSelected()) + "€" + " - " + Integer.toString((int) priceFilter.getMaxSelected()) + "€");
        }
    }

    public FilterSelection(ShopFilter shopFilter) {
        this.shopFilter = shopFilter;
        List<ShopFilterAtribute> shopFilterValues = shopFilter.getShopFilterValues();
        // Only attributes flagged as selected are kept, in list order, by their display names.
        for (ShopFilterAtribute atribute : shopFilterValues) {
            if (atribute.getSelected()) {
                selectedValues.add(atribute.getDisplayName());
            }
        }
    }

    public int getSelectedCount() {
        return selectedValues.size();
    }
}
