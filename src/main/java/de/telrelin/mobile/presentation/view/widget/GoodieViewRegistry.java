package de.telrelin.mobile.presentation.view.widget;

import android.view.View;

import de.telrelin.mobile.domain.model.config.AppGoodie;

import java.util.HashMap;
import java.util.Map;

/**
 * Global static map holding one view per goodie type; registering the same type again replaces the
 * previous view.
 */
public final class GoodieViewRegistry {

    /**
     * Holds strong references to the views for as long as the class is loaded.
     */
    public static final Map<AppGoodie.Type, View> viewsByType = new HashMap<>();

    public static void registerView(AppGoodie.Type type, View view) {
        viewsByType.put(type, view);
    }

    public static void setViewVisibility(AppGoodie.Type type, boolean visibility) {
        if (viewsByType.containsKey(type)) {
            // Types that were never registered are ignored; false means GONE, not INVISIBLE.
            viewsByType.get(type).setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }
}
