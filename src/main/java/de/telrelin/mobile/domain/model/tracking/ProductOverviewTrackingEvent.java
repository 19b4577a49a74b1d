/*
 * Builds the tracking payload for a product overview page, which is either a search result or a
 * category listing. Before calling the superclass, the constructor works out the page name
 * statically from the URL path segments and the category filter list. It then checks that name to
 * decide whether to keep a search term or a category path, and sets the other to null.
 * getTrackingParameter later reads whichever was kept, together with product count, page index and
 * sort order, to choose between search and category parameters.
 */
package de.telrelin.mobile.domain.model.tracking;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.adjust.sdk.AdjustEvent;
import com.webtrekk.webtrekksdk.TrackingParameter;

import de.telrelin.mobile.domain.model.filters.ShopFilterAtribute;

import java.util.List;

/**
 * Holds the data for a product overview
 */
public class ProductOverviewTrackingEvent extends TrackingEvent {

    public static final String NATIVE_APP_SEARCH_RESULT = "app.search result";
    /**
     * Ends with a dot so the lowercased category path follows directly, giving for example
     * "app.product category.toys/lego".
     */
    public static final String NATIVE_APP_CATEGORIES = "app.product category.";

    private final String searchTerm;
    private final int numberOfProducts;
    private final int pageIndex;
    private String categories;
    public final String sortBy;

    public ProductOverviewTrackingEvent(@NonNull String shopUrl,
                                        @NonNull String[] segments,
                                        List<ShopFilterAtribute> selectedListCategories,
                                        int numberOfProducts,
                                        int pageIndex,
                                        String sortBy,
                                        @Nullable String source,
                                        @NonNull String appVersion) {

        // The page name is computed by a static call because super() must run first, so the search
        // and category lookups here are repeated by the lines below.
        super(shopUrl, getTrackingPageName(segments, selectedListCategories), source, appVersion);

        // Uses contains rather than equals because the superclass may prefix the page name with a
        // shop label. The default page name is also the search one, so when neither a search term
        // nor categories are found this branch still runs.
        if (pageName.contains(NATIVE_APP_SEARCH_RESULT)) {
            this.searchTerm = getSearchTerm(segments);
            this.categories = null;
        } else {
            this.categories = getSelectedCategories(selectedListCategories);
            this.searchTerm = null;
        }
        this.numberOfProducts = numberOfProducts;
        this.pageIndex = pageIndex;
        this.sortBy = sortBy;
    }

    @Nullable
    private static String getSearchTerm(@NonNull String[] segments) {

        for(String segment : segments) {

            // Returns the last segment, not the one right after the match: ["suche", "red",
            // "lego"] gives "lego". If the matched segment is itself last it becomes the term, and
            // with no match the result is null.
            if (segment.equals("suche")) {
                return segments[segments.length-1];
            }
        }
        return null;
    }

    //tracking parameter PAGE_CAT 3
    //Category path, constructed by breadcrumb names and separated by '/'. Up to three category levels shall be respected.
    private static String getSelectedCategories(List<ShopFilterAtribute> selectedListCategories) {

        int categoryCount = 0;
        String cat = "";

        // Null or empty input yields "", which getTrackingPageName treats as no category.
        if (selectedListCategories == null || selectedListCategories.isEmpty()) {
            return "";
        }

        // Starts at index 1, so the first entry never enters the path and serves only as the
        // fallback below; a one-element list skips the loop.
        for(int i = 1; i<selectedListCategories.size(); i++) {

            ShopFilterAtribute category = selectedListCategories.get(i);

            if (categoryCount == 3) {
                break;
            }

            // Only parent or selected entries count, up to three. Example: [Root, Toys (parent),
            // Lego (selected), Dolls (neither), Duplo (selected), Cars (parent)] gives
            // "toys/lego/duplo", and Cars is cut off by the cap.
            if (category.isParent() || category.getSelected()) {
                cat += categoryCount == 0 ? category.getDisplayName() : "/"+category.getDisplayName();
                ++categoryCount;
            }
        }

        // When no later entry qualified, the first entry's display name is used; either way the
        // result is lowercased.
        if (TextUtils.isEmpty(cat)) {
            cat = selectedListCategories.get(0).getDisplayName().toLowerCase();
        } else {
            cat = cat.toLowerCase();
        }
        return cat;
    }

    public static String getTrackingPageName(String[] segments, List<ShopFilterAtribute> selectedListCategories) {
        String pageName = NATIVE_APP_SEARCH_RESULT;
        // Leaves the default only if there is a non-empty search term or a non-empty category
        // path. Inside, any non-null term wins, even an empty one, so an empty term plus
        // categories still yields the search page name.
        if ((getSearchTerm(segments) != null && !getSearchTerm(segments).isEmpty())
        || !TextUtils.isEmpty(getSelectedCategories(selectedListCategories)) ) {

            if (getSearchTerm(segments) != null ) {
                pageName = NATIVE_APP_SEARCH_RESULT;
            } else {
                pageName = NATIVE_APP_CATEGORIES + getSelectedCategories(selectedListCategories);
            }
        }
        return pageName;
    }

    @Override
    public TrackingParameter getTrackingParameter() {
        TrackingParameter trackingParameter = new TrackingParameter();

        // mediaCode holds the constructor's source argument; the advertisement pair is sent only
        // when it is non-empty.
        if (!TextUtils.isEmpty(mediaCode)) {
            trackingParameter.add(TrackingParameter.Parameter.ADVERTISEMENT, mediaCode);
            trackingParameter.add(TrackingParameter.Parameter.ADVERTISEMENT_ACTION, "c");
        }

        // categories
        // "Page Category"
        trackingParameter.add(TrackingParameter.Parameter.PAGE_CAT, "1", "mytoys_app");

        // buildCp52Parameter joins its argument, the platform and the app version, giving
        // "yes_Android_" followed by appVersion.
        trackingParameter.add(TrackingParameter.Parameter.PAGE, "52", buildCp52Parameter("yes"));

        //Number of products
        trackingParameter.add(TrackingParameter.Parameter.PAGE, "1", String.valueOf(numberOfProducts));

        //Page index
        trackingParameter.add(TrackingParameter.Parameter.PAGE, "6", String.valueOf(pageIndex));

        // A non-null searchTerm is only kept on search pages; otherwise the category labels and
        // the stored path are sent.
        if (searchTerm != null) {
            trackingParameter.add(TrackingParameter.Parameter.PAGE_CAT, "2", "search result");
            //27: Page type (psp = product search page)
            trackingParameter.add(TrackingParameter.Parameter.PAGE, "27", "psp");

            //Intern search term (parameter IS)
            trackingParameter.add(TrackingParameter.Parameter.INTERN_SEARCH, searchTerm);
        } else {
            trackingParameter.add(TrackingParameter.Parameter.PAGE_CAT, "2", "product category");
            trackingParameter.add(TrackingParameter.Parameter.PAGE_CAT, "3", categories);
        }

        // A null sort order is reported as "default".
        trackingParameter.add(TrackingParameter.Parameter.PAGE, "24", sortBy != null ? sortBy : "default");

        return trackingParameter;
    }

    /**
     * This page view produces no Adjust event, so callers receive null.
     */
    @Override
    public AdjustEvent getAdjustEvent() {
        return null;
    }
}
