/*
 * Drives a screen that shows one URL in a WebView. initialize reads the launch intent, inflates
 * the layout, styles the toolbar from extras, wires the web and chrome clients, and loads the URL.
 * The clients call back into onPageStarted, onPageFinished and updateTitle, which toggle the
 * progress bar, stop the refresh spinner and set the title or host subtitle. The intent and view
 * fields stay null until initialize runs, so most other methods depend on it having been called
 * first.
 */
package com.ralnenix.app.core.externalwebview;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.telrelin.mobile.R;
import de.telrelin.mobile.domain.exceptions.AppException;
import de.telrelin.mobile.domain.interactor.TrackingUseCase;

import java.net.URI;

public class ExternalWebviewController {

    public final ExternalWebviewActivity activity;
    public final ExternalWebviewCallback listener;
    /**
     * Both clients are created with this controller at construction; initialize attaches them to
     * the web view.
     */
    public final ExternalWebViewClient webViewClient = new ExternalWebViewClient(this);
    public final ExternalWebChromeClient chromeClient = new ExternalWebChromeClient(this);
    public final TrackingUseCase errorReporter;

    public Intent intent;
    public SwipeRefreshLayout swipeRefresh;
    public WebView webView;
    public ProgressBar progressBar;
    public Toolbar toolbar;
    /**
     * Starts false, so page titles and host subtitles are shown unless a title extra sets this to
     * true.
     */
    public boolean hasCustomTitle = false;

    public ExternalWebviewController(ExternalWebviewActivity activity, ExternalWebviewCallback listener, TrackingUseCase errorReporter) {
        this.activity = activity;
        this.listener = listener;
        this.errorReporter = errorReporter;
    }

    /**
     * Called from initialize after the toolbar is found; each extra is read as an int resource id.
     * A title extra also sets hasCustomTitle, which stops page titles and host subtitles from
     * replacing it. The navigation icon falls back to the back arrow, and tapping it finishes the
     * activity rather than going back in web history.
     */
    public final void configureToolbar() {
        if (intent.hasExtra("TOOLBAR_COLOR")) {
            toolbar.setBackgroundResource(intent.getIntExtra("TOOLBAR_COLOR", R.attr.colorPrimary));
        }

        if (intent.hasExtra("TOOLBAR_TITLE")) {
            hasCustomTitle = true;
            toolbar.setTitle(intent.getIntExtra("TOOLBAR_TITLE", 0));
        }

        // Set back button
        if (intent.hasExtra("TOOLBAR_BACK_BUTTON")) {
            toolbar.setNavigationIcon(intent.getIntExtra("TOOLBAR_BACK_BUTTON", R.drawable.ic_action_back));
        } else {
            toolbar.setNavigationIcon(R.drawable.ic_action_back);
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity(ExternalWebviewController.this).finish();
            }
        });
    }

    public WebView getWebView() {
        return webView;
    }

    /**
     * The intent is read first because configureToolbar and the swipe check use it. Setting an
     * empty title on the support action bar clears its default label before any extra or page
     * title is applied.
     */
    public void initialize() {
        intent = activity.getIntent();

        activity.setContentView(R.layout.activity_external_webview);

        toolbar = activity.findViewById(R.id.toolbar);
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setTitle("");
        configureToolbar();

        webView = activity.findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(chromeClient);

        swipeRefresh = activity.findViewById(R.id.external_webview_swipe_container);
        // Swipe to refresh is on unless the extra is explicitly false; a refresh reloads the page
        // and onPageFinished stops the spinner.
        if (intent != null && intent.getBooleanExtra("ENABLE_SWIPE_TO_REFRESH", true) == true) {
            swipeRefresh.setEnabled(true);
            swipeRefresh.setOnRefreshListener(() -> onSwipeRefresh());
        } else {
            swipeRefresh.setEnabled(false);
        }
        progressBar = activity.findViewById(R.id.progress_bar);
        String url = intent.getStringExtra("INTENT_EXTRA_URL");
        // A missing or blank URL throws after the views are set up, so onCreate fails instead of
        // showing an empty page.
        if (url == null || url.trim().isEmpty()) {
            throw new IllegalArgumentException("INTENT_EXTRA_URL not set.");
        }
        webView.loadUrl(url);
    }

    private void onSwipeRefresh() {
        webView.reload();
    }

    public static ExternalWebviewActivity getActivity(ExternalWebviewController externalWebviewController) {
        return externalWebviewController.activity;
    }

    /**
     * Without the external button extra, the open_with item keeps the visibility the menu resource
     * gives it; with it, the item is shown and enabled only when the extra is true.
     */
    public void inflateMenu(Menu menu) {
        activity.getMenuInflater().inflate(R.menu.activity_internal_webview, menu);

        if (hasExternalButtonExtra()) {

            MenuItem externalButton = menu.findItem(R.id.open_with);

            boolean isButtonEnabled = intent.getBooleanExtra("TOOLBAR_EXTERNAL_BUTTON", true);
            externalButton.setEnabled(isButtonEnabled);
            externalButton.setVisible(isButtonEnabled);
        }
    }

    /**
     * Returns true only for the three items it handles, so the activity passes other items on to
     * its superclass. Each action uses the web view's current URL, which can differ from the
     * launch URL after navigation.
     */
    public boolean onMenuItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.open_with) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(webView.getUrl()));
            activity.startActivity(intent);
            return true;
        } else if (item.getItemId() == R.id.copy_link) {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("URL", webView.getUrl()));
            return true;
        } else if (item.getItemId() == R.id.share) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, webView.getUrl());
            sendIntent.setType("text/plain");
            activity.startActivity(sendIntent);
            return true;
        } else {
            return false;
        }
    }

    public void onPageFinished(String url) {
        progressBar.setVisibility(View.GONE);
        this.swipeRefresh.setRefreshing(false);
        listener.onPageLoaded(url);
    }

    /**
     * The progress bar is shown before the custom-title check, so it appears for every page. The
     * subtitle is the URL's host, and URI.create throws IllegalArgumentException when the string
     * is not a valid URI.
     */
    public void onPageStarted(String url) {
        progressBar.setVisibility(View.VISIBLE);
        if (hasCustomTitle) {
           return;
        }
        URI uri = URI.create(url);
        toolbar.setSubtitle(uri.getHost());
    }

    public void updateTitle(String title) {
        if (hasCustomTitle) {
            return;
        }
        toolbar.setTitle(title);
    }

    /**
     * Sends three separate tracking events under one event name, one each for code, URL and
     * message; an AppException from any of them skips the rest and is swallowed.
     */
    public void reportError(int errorCode, String failingUrl, String description) {
        try {
            errorReporter.execute(new TrackingUseCase.Input("EXTERNAL_WEBVIEW_ERROR", "ERROR_CODE", Integer.toString(errorCode)));
            errorReporter.execute(new TrackingUseCase.Input("EXTERNAL_WEBVIEW_ERROR", "URL", failingUrl));
            errorReporter.execute(new TrackingUseCase.Input("EXTERNAL_WEBVIEW_ERROR", "ERROR_MESSAGE", description));
        } catch (AppException e) {
            // we can't do anything here
        }
    }

    public void reloadPage() {
        webView.reload();
    }

    public final boolean hasExternalButtonExtra() {
        return intent.hasExtra("TOOLBAR_EXTERNAL_BUTTON");
    }

}
