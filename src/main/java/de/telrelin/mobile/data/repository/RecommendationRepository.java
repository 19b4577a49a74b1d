/*
 * Declares the recommendation lookups. One returns recommended products for a screen from
 * key-value request data, and the other returns sponsored products for a screen given impression
 * URLs and the current filter state. Both return their result directly and may throw any
 * Exception.
 */
package de.telrelin.mobile.data.repository;

import de.telrelin.mobile.data.model.recommendation.RecommendationProductsResponse;
import de.telrelin.mobile.domain.model.Screen;
import de.telrelin.mobile.domain.model.filters.PriceFilter;
import de.telrelin.mobile.domain.model.filters.ShopFilter;
import de.telrelin.mobile.domain.model.filters.ShopFilterAtribute;
import de.telrelin.mobile.domain.model.product.SponsorProduct;

import java.util.List;
import java.util.Map;

public interface RecommendationRepository {

    RecommendationProductsResponse getRecommendations(Map<String, String> data,
                                                      Screen screen) throws Exception;

    /**
     * The filter lists use the same types that FilterRepositoryImpl passes to
     * FilterCallback.onSuccess.
     */
    List<SponsorProduct> getSponsorProducts(List<String> sponsorImpressionUrls,
                                            List<? extends ShopFilterAtribute> categoryFilters,
                                            List<? extends ShopFilter> shopFilters,
                                            List<? extends ShopFilter> blacklistedShopFilters,
                                            PriceFilter priceFilter,
                                            List<String> ids,
                                            Screen screen) throws Exception;
}
