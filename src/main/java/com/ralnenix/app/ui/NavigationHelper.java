package com.ralnenix.app.ui;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.MailTo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.webkit.URLUtil;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ralnenix.app.core.WebViewCookieSync;
import com.ralnenix.app.core.TutorialManager;
import com.ralnenix.app.core.kombishopping.ShoppingHubFeedbackListener;
import com.ralnenix.app.core.ShoppingHubLauncher;
import com.ralnenix.base.ui.ActivityDelegate;

import de.telrelin.mobile.R;
import de.telrelin.mobile.domain.model.product.MediaFile;
import de.telrelin.mobile.presentation.view.BabynameSplashActivity;
import de.telrelin.mobile.presentation.view.DowntimeActivity;
import de.telrelin.mobile.presentation.view.ErrorFragment;
import de.telrelin.mobile.presentation.view.SimpleWebViewFragment;

/**
 * Helper class for providing utility methods to Activities
 */
public final class NavigationHelper {

    /**
     * Starts the MainActivity
     *
     * @param activityUnderAppContext the AppCompatActivity used for navigation
     */
    public static void closeAllScreens(AppCompatActivity activityUnderAppContext) {
        // Every launcher bails out on a null or finishing activity so that no activity is started
        // from a dying context.
        if (activityUnderAppContext == null || activityUnderAppContext.isFinishing()) {
            return;
        }
        Intent intent = new Intent(activityUnderAppContext, MainActivity.class);
        // clear the activities on top of it
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activityUnderAppContext.startActivity(intent);
    }

    /**
     * Starts the BabynameSplashActivity with the given media code.
     *
     * @param activityUnderAppContext the AppCompatActivity used for navigation
     * @param filterPath              media code passed to the activity
     */
    public static void openBabyNameGenerator(AppCompatActivity activityUnderAppContext, String filterPath) {
        if (activityUnderAppContext == null || activityUnderAppContext.isFinishing()) {
            return;
        }
        Intent intent = new Intent(activityUnderAppContext, BabynameSplashActivity.class);
        intent.putExtra("mediacode", filterPath);
        activityUnderAppContext.startActivity(intent);
    }

    /**
     * Starts the CategoriesActivity with the given filter path and screen id.
     *
     * @param activityUnderAppContext the AppCompatActivity used for navigation
     * @param filterPath              path for filtering
     */
    public static void openProductCategories(AppCompatActivity activityUnderAppContext, String filterPath, String screenId) {
        if (activityUnderAppContext == null || activityUnderAppContext.isFinishing()) {
            return;
        }
        Intent intent = new Intent(activityUnderAppContext, CategoriesActivity.class);
        intent.putExtra("de.telrelin.mobile.FILTER_PATH", filterPath);
        intent.putExtra("de.telrelin.mobile.SCREEN_ID_PARAM", screenId);
        activityUnderAppContext.startActivity(intent);
    }

    /**
     * Initializes the Dial intent.
     *
     * @param activityUnderAppContext the AppCompatActivity used for navigation
     * @param phoneNumber             the number to call
     */
    public static void openDialer(AppCompatActivity activityUnderAppContext, String phoneNumber) {
        if (activityUnderAppContext == null || activityUnderAppContext.isFinishing()) {
            return;
        }
        // The number is parsed as given, so callers must pass a full "tel:" URI and not a bare
        // number.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(phoneNumber));
        // This flag marks the launch as not user-initiated, so the current activity does not
        // receive its onUserLeaveHint callback.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        activityUnderAppContext.startActivity(intent);
    }

    public static void showDowntime(AppCompatActivity activityUnderAppContext) {
        if (activityUnderAppContext == null || activityUnderAppContext.isFinishing()) {
            return;
        }
        Intent intent = new Intent(activityUnderAppContext, DowntimeActivity.class);
        activityUnderAppContext.startActivity(intent);
    }

    /**
     * Adds the error fragment under the given tag if it is not present yet
     *
     * @param activityUnderAppContext the AppCompatActivity used for navigation
     * @param fragmentName            string name of the fragment that is going to be shown
     */
    public static void openErrorScreen(AppCompatActivity activityUnderAppContext, String fragmentName) {
        if (activityUnderAppContext == null || activityUnderAppContext.isFinishing()) {
            return;
        }
        FragmentManager fragmentManager = activityUnderAppContext.getSupportFragmentManager();
        Fragment fragmentContainer = fragmentManager.findFragmentByTag(fragmentName);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The fragment is added with its back-stack entry only when no fragment holds this tag.
        // Otherwise the existing one is handed to the transaction.
        if (fragmentContainer == null) {
            ErrorFragment errorFragment = ErrorFragment.newInstance();
            transaction.add(R.id.fl_container, errorFragment, fragmentName);
            transaction.addToBackStack(fragmentName);
            transaction.commitAllowingStateLoss();
        } else {
            // This transaction is never committed, so nothing changes for an already present
            // fragment.
            transaction.show(fragmentContainer);
        }
    }

