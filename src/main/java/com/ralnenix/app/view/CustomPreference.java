/*
 * Preference that draws its title and summary in a typeface loaded from an app asset, whose asset
 * path comes from the R.string.typeface string resource. Every instance shares one static map of
 * typefaces, so each Typeface is built once per path and later binds only look it up.
 */
package com.ralnenix.app.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import java.util.HashMap;
import java.util.Map;

public class CustomPreference extends Preference
{
    public static final Map<String, Typeface> typefaceCache = new HashMap<String, Typeface>();

    public CustomPreference(Context context)
    {
        super(context);
    }

    public CustomPreference(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public CustomPreference(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    public CustomPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public final Typeface loadTypeface()
    {
        // The resource value is both the asset path and the cache key, so changing the resource
        // switches the font for every instance.
        String typefaceName = getContext().getResources().getString(de.telrelin.mobile.R.string.typeface);
        if (!typefaceCache.containsKey(typefaceName))
        {
            typefaceCache.put(typefaceName, Typeface.createFromAsset(getContext().getAssets(), typefaceName));
        }
        return typefaceCache.get(typefaceName);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder)
    {
        super.onBindViewHolder(holder);

        Typeface typeface = loadTypeface();

        // The bound layout may lack either view, so each view gets the typeface only when it is
        // found.
        TextView titleView = (TextView) holder.findViewById(android.R.id.title);
        if (titleView != null)
        {
            titleView.setTypeface(typeface);
        }

        // The summary gets the same cached Typeface as the title, so both lines always match.
        TextView summaryView = (TextView) holder.findViewById(android.R.id.summary);
        if (summaryView != null)
        {
            summaryView.setTypeface(typeface);
        }
    }
}
