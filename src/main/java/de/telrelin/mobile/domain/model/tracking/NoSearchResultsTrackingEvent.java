/*
 * Reports a search that found nothing by reusing the product-overview tracking and adding one page
 * parameter to its result.
 */
package de.telrelin.mobile.domain.model.tracking;

import com.webtrekk.webtrekksdk.TrackingParameter;

public class NoSearchResultsTrackingEvent extends ProductOverviewTrackingEvent {

    public NoSearchResultsTrackingEvent(String shopName, String[] facetNamingLevels, String mediaCode,
                                        String adServerDeepLink, String selectionSearchTerm) {
        // Fixes the third argument to null and the two numeric arguments to 0. The facet levels,
        // media code, deep link and search term pass through unchanged.
        super(shopName, facetNamingLevels, null, 0, 0, mediaCode, adServerDeepLink, selectionSearchTerm);
    }

    @Override
    public TrackingParameter getTrackingParameter() {
        TrackingParameter webtrekkParameter = super.getTrackingParameter();
        // Writes "27" = "zero" straight into the map returned by getPageParameter(), after the superclass has
        // filled it.
        webtrekkParameter.getPageParameter().put("27", "zero");
        return webtrekkParameter;
    }
}
