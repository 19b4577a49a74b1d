/*
 * Bridges WebView callbacks to an external web view controller. Each page start and page finish is
 * passed on with its URL, and load errors reach the controller only for the main frame. The
 * superclass method always runs first, so the base client's behaviour is kept.
 */
package com.ralnenix.app.core.externalwebview;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Forwards page starts, page ends and main-frame load errors to the controller.
 */
public class ExternalWebViewClient extends WebViewClient {

    public final ExternalWebviewController controller;

    public ExternalWebViewClient(ExternalWebviewController controller) {
        this.controller = controller;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        controller.onPageStarted(url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        controller.onPageFinished(url);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Errors from sub-resources such as images or scripts are dropped; only a failed page
        // itself is reported.
        if (request.isForMainFrame()) {
            // String.valueOf turns a null description into the text "null" instead of passing null
            // on.
            controller.reportError(error.getErrorCode(), request.getUrl().toString(), String.valueOf(error.getDescription()));
        }
    }
}
