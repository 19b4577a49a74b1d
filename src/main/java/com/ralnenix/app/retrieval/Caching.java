/*
 * Lifecycle calls drive the process-wide cache. onCreate installs it in an http folder under the
 * app's cache directory, unless a cache is already installed, and onDestroy flushes it. flush may
 * also be called directly at any other time.
 */
package com.ralnenix.app.retrieval;

import android.app.Application;
import android.net.http.HttpResponseCache;

import com.ralnenix.base.LifecycleComponent;
import com.ralnenix.base.ServiceContainer;

import java.io.File;
import java.io.IOException;

/**
 * Installs the HTTP response cache that the config retrievals' connections go through, and writes
 * it to disk on flush.
 */
public class Caching implements LifecycleComponent {
    public static final long CACHE_SIZE = 10 * 1024 * 1024; // 10 MiB

    public final Application application;

    public Caching(Application application) {
        this.application = application;
    }

    @Override
    public void onCreate(ServiceContainer container) {
        // An installed cache is kept, not replaced, so a second instance or a repeated onCreate
        // leaves it as it is.
        if (HttpResponseCache.getInstalled() != null) {
            return;
        }
        try {
            HttpResponseCache.install(new File(application.getCacheDir(), "http"), CACHE_SIZE);
        } catch (IOException e) {
            // without a cache every request goes to the network
        }
    }

    @Override
    public void onDestroy(ServiceContainer container) {
        flush();
    }

    public void flush() {
        // Looked up on each call, so this flushes whichever cache is installed, and it does
        // nothing when none is installed.
        HttpResponseCache cache = HttpResponseCache.getInstalled();
        if (cache != null) {
            cache.flush();
        }
    }
}
