/*
 * Preference category that sets its title view in the typeface named by the R.string.typeface
 * asset path each time it is bound.
 */
package com.ralnenix.app.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceViewHolder;

public class CustomPreferenceCategory extends PreferenceCategory {
    public CustomPreferenceCategory(Context context) {
        super(context);
    }

    public CustomPreferenceCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomPreferenceCategory(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomPreferenceCategory(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        // Only the title is styled; a category layout without android.R.id.title is left
        // untouched.
        TextView titleView = (TextView) holder.findViewById(android.R.id.title);
        if (titleView != null) {
            // Unlike CustomPreference, there is no cache here: each bind creates a new Typeface
            // from the asset.
            titleView.setTypeface(Typeface.createFromAsset(
                    getContext().getAssets(),
                    titleView.getResources().getString(
                            de.telrelin.mobile.R.string.typeface)));
        }
    }
}
