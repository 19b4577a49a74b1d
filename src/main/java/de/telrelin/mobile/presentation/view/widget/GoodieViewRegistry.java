/*
 * Keeps one view per goodie type in a static map so that code elsewhere can toggle its visibility
 * by type. Each registered view removes itself from the map on detach and puts itself back on
 * attach if its slot is empty.
 */
package de.telrelin.mobile.presentation.view.widget;

import android.view.View;

import de.telrelin.mobile.domain.model.config.AppGoodie;

import java.util.HashMap;
import java.util.Map;

public final class GoodieViewRegistry {

    /**
     * Holds strong references to the views until they are detached from their window.
     */
    public static final Map<AppGoodie.Type, View> viewsByType = new HashMap<>();

    public static void registerView(final AppGoodie.Type type, View view) {
        // Registering again for the same type replaces the earlier view. That older view's
        // listener then leaves the map alone because of the identity check below.
        viewsByType.put(type, view);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!viewsByType.containsKey(type)) {
                    viewsByType.put(type, v);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Removes the entry only if the map still holds this exact view.
                if (viewsByType.get(type) == v) {
                    viewsByType.remove(type);
                }
            }
        });
    }

    public static void setViewVisibility(AppGoodie.Type type, boolean visibility) {
        // Types with no registered view are ignored.
        if (viewsByType.containsKey(type)) {
            viewsByType.get(type).setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }
}
