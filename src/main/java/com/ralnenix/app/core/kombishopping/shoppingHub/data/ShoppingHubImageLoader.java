/*
 * Loads shopping hub images either straight into an ImageView or as a Bitmap handed to a callback;
 * the image type tells the loader which kind is wanted.
 */
package com.ralnenix.app.core.kombishopping.shoppingHub.data;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Loads the shopping hub's images, sized by their type.
 */
public interface ShoppingHubImageLoader {
    void loadImage(String url, ImageType type, ImageView target);

    void loadImageBitmap(String url, ImageType type, ImageCallback imageCallback);

    /**
     * TILE is used for the header and the tiles, TAB_ICON for the icons in the tab row.
     */
    enum ImageType {
        TILE, TAB_ICON
    }

    interface ImageCallback {
        void onImageLoaded(Bitmap bitmap);

        void onFailure(Throwable error);
    }

    /**
     * Image server formats per image kind; fallbackEnabled lets loads use the memory cache.
     */
    class ImageOptions {
        public boolean fallbackEnabled = true;

        public String getJpegFormat() {
            return "jpeg";
        }

        public String getPngFormat() {
            return "png-alpha";
        }
    }
}
