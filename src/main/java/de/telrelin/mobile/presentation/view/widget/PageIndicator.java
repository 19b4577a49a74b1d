/*
 * Adds one ImageView per page to the given LinearLayout. The selected page shows one drawable and
 * every other page shows a second drawable. The constructor builds the indicators and marks the
 * first page. selectPage resets every indicator and then highlights one, using the stored context
 * and drawable ids.
 */
package de.telrelin.mobile.presentation.view.widget;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.res.ResourcesCompat;

import de.telrelin.mobile.R;

public class PageIndicator {

    public final ImageView[] indicators;
    public int selectedDrawableId;
    public int defaultDrawableId;
    public Context context;

    public PageIndicator(int itemsSize, Context context, LinearLayout container,
                         int selectedDrawableId, int defaultDrawableId, DisplayMetrics displayMetrics) {
        // The array length fixes the page count. itemsSize must be at least 1 because
        // indicators[0] is always marked selected below.
        indicators = new ImageView[itemsSize];
        this.context = context;
        this.selectedDrawableId = selectedDrawableId;
        this.defaultDrawableId = defaultDrawableId;

        for (int i = 0; i < indicators.length; i++) {
            indicators[i] = new ImageView(context);
            indicators[i].setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), defaultDrawableId, null));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // The same margin goes on the left and right, so adjacent indicators are separated by
            // twice that dimension, truncated to int.
            params.setMargins((int) (context.getResources().getDimension(R.dimen.product_indicator_margin)), 0,
                    (int) (context.getResources().getDimension(R.dimen.product_indicator_margin)), 0);
            container.addView(indicators[i], params);
        }
        indicators[0].setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), selectedDrawableId, null));
    }

    public void selectPage(int index) {
        // An index at or beyond the page count returns early and keeps the current selection.
        if (index >= indicators.length) {
            return;
        }
        // Resets every indicator instead of tracking the previous selection, loading a fresh
        // drawable for each one on every call.
        for (int i = 0; i < indicators.length; ++i) {
            indicators[i].setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), defaultDrawableId, null));
        }
        indicators[index].setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), selectedDrawableId, null));
    }
}
