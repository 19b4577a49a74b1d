package com.ralnenix.app.core;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

/**
 * Main as a device starts it. Robolectric picks this class over the manifest's Main (same package,
 * "Test" before the name). The platform creates the manifest's content providers before
 * Application.onCreate (WorkManager's initializer, Picasso's context); Robolectric leaves that out,
 * so it is done here, then Main starts as it is. Its log (Timber) goes to the console.
 */
public class TestMain extends Main {
    @Override
    public void onCreate() {
        try {
            for (ProviderInfo info : getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                ((ContentProvider) Class.forName(info.name).getDeclaredConstructor().newInstance()).attachInfo(this, info);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        timber.log.Timber.plant(new timber.log.Timber.DebugTree());
        super.onCreate();
    }
}
