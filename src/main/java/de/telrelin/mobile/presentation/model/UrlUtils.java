/*
 * Static string and URL helpers for shop links. They resolve relative links against a base URL,
 * read and write the page, sort and price parameters by regex, and classify links as product,
 * search, root or navigable. Most relative handling goes through resolveUrl, which forces an https
 * base, and the link classifiers build on extractProductId and isAbsoluteUrl. Parameters are found
 * by text matching, not by parsing, so the last occurrence of a name wins.
 */
package de.telrelin.mobile.presentation.model;

import android.net.Uri;
import android.text.TextUtils;

import de.telrelin.mobile.domain.model.filters.PriceFilter;
import de.telrelin.mobile.domain.model.product.MediaFile;
import de.telrelin.mobile.domain.model.product.Product;
import de.telrelin.mobile.domain.model.teaser.Sorting;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Helpers for URL manipulation
 */
public final class UrlUtils {

    /**
     * Passes on the value of the first selected sorting; a null list, or a list with none
     * selected, means no sort part.
     */
    public static String buildPriceSortQuery(PriceFilter priceFilter, List<Sorting> sortings) {
        if (sortings == null) {
            return buildPriceQuery(priceFilter, null);
        } else {
            for (Sorting sort : sortings
            ) {
                if (sort.isSelected()) {
                    return buildPriceQuery(priceFilter, sort.getValue());
                }
            }
            return buildPriceQuery(priceFilter, null);
        }
    }

    /**
     * Example: min 10.4 and max 99.6 selected with sort 'p' gives
     * '?pricemin=10&pricemax=100&sort=p'; a filter that is null or has not moved, with sort 'p',
     * gives '?sort=p', and with no sort either the result is an empty string.
     */
    public static String buildPriceQuery(PriceFilter priceFilter, String sort) {
        String priceQuery = "";
        boolean isFilterSelected = priceFilter != null && (priceFilter.getMinSelected() != priceFilter.getMinLimit()
                || priceFilter.getMaxSelected() != priceFilter.getMaxLimit());
        if (isFilterSelected) {
            priceQuery = "?pricemin=" + Math.round(priceFilter.getMinSelected()) + "&pricemax=" + Math.round(priceFilter.getMaxSelected());
        }
        if (!priceQuery.equals(""))
            return priceQuery + ((sort != null) ? ("&sort=" + sort) : "");
        else
            return (sort != null) ? ("?sort=" + sort) : "";
    }

    /**
     * Makes a {@code String} representing the url absolute and cleans trailing slash if necessary.
     * Adds the page parameter if the url has none and the page is greater than 1.
     *
     * @param urlString absolute or relative url string
     * @param page      page number to add
     * @return absolute url string
     */
    public static String makeAbsoluteUrl(String urlString, String baseUrl, int page) {
        if (urlString.endsWith("/")) {
            // cut/remove trailing slash
            urlString = urlString.substring(0, urlString.lastIndexOf('/'));
        }

        if (!isAbsoluteUrl(urlString)) {
            urlString = resolveUrl(urlString, baseUrl);
        }

        // A dangling '&clickurl=' with no value is dropped.
        if (!TextUtils.isEmpty(urlString) && urlString.endsWith("&clickurl=")) {
            urlString = urlString.replace("&clickurl=", "");
        }

        // Page 1 and lower are never added, and an existing page parameter is left as it is.
        if ((!TextUtils.isEmpty(urlString)) && (!urlString.contains("page=")) && (page > 1)) {
            if (urlString.contains("?"))
                urlString += "&page=" + page;
            else
                urlString += "?page=" + page;
        }
        return urlString;
    }

    /**
     * Keeps the non-null entries whose MIME type starts with 'audio' or 'application', in order;
     * the result is always a new list, empty when the product has no media.
     */
    public static List<MediaFile> getDownloadableMedia(Product product) {
        List<MediaFile> mediaFiles = product.getMediaFiles();
        List<MediaFile> downloadableMedia = new ArrayList<>();
        if (mediaFiles != null) {
            for (final MediaFile mediaFile : mediaFiles) {
                if (mediaFile != null && mediaFile.getMimeType() != null
                        && (mediaFile.getMimeType().startsWith("audio") || mediaFile.getMimeType().startsWith("application"))) {
                    downloadableMedia.add(mediaFile);
                }
            }
        }
        return downloadableMedia;
    }

    public static String resolveUrl(String urlString, String baseUrl) {
        // Absolute, empty or null input is returned as it is.
        if (!isAbsoluteUrl(urlString) && !TextUtils.isEmpty(urlString)) {
            String baseUri = baseUrl;

            if (!baseUri.endsWith("/")) {
                baseUri = baseUri + "/";
            }

            if (baseUri.startsWith("//")) {
                baseUri = baseUri.replaceFirst("//", "");
            }


            if (!baseUri.startsWith("https://")) {
                baseUri = "https://" + baseUri;
            }

            String host;
            try {
                final URL url = new URL(baseUri);
                host = url.getHost();
            } catch (MalformedURLException e) {
                // If the normalised base cannot be parsed, the relative input comes back
                // unresolved.
                return urlString;
            }

            // prepend host for case 'someHost/something'
            if (urlString.startsWith(host)) {
                return "https://" + urlString;
            }

            // append path for case '/something'
            if (urlString.startsWith("/")) {
                urlString = baseUri + urlString.substring(1);
            } else {
                urlString = baseUri + urlString;
            }
        }

        return urlString;
    }

