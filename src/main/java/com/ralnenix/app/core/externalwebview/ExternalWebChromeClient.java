/*
 * Forwards each page title the WebView reports to the controller, which shows it in the toolbar
 * unless a custom title was set; progress updates only reach the base class.
 */
package com.ralnenix.app.core.externalwebview;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class ExternalWebChromeClient extends WebChromeClient {

    public final ExternalWebviewController controller;

    public ExternalWebChromeClient(ExternalWebviewController controller) {
        this.controller = controller;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        controller.updateTitle(title);
    }

}
