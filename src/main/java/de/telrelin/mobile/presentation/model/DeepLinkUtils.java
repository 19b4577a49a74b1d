/*
 * Static helpers that read and classify deep links and web links. getDeepLinkPath turns the
 * starting intent into a path string, and the is... checks then test that string by plain
 * substring search. Other helpers pull the campaign code, the mc and referral query parameters or
 * the caller's referrer, and a group of methods compare URL paths. No state is kept between calls.
 */
package de.telrelin.mobile.presentation.model;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import de.telrelin.mobile.domain.model.config.AppConfig;

public class DeepLinkUtils {

    public static final CharSequence OPEN_SETTINGS = "openSettings";
    public static final CharSequence OPEN_IN_APP_RATING = "openInAppRating";
    public static final CharSequence OPEN_TUTORIAL = "openTutorial";
    public static final CharSequence SHOPPING_HUB = "shoppingHub";

    /**
     * This check and the similar ones below are substring tests, so the marker may appear anywhere
     * in the path, including its query.
     */
    public static boolean isOpenSettings(String deepLinkPath) {
        return deepLinkPath.contains(OPEN_SETTINGS);
    }

    public static boolean isOpenInAppRating(String deepLinkPath) {
        return deepLinkPath.contains(OPEN_IN_APP_RATING);
    }

    public static boolean isOpenTutorial(String deepLinkPath) {
        return deepLinkPath.contains(OPEN_TUTORIAL);
    }

    public static boolean isShoppingHub(String deepLinkPath) {
        return deepLinkPath.contains(SHOPPING_HUB);
    }

    /**
     * The pattern .*mc= is greedy, so the text up to the last 'mc=' (after lowercasing) is
     * replaced by the prefix mc%3D, and everything from the next '&' is cut; 'x?mc=AB.c_d&y=1'
     * becomes 'mc%3Dab.c_d', and the swap below then gives 'mc%3Dab_c.d'. The result is null when
     * the original path has no 'mc='.
     */
    public static String getCampaignCode(String deepLinkPath) {
        String campaignCode = null;

        if (deepLinkPath.contains("mc=")) {
            campaignCode = deepLinkPath
                    .toLowerCase()
                    .replaceAll(".*mc=", "mc%3D")
                    .replaceAll("&.*", "");
        }
        // swap dots and underscores in the campaign code
        if (!TextUtils.isEmpty(campaignCode)) {
            // The swap is done in a single pass over the array, so a character that was just
            // swapped is never swapped back.
            char[] campaignCodeArray = campaignCode.toCharArray();

            for (int i = 0; i < campaignCodeArray.length; i++) {
                if (campaignCodeArray[i] == '.') {
                    campaignCodeArray[i] = '_';
                } else if (campaignCodeArray[i] == '_') {
                    campaignCodeArray[i] = '.';
                }
            }
            return String.copyValueOf(campaignCodeArray);
        }
        return null;
    }

    /**
     * Returns the decoded value of the first mc parameter, or null when there is none.
     */
    public static String getMcQueryParam(String link) {
        final Uri uri = Uri.parse(link);
        if (uri == null) {
            return null;
        }
        return uri.getQueryParameter("mc");
    }

    // Returns the activity's referrer if available,
    // otherwise the android REFERRER extra of its intent
    public static String getReferrer(Activity callingActivity) {
        String mcQueryParam = null;
        // Activity.getReferrer is only called on API 22 and up, where it exists; on older devices
        // the intent extra is the only source.
        if (Build.VERSION.SDK_INT >= 22) {
            Uri referrer = callingActivity.getReferrer();
            if (referrer != null) {
                return referrer.toString();
            }
        }

        final Uri referrerUri = callingActivity.getIntent().getParcelableExtra(Intent.EXTRA_REFERRER);
        if (referrerUri != null) {
            mcQueryParam = referrerUri.toString();
        }

        return mcQueryParam;
    }

    public static String getReferralId(String link) {
        final Uri uri = Uri.parse(link);
        if (uri == null) {
            return null;
        }
        // 'ref' takes precedence, and 'tduid' is read only when 'ref' is absent.
        String referralId = uri.getQueryParameter("ref");
        if (referralId == null) {
            referralId = uri.getQueryParameter("tduid");
        }
        return referralId;
    }

    public static boolean isBabyNameGenerator(String deepLinkPath) {
        return deepLinkPath.contains("baby-name-generator");
    }

    public static boolean isWishlistHome(String deepLinkPath) {
        return deepLinkPath.contains("wishlist/home");
    }

    public static boolean isWishlistSharedPath(String deepLinkPath, AppConfig appConfig) {
        // Matches the configured wishlist shared path anywhere in the link.
        return deepLinkPath.contains(appConfig.wishlists.getSharedPath());
    }

    /**
     * @param startIntent the intent that started the app
     * @return web links unchanged, app scheme links without their scheme prefix,
     * or null if the link is missing or not recognised.
     */
    public static String getDeepLinkPath(Intent startIntent) {

        if (startIntent == null) {
            return null;
        }

        String deepLinkPath = startIntent.getDataString();

        if (!TextUtils.isEmpty(deepLinkPath)) {
            final Uri uri = Uri.parse(deepLinkPath);

            // Scheme matching is exact and case-sensitive; web links are returned whole, query
            // included.
            if (uri.getScheme().equals("http") || uri.getScheme().equals("https")) {
                return deepLinkPath;
            }

            if (uri.getScheme().equals("mytoys")) {
                deepLinkPath = uri.toString().replace("mytoys://", "");
            } else if (uri.getScheme().equals("mirapodo")) {
                deepLinkPath = uri.toString().replace("mirapodo://", "");
            } else {
                deepLinkPath = null;
            }

            return deepLinkPath;
        }

        return null;
    }

    /**
     * This method and the four below behave alike: the second argument is parsed as a Uri, and the
     * result is true only when its path, e.g. '/toys' from a full link, occurs as a substring of
     * originalURL; a link with no path gives false.
     */
    public static boolean hasUrlPath(String originalURL, String deeplinkUrl) {

        final Uri uri = Uri.parse(deeplinkUrl);
        String urlPath = uri.getPath();
        if (urlPath == null) return false;

        return originalURL.contains(urlPath);
    }

    public static boolean isPathInUrl(String originalURL, String deeplinkUrl) {

        final Uri uri = Uri.parse(deeplinkUrl);
        String urlPath = uri.getPath();
        if (urlPath == null) return false;

        return originalURL.contains(urlPath);
    }

    public static boolean matchesUrlPath(String originalURL, String urlPath) {

        final Uri uri = Uri.parse(urlPath);
        String path = uri.getPath();
        if (path == null) return false;

        return originalURL.contains(path);
    }

    public static boolean containsUrlPath(String originalURL, String urlPath) {

        final Uri uri = Uri.parse(urlPath);
        String path = uri.getPath();
        if (path == null) return false;

        return originalURL.contains(path);
    }

    public static boolean isSameUrlPath(String originalURL, String deeplinkUrl) {

        final Uri uri = Uri.parse(deeplinkUrl);
        String urlPath = uri.getPath();
        if (urlPath == null) return false;

        return originalURL.contains(urlPath);
    }
}