    public static String getUrlPath(String urlString, String baseUrl) {
        // Resolves relative input first and returns the URL path; both '/' and unparsable input
        // map to an empty string.
        String path = "";
        if (!isAbsoluteUrl(urlString)) {
            urlString = resolveUrl(urlString, baseUrl);
        }
        try {
            final URL url = new URL(urlString);
            path = url.getPath();
            if (path.equalsIgnoreCase("/")) {
                path = "";
            }
        } catch (MalformedURLException e) {
            // do nothing
        }
        return path;
    }

    /**
     * Extracts page number from url and returns number of page.
     *
     * @param urlString to find page param
     * @return number of page
     */
    public static int getPageNumber(String urlString) {
        int pageNumber = 1;

        // The greedy '.*page=' keeps the text after the last 'page=', which is then cut at the
        // next '&'; 'a?page=3&s=x' gives 3, while a missing or non-numeric value leaves the
        // default of 1.
        if (!TextUtils.isEmpty(urlString) && urlString.contains("page=")) {
            urlString = urlString.replaceAll(".*page=", "");
            urlString = urlString.replaceAll("&.*", "");

            if (TextUtils.isEmpty(urlString)) {
                return 1;
            }

            try {
                if (!TextUtils.isEmpty(urlString)) {
                    pageNumber = Integer.parseInt(urlString);
                }
            } catch (NumberFormatException e) {
                // do nothing
            }
        }

        return pageNumber;
    }

    public static PriceFilter parsePriceFilter(String urlString) {
        PriceFilter priceFilter = null;

        // Both names must be present. The min text runs from the last 'pricemin=' to '&pricemax',
        // so '?pricemin=10&pricemax=50' gives 10 and 50, but '?pricemin=10&sort=x&pricemax=50'
        // leaves '10&sort=x', which fails to parse and returns null.
        if (!TextUtils.isEmpty(urlString) && urlString.contains("pricemin=") && urlString.contains("pricemax=")) {
            String priceMin = urlString.replaceAll(".*pricemin=", "");
            priceMin = priceMin.replaceAll("&pricemax(.*)", "");
            if (TextUtils.isEmpty(priceMin)) {
                return null;
            }

            try {
                int min = Integer.parseInt(priceMin);
                String priceMax = urlString.replaceAll(".*pricemax=", "");
                priceMax = priceMax.replaceAll("&.*", "");

                if (TextUtils.isEmpty(priceMax)) {
                    return null;
                }

                int max = Integer.parseInt(priceMax);
                priceFilter = new PriceFilter();
                priceFilter.setMinSelected(min);
                priceFilter.setMaxSelected(max);
            } catch (final NumberFormatException e) {
                // do nothing
            }
        }

        return priceFilter;
    }

    public static PriceFilter getPriceFilterOrParse(String urlString, PriceFilter priceFilter) {
        // A filter that is passed in wins, and the URL is parsed only when that filter is null.
        if (priceFilter == null) {
            priceFilter = parsePriceFilter(urlString);
        }

        return priceFilter;
    }

    /**
     * Removes the shopping list prefix and all slashes from the url.
     *
     * @param url shopping list url
     */
    public static String cleanShoppingListId(String url) {
        // Example: 'shopping-lists/abc/' becomes 'abc'; every slash is removed, not only the outer
        // ones.
        url = url.replace("shopping-lists/", "");
        return url.replaceAll("/", "");
    }

    /**
     * Extracts the product id from a product link.
     *
     * @param productLink link to extract id from
     * @param baseUrl     Base URL
     * @return product id
     */
    public static String extractProductId(String productLink, String baseUrl) {
        if (TextUtils.isEmpty(productLink)) {
            return null;
        }

        if (!isAbsoluteUrl(productLink)) {
            productLink = resolveUrl(productLink, baseUrl);
        }

        try {
            URL url = new URL(productLink);
            String urlPath = url.getPath();
            // Drops the leading slash and below one trailing slash, so the path '/x/' is compared
            // as 'x'.
            urlPath = urlPath.replaceFirst("/", "");

            if (TextUtils.isEmpty(urlPath)) {
                return null;
            }

            // check for last symbol if its '/'
            urlPath = urlPath.charAt(urlPath.length() - 1) == '/' ?
                    urlPath.substring(0, urlPath.length() - 1) : urlPath;


            // match suche/123456789
            if (urlPath.matches("(suche\\/)\\d{7,9}$")) {
                // matches() has to cover the whole path, so only 'suche/' followed by 7 to 9
                // digits and nothing else qualifies.
                return urlPath.replace("suche/", "");
            }

            // Otherwise the id is the text between the last '-' and the last '.', and it must be 7
            // to 9 digits: 'toy-car-1234567.html' gives '1234567', while 'toy-12.html', or a path
            // without both marks, gives null.
            int endIndex = urlPath.lastIndexOf('-');
            int beginIndex = urlPath.lastIndexOf('.');

            if (endIndex == -1 || beginIndex == -1 || endIndex >= beginIndex) {
                return null;
            }

            String id = urlPath.substring(endIndex + 1, beginIndex);

            if (id.matches("[0-9]+") && id.length() >= 7 && id.length() <= 9) {
                return id;
            }
        } catch (MalformedURLException e) {
            // do nothing
        }

        return null;
    }

