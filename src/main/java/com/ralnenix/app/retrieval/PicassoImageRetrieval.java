/*
 * Loads images through a Picasso instance built around a caller-supplied downloader. Each image is
 * addressed as a base URL plus width and format query parameters taken from a Hint. Every public
 * load and preload goes through downloadImageWithUrl, which turns off fade and placeholder and,
 * when the hint asks, bypasses the memory cache. Callback loads wrap the callback in an AutoTarget
 * that the stronglyReferencedTargets list keeps alive until Picasso reports success or failure;
 * the target then removes itself. Preloads use fetch, optionally reporting the outcome by base
 * URL.
 */
package com.ralnenix.app.retrieval;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.ralnenix.app.core.kombishopping.shoppingHub.data.ShoppingHubImageLoader;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Downloader;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PicassoImageRetrieval {
    private final Picasso picassoInstance;
    /**
     * Picasso holds Target instances only weakly, so this list keeps each pending AutoTarget
     * reachable; without it a target could be garbage-collected and its callback never called.
     */
    private final List<Target> stronglyReferencedTargets = new ArrayList<>();

    public PicassoImageRetrieval(Context context, Downloader downloader) {
        Picasso.Builder builder = new Picasso.Builder(context);
        builder.downloader(downloader);

        picassoInstance = builder.build();
    }

    private RequestCreator downloadImageWithUrl(String baseUrl, Hint hint) {
        // Example: base "img/42" with Hint(300, "jpeg", true) requests "img/42?wid=300&fmt=jpeg".
        String imageUrl = baseUrl + hint.urlParameters();
        RequestCreator creator = picassoInstance.load(imageUrl);
        creator.noFade();
        creator.noPlaceholder();
        // With memory caching off, the response is neither read from nor written to the memory
        // cache, so every such load bypasses Picasso's in-memory bitmaps.
        if (!hint.useMemoryCache) {
            creator.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
        }

        return creator;
    }

    public void loadImage(String baseUrl, Hint hint, ImageView imageView) {
        downloadImageWithUrl(baseUrl, hint).into(imageView);
    }

    public void loadImage(String baseUrl, Hint hint, ShoppingHubImageLoader.ImageCallback callback) {
        AutoTarget target = new AutoTarget(callback, baseUrl);
        // The target is added before into() because on a memory-cache hit Picasso can call
        // onBitmapLoaded inside into(); adding it afterwards would leave the target stuck in the
        // list.
        stronglyReferencedTargets.add(target);

        downloadImageWithUrl(baseUrl, hint).into(target);
    }

    public void preloadImage(String baseUrl, Hint hint) {
        downloadImageWithUrl(baseUrl, hint).fetch();
    }

    public void preloadImage(String baseUrl, Hint hint, ImageCaching.Callback callback) {
        // Both outcomes report the base URL without the query parameters, and the Picasso
        // exception is dropped.
        downloadImageWithUrl(baseUrl, hint).fetch(new Callback() {
            @Override
            public void onSuccess() {
                callback.onCompleted(baseUrl);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(baseUrl);
            }
        });
    }

    /**
     * Non-static so that it can remove itself from the enclosing instance's list.
     */
    public class AutoTarget implements Target {
        private final ShoppingHubImageLoader.ImageCallback callback;
        private final String url;

        public AutoTarget(ShoppingHubImageLoader.ImageCallback callback, String url) {
            this.callback = callback;
            this.url = url;
        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            stronglyReferencedTargets.remove(this);
            callback.onFailure(new IOException("failed loading image from " + url));
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            stronglyReferencedTargets.remove(this);
            callback.onImageLoaded(bitmap);
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }
    }

    public static class Hint {
        private final int width;
        private final String format;
        public final boolean useMemoryCache;

        public Hint(int width, String format, boolean useMemoryCache) {
            this.width = width;
            this.format = format;
            this.useMemoryCache = useMemoryCache;
        }

        public String urlParameters() {
            // Locale.US keeps the width's digits in ASCII whatever the device locale.
            return String.format(Locale.US, "?wid=%d&fmt=%s", width, format);
        }
    }
}
