/*
 * Abstract host activity for an external web page. The constructor builds the controller with
 * itself as both activity and page-load callback, and the lifecycle hooks hand layout, menu and
 * navigation to it. onCreate must run before back presses or menu calls, because the controller
 * finds its views there. Back walks the web history before leaving the screen.
 */
package com.ralnenix.app.core.externalwebview;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.ralnenix.app.core.Main;

import de.telrelin.mobile.presentation.DependenciesInjector;
import de.telrelin.mobile.presentation.model.DeepLinkUtils;

public abstract class ExternalWebviewActivity extends AppCompatActivity implements ExternalWebviewCallback {

    public ExternalWebviewController controller;

    public ExternalWebviewActivity() {
        // Built in the constructor, before onCreate, so the tracking use case is resolved from the
        // dependency graph when the activity is instantiated.
        controller = new ExternalWebviewController(
                this,
                this,
                Main.resolve(DependenciesInjector.class)
                        .getAppComponent()
                        .getTrackingUseCase()
        );
    }

    @Override
    public void onBackPressed() {
        if (controller.getWebView().canGoBack()) {
            controller.getWebView().goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        controller.initialize();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        controller.inflateMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return controller.onMenuItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A deep link path on the intent is cleared by swapping in an empty intent, so it is
        // handled only once per intent.
        if (DeepLinkUtils.getDeepLinkPath(getIntent()) != null) {
            setIntent(new Intent());
        }
    }

    public void reloadWebView() {
        controller.reloadPage();
    }

}