    /**
     * Returns the given sort order, or the sort parameter of the url if none is given.
     *
     * @param urlString url to read the sort parameter from
     * @param sortOrder preferred sort order
     * @return sort order or null
     */
    public static String getSortOrder(String urlString, String sortOrder) {
        if (!TextUtils.isEmpty(sortOrder)) {
            return sortOrder;
        }

        // The value after the last 'sort=', up to the next '&', is used, so '?a=1&sort=price&b=2'
        // gives 'price'.
        if (!TextUtils.isEmpty(urlString) && urlString.contains("sort=")) {
            urlString = urlString.replaceAll(".*sort=", "");
            urlString = urlString.replaceAll("&.*", "");

            if (TextUtils.isEmpty(urlString)) {
                return null;
            }

            return urlString;
        }

        return null;
    }

    public static boolean hasProductId(String link, String baseUrl) {
        return !TextUtils.isEmpty(extractProductId(link, baseUrl));
    }

    public static boolean isAbsoluteUrl(String itemUrl) {
        // Any text starting with 'http' counts, which covers both http and https.
        return !TextUtils.isEmpty(itemUrl) && itemUrl.startsWith("http");
    }

    public static boolean containsAnyIgnoreCase(String itemUrl, List<String> paramsToIgnore) {
        // Both sides are lowercased before the substring test; an empty list gives false.
        itemUrl = itemUrl.toLowerCase();
        for (String itemToIgnore : paramsToIgnore) {
            itemToIgnore = itemToIgnore.toLowerCase();
            if (itemUrl.contains(itemToIgnore)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isNavigableLink(String link, String baseUrl) {
        // Order matters: product links are rejected before search links are accepted, so a search
        // link that also yields a product id, such as '/suche/1234567', is not navigable. Relative
        // links are accepted, while absolute ones need the base URL's host, compared
        // case-insensitively, and a path other than empty or '/'; an unparsable link or base gives
        // false.
        if (TextUtils.isEmpty(link)) {
            return false;
        }
        if (hasProductId(link, baseUrl)) {
            return false;
        }

        if (isSearchUrl(link) && !hasProductId(link, baseUrl)) {
            return true;
        }
        if (!isAbsoluteUrl(link)) {
            return true;
        }

        try {
            URL itemUri = new URL(link);
            String host = itemUri.getHost();
            URL endpoint = new URL(baseUrl);

            if (!endpoint.getHost().equalsIgnoreCase(host)) {
                return false;
            }

            if (!TextUtils.isEmpty(itemUri.getPath()) && !itemUri.getPath().equalsIgnoreCase("/")) {
                return true;
            }
        } catch (MalformedURLException e) {
            // do nothing
        }

        return false;
    }

    public static boolean isSearchUrl(String link) {
        // Null gives false; otherwise any occurrence of '/suche/' counts.
        return (link != null) && link.contains("/suche/");
    }

    public static boolean isShoppingListUrl(String link) {
        return link.startsWith("shopping-lists/");
    }

    public static boolean isRootUrl(String resultLink, String baseUrl) {

        // After resolving, the result is true when the path is empty or just '/'; an unparsable
        // result gives false.
        resultLink = resolveUrl(resultLink, baseUrl);

        try {
            URL urlWrap = new URL(resultLink);
            String path = urlWrap.getPath();

            if (TextUtils.isEmpty(path)) {
                return true;
            } else {
                String link = path.replaceFirst("/", "");
                return TextUtils.isEmpty(link);
            }
        } catch (MalformedURLException e) {
            return false;
        }
    }

    /**
     * Builds a new URL from baseUrl with rawUrl's query: getQuery already decodes it once, and
     * URLDecoder decodes it again, turning '+' into a space. The result is set as an
     * already-encoded query, so it is not escaped again. rawUrl's scheme, host and path are
     * dropped, and any query on baseUrl is replaced, or removed when rawUrl has none.
     */
    public static String rebuildUrlWithDecodedQuery(String rawUrl, String baseUrl) {
        Uri uri = Uri.parse(rawUrl);
        String query = uri.getQuery();

        if (query != null && !query.isEmpty()) {
            try {
                query = URLDecoder.decode(query, "UTF-8");
            } catch (UnsupportedEncodingException ignored) {
            }
        }
        return Uri.parse(baseUrl)
                .buildUpon()
                .encodedQuery(query)
                .build()
                .toString();
    }
}
