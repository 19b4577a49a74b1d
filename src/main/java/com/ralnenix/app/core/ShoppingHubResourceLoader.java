/*
 * Adapts a Picasso-based retrieval to the shopping hub's image-loading and caching interfaces, and
 * passes config requests on to a wrapped config loader. Every image call builds a size hint from
 * the smaller screen dimension. Tiles use the full value with the JPEG format, and every other
 * image type uses a quarter of it with PNG. The format and the fallback flag come from one shared
 * ImageOptions instance.
 */
package com.ralnenix.app.core;

import android.content.Context;
import android.widget.ImageView;

import com.ralnenix.app.ResultCallback;
import com.ralnenix.app.core.kombishopping.ShoppingHubConfigLoader;
import com.ralnenix.app.core.kombishopping.shoppingHub.data.ShoppingHubConfig;
import com.ralnenix.app.core.kombishopping.shoppingHub.data.ShoppingHubImageLoader.ImageCallback;
import com.ralnenix.app.core.kombishopping.shoppingHub.data.ShoppingHubImageLoader.ImageOptions;
import com.ralnenix.app.core.kombishopping.shoppingHub.data.ShoppingHubImageLoader.ImageType;
import com.ralnenix.app.retrieval.ImageCaching;
import com.ralnenix.app.retrieval.PicassoImageRetrieval;

/**
 * Loads shopping hub images via Picasso, sized to the screen, and delegates loading the shopping hub configuration.
 */
public class ShoppingHubResourceLoader implements ShoppingHubConfigLoader, ImageCaching, com.ralnenix.app.core.kombishopping.shoppingHub.data.ShoppingHubImageLoader, com.ralnenix.app.core.kombishopping.shoppingHub.data.ShoppingHubDataSource {

    public final ShoppingHubConfigLoader shoppingHubSource;
    public final ImageOptions imageSizing = new ImageOptions();
    /**
     * Smaller of the width and height in pixels, fixed at construction; for example, 1080 x 2340
     * gives 1080, so tiles are requested at 1080 and other images at 270.
     */
    public final int screenSize;
    public final PicassoImageRetrieval picasso;

    public ShoppingHubResourceLoader(Context context, ShoppingHubConfigLoader shoppingHubSource, PicassoImageRetrieval picasso) {
        this.shoppingHubSource = shoppingHubSource;
        this.picasso = picasso;
        screenSize = Math.min(context.getResources().getDisplayMetrics().widthPixels, context.getResources().getDisplayMetrics().heightPixels);
    }

    @Override
    public void loadImage(String url, ImageType type, ImageView target) {
        picasso.loadImage(url, getHint(type), target);
    }

    @Override
    public void loadImageBitmap(String url, ImageType type, ImageCallback imageCallback) {
        picasso.loadImage(url, getHint(type), imageCallback);
    }

    public final PicassoImageRetrieval.Hint getHint(ImageType type) {
        if (type == ImageType.TILE) {
            return new PicassoImageRetrieval.Hint(screenSize, imageSizing.getJpegFormat(), imageSizing.fallbackEnabled);
        } else {
            // Integer division drops any remainder: 1081 / 4 also gives 270.
            return new PicassoImageRetrieval.Hint(screenSize / 4, imageSizing.getPngFormat(), imageSizing.fallbackEnabled);
        }
    }

    @Override
    public void getShoppingHubConfig(ResultCallback<ShoppingHubConfig> callback) {
        // Pure delegation; the callback receives whatever the wrapped loader delivers.
        shoppingHubSource.getShoppingHubConfig(callback);
    }

    @Override
    public void preloadImage(String url, ImageType type, ImageCaching.Callback imageCallback) {
        // Uses the same hint as loadImage, so preloads and later displays request identical sizes
        // and formats.
        picasso.preloadImage(url, getHint(type), imageCallback);
    }
}
