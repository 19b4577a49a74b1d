/*
 * Notified with the URL each time the web view finishes loading a page.
 */
package com.ralnenix.app.core.externalwebview;

public interface ExternalWebviewCallback {

    void onPageLoaded(String url);

}