    /**
     * Starts the intent without treating the launch as a user action.
     *
     * @param activityUnderAppContext the AppCompatActivity used for navigation
     * @param intent                  the intent
     */
    public static void startIntentInNewTask(AppCompatActivity activityUnderAppContext, Intent intent) {
        if (activityUnderAppContext == null || activityUnderAppContext.isFinishing()) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        activityUnderAppContext.startActivity(intent);
    }

    /**
     * Opens the external url.
     *
     * @param url               url
     * @param activityDelegate  activity delegate
     * @param displayDefaultTtl flag passed on to the intent
     */
    public static void openExternalUrl(String url, ActivityDelegate activityDelegate, boolean displayDefaultTtl) {
        // Unlike the other launchers, this one has no null or finishing guard, and a null delegate
        // throws.
        Intent intent = activityDelegate.createActivityIntent(AppExternalWebViewActivity.class);
        intent.putExtra("INTENT_EXTRA_URL", url);

        WebViewCookieSync.putToolbarExtras(intent, displayDefaultTtl);
        activityDelegate.startActivity(intent);
    }

    /**
     * Starts a new activity with filter path and screen id.
     *
     * @param activityUnderAppContext app context activity
     * @param filterPath
     */
    public static void openProductFiltersOverview(AppCompatActivity activityUnderAppContext, String filterPath, String screenId) {
        if (activityUnderAppContext == null || activityUnderAppContext.isFinishing()) {
            return;
        }
        Intent intent = new Intent(activityUnderAppContext, FiltersActivity.class);
        intent.putExtra("de.telrelin.mobile.FILTER_PATH", filterPath);
        intent.putExtra("de.telrelin.mobile.SCREEN_ID_PARAM", screenId);
        activityUnderAppContext.startActivity(intent);
    }

    /**
     * Starts an activity representing an image. (Eg. Award info image)
     * @param activityUnderAppContext
     * @param imageUrl
     */
    public static void openFullScreenPicture(AppCompatActivity activityUnderAppContext, String imageUrl) {
        // This launcher has no finishing guard. It fades the image activity in with a custom
        // animation in place of the default transition.
        Intent intent = new Intent(activityUnderAppContext, AwardInfoImageActivity.class);
        intent.putExtra("de.telrelin.mobile.URL_PATH", imageUrl);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(activityUnderAppContext, R.anim.fast_alpha, R.anim.no_alpha);
        activityUnderAppContext.startActivity(intent, options.toBundle());
    }

    /**
     * Starts a full screen webview for url.
     *
     * @param activityUnderAppContext
     * @param url
     */
    public static void openFullScreenWebview(AppCompatActivity activityUnderAppContext, String url) {
        if (activityUnderAppContext == null || activityUnderAppContext.isFinishing()) {
            return;
        }
        Intent fullScreenWebViewIntent = new Intent(activityUnderAppContext, FullScreenWebviewActivity.class);
        fullScreenWebViewIntent.putExtra("com.ralnenix.app.ui.URL_PARAM", url);
        activityUnderAppContext.startActivity(fullScreenWebViewIntent);
        // finishAffinity is called after the start, so every activity of this task closes and the
        // full-screen web view is left alone.
        activityUnderAppContext.finishAffinity();
    }

    /**
     * Displays an in-app feedback dialog
     *
     * @param shoppingHubFeedbackListener shoppingHubFeedbackListener
     */
    public static void openInAppFeedback(ShoppingHubFeedbackListener shoppingHubFeedbackListener) {
        shoppingHubFeedbackListener.showInAppFeedback();
    }

