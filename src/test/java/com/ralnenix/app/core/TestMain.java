/*
 * Prepares the process for each Robolectric test before the app's own startup runs. In order, it
 * starts the back end through ShopScreen, resets state that earlier tests left in the shared class
 * loader, creates and attaches every content provider listed for the package, plants a debug log
 * tree, and only then calls super.onCreate(). A failure in any preparation step is rethrown
 * unchecked, so the test fails before Main starts. After each test, ShopScreen.close() runs; the
 * other two lifecycle hooks do nothing.
 */
package com.ralnenix.app.core;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import com.ralnenix.app.ui.ShopScreen;
import java.lang.reflect.Method;
import org.robolectric.TestLifecycleApplication;

/**
 * Main as a device starts it. Robolectric picks this class over the manifest's Main (same package,
 * "Test" before the name). The platform creates the manifest's content providers before
 * Application.onCreate (WorkManager's initializer, Picasso's context); Robolectric leaves that out,
 * so it is done here, then Main starts as it is, against the stand-in back end (started first, as
 * the shop's servers run before the app). Its log (Timber) goes to the console.
 */
public class TestMain extends Main implements TestLifecycleApplication {
    @Override
    public void onCreate() {
        try {
            ShopScreen.backend();
            // A new process has no WorkManager yet, nor DataModule's screen scopes (filter state and
            // caches); an earlier test's stay in this class loader.
            androidx.work.impl.WorkManagerImpl.setDelegate(null);
            de.telrelin.mobile.common.DI.modules.DataModule.scopes.clear();
            // Each provider is created by reflection through its no-argument constructor.
            // attachInfo binds it to this application and runs the provider's onCreate.
            for (ProviderInfo info : getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                ((ContentProvider) Class.forName(info.name).getDeclaredConstructor().newInstance()).attachInfo(this, info);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // Planted before super.onCreate, so log output from startup already reaches the console.
        timber.log.Timber.plant(new timber.log.Timber.DebugTree());
        super.onCreate();
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        ShopScreen.close();
    }
}
