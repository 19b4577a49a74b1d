/*
 * Decides where app start goes. On each resume it reads the app config for whichever of two shop
 * domains the helper detects. It then either opens that shop URL in a full-screen web view or
 * starts MainActivity, and finishes itself. Each domain has its own config subclass, so the config
 * is cast per domain before the same two fields are read. For any other domain the full-screen
 * flag is false, so MainActivity is started.
 */
package com.ralnenix.app.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralnenix.app.core.Main;
import com.ralnenix.app.core.MyToysAppConfig;
import com.ralnenix.app.core.kombishopping.ShoppingHubDomainHelper;
import com.ralnenix.app.core.mirapodo.MirapodoAppConfig;
import com.ralnenix.appconfig.ConfigManager;

public class SplashActivity extends AppCompatActivity {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that later getIntent calls return it instead of the launching
        // intent.
        setIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each cast below requires the config manager to return the subclass matching the detected
        // domain.
        ConfigManager configManager = Main.resolve(ConfigManager.class);
        final boolean isFullscreenWebview;
        final String shopUrl;
        if (ShoppingHubDomainHelper.isMytoys(this)) {
            MyToysAppConfig config = (MyToysAppConfig) configManager.getAppConfig();
            isFullscreenWebview = config.features.fullScreenWebviewEnabled;
            shopUrl = config.shopUrl;
        } else if (ShoppingHubDomainHelper.isMirapodo(this)) {
            MirapodoAppConfig config = (MirapodoAppConfig) configManager.getAppConfig();
            isFullscreenWebview = config.features.fullScreenWebviewEnabled;
            shopUrl = config.shopUrl;
        } else {
            isFullscreenWebview = false;
            shopUrl = null;
        }

        if (isFullscreenWebview) {
            NavigationHelper.openFullScreenWebview(this, shopUrl);
        } else {
            final Intent intent = new Intent(this, MainActivity.class);
            // SINGLE_TOP reuses a MainActivity already on top of the stack instead of creating
            // another. NO_ANIMATION suppresses the transition.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
        }
        // Finishing after either path keeps the splash screen out of the back stack.
        finish();
    }

}