    /**
     * Opens the default mail application
     *
     * @param activityUnderAppContext app context activity
     * @param uri                     mail uri
     */
    public static void openMailApp(AppCompatActivity activityUnderAppContext, String uri) {
        if (activityUnderAppContext == null || activityUnderAppContext.isFinishing()) {
            return;
        }
        // Use MailTo to collect details
        MailTo details = MailTo.parse(uri);
        Intent intent = new Intent(Intent.ACTION_SEND);

        // Properly fill intent data
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{details.getTo()});
        intent.putExtra(Intent.EXTRA_TEXT, details.getBody());
        intent.putExtra(Intent.EXTRA_SUBJECT, details.getSubject());
        intent.putExtra(Intent.EXTRA_CC, details.getCc() == null ? null : new String[]{details.getCc()});
        // Limits the chooser to apps that handle email.
        intent.setType("message/rfc822"); // MIME type of email message

        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        activityUnderAppContext.startActivity(intent);
    }

    /**
     * Opens the order activity.
     *
     * @param activityUnderAppContext app context activity
     * @param url                     url that should be open
     */
    public static void openCheckout(AppCompatActivity activityUnderAppContext, String url) {
        if (activityUnderAppContext == null || activityUnderAppContext.isFinishing()) {
            return;
        }
        Intent intent = new Intent(activityUnderAppContext, OrderActivity.class);
        intent.putExtra("de.telrelin.mobile.URL_PATH", url);
        activityUnderAppContext.startActivity(intent);
    }

    /**
     * Opens the profile activity.
     *
     * @param activityUnderAppContext app context activity
     * @param url                     url that should be open
     */
    public static void openProfile(AppCompatActivity activityUnderAppContext, String url) {
        if (activityUnderAppContext == null || activityUnderAppContext.isFinishing()) {
            return;
        }
        Intent intent = new Intent(activityUnderAppContext, ProfileActivity.class);
        intent.putExtra("de.telrelin.mobile.URL_PATH", url);
        activityUnderAppContext.startActivity(intent);
    }

    /**
     * Opens the registration.
     * @param activityUnderAppContext
     * @param url
     */
    public static void openRegistration(AppCompatActivity activityUnderAppContext, String url) {
        if (activityUnderAppContext == null || activityUnderAppContext.isFinishing()) {
            return;
        }
        Intent intent = new Intent(activityUnderAppContext, RegistrationActivity.class);
        intent.putExtra("de.telrelin.mobile.URL_PATH", url);
        activityUnderAppContext.startActivity(intent);
    }

    /**
     * Launches the shoppingHub module.
     * @param activityUnderAppContext
     */
    public static void openShoppingHub(AppCompatActivity activityUnderAppContext, ShoppingHubLauncher shoppingHubLauncher) {
        shoppingHubLauncher.launchShoppingHub(activityUnderAppContext);
    }

    /**
     * Shows the tutorial view.
     * @param tutorialManager
     */
    public static void openTutorial(TutorialManager tutorialManager) {
        tutorialManager.showTutorial();
    }

    public static void openReviewsWebView(AppCompatActivity activity, String url, String titleBar) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        String simpleWebViewTag = "SimpleWebViewFragment";
        // The fragment gets "SimpleWebViewFragment" but is added under "WebViewWithTitleFragment".
        // A lookup by tag must use the second name.
        SimpleWebViewFragment fragment = SimpleWebViewFragment.build(url, titleBar, simpleWebViewTag);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fl_container, fragment, "WebViewWithTitleFragment");
        // Using a null back-stack name still adds an entry, so back closes the web view. There is
        // no duplicate check, so each call stacks another one.
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    public static void openMediaFile(AppCompatActivity activity, MediaFile mediaFile) {
        // A media file with a null URI is ignored without any feedback.
        if (mediaFile.getUri() != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            String mimeType = mediaFile.getMimeType();

            if (mimeType == null || mimeType.isEmpty()) {
                mimeType = "*/*";
            }

            intent.setDataAndType(Uri.parse("https://" + mediaFile.getUri()), mimeType);
            startIntentInNewTask(activity, Intent.createChooser(intent, ""));
        }
    }

    /**
     * Initializes the URI intent.
     *
     * @param activityUnderAppContext the AppCompatActivity used for navigation
     * @param uri                     the uri to go to
     */
    public static void openDocument(AppCompatActivity activityUnderAppContext, String uri) {
        if (activityUnderAppContext == null || activityUnderAppContext.isFinishing()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        activityUnderAppContext.startActivity(intent);
    }

    /**
     * Restarts the app.
     *
     * @param activity the activity used to restart the app
     */
    public static void restartApp(AppCompatActivity activity) {
        if(activity != null && !activity.isFinishing()) {
            // Waits 800 ms before the restart, so pending UI work can finish first.
            int waitingTime = 800;
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Order: the current task is closed, a fresh launch task is started, then the
                    // process is killed, so no old state lives on.
                    activity.finishAffinity();
                    Context context = activity.getBaseContext();
                    String packageName = context.getPackageName();
                    // getLaunchIntentForPackage returns null when no launcher activity exists, and
                    // addFlags would then throw.
                    Intent i = context.getPackageManager().getLaunchIntentForPackage(packageName);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(i);
                    System.exit(0);
                }
            }, waitingTime);
        }
    }

    /**
     * Removes the fragment
     *
     * @param activity
     * @param fragmentTag
     */
    public static void removeFragment(AppCompatActivity activity, String fragmentTag) {
        if (activity != null && !activity.isFinishing()) {
            // The cast assumes the tagged fragment is an ErrorFragment. Any other type under this
            // tag throws ClassCastException.
            ErrorFragment errorFragment = (ErrorFragment) activity.getSupportFragmentManager().findFragmentByTag(fragmentTag);
            if (errorFragment != null) {
                FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                transaction.remove(errorFragment);
                transaction.commitAllowingStateLoss();
            }
        }
    }

    /**
     * Downloads the file.
     * @param activity the activity providing the download service
     * @param url to download from
     */
    public static void downloadFile(AppCompatActivity activity, String url) {
        if (activity != null && !activity.isFinishing()) {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            // The download goes to Downloads under a file name derived from the URL.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, null, null));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.allowScanningByMediaScanner();

            DownloadManager downloadManager = ((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
            // The system can return no download service, and the request is then dropped.
            if (downloadManager == null) {
                return;
            }
            downloadManager.enqueue(request);
        }
    }
}
