/*
 * A text view with the same asset-font loading and typeface-keeping setTextAppearance as
 * CustomFontButton, but with its own separate cache. Every constructor leads into the
 * three-argument one, so the font attribute is read in all cases.
 */
package com.ralnenix.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ralnenix.base.AttrResIds;
import com.ralnenix.base.StringResIds;
import com.ralnenix.base.StyleableResIds;

import java.util.WeakHashMap;

public class CustomFontTextView extends AppCompatTextView {
    public static final WeakHashMap<String, Typeface> fontCache = new WeakHashMap<>();

    public CustomFontTextView(Context context) {
        // Passes null attrs, so only the default style attribute and style resource can supply a
        // font.
        this(context, null);
    }

    public CustomFontTextView(Context context, AttributeSet attrs) {
        // AttrResIds.attrId becomes the default style attribute, so a theme can supply the font.
        this(context, attrs, AttrResIds.attrId);
    }

    public CustomFontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, StyleableResIds.secondaryAttrs, defStyle, StringResIds.stringId);
        String font = a.getString(StyleableResIds.secondaryAttrsIndex);
        a.recycle();

        if (!TextUtils.isEmpty(font)) {
            setCustomFont(font);
        }
    }

    public void setCustomFont(String font) {
        if (TextUtils.isEmpty(font)) return;

        // Failures while loading the asset are ignored and the view keeps its existing typeface.
        try {
            Typeface typeface = fontCache.get(font);

            if (typeface == null) {
                typeface = Typeface.createFromAsset(getContext().getAssets(), font);
                fontCache.put(font, typeface);
            }

            setTypeface(typeface, Typeface.NORMAL);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void setTextAppearance(Context context, int resid) {
        // The same save and restore as in CustomFontButton, so the custom font outlives a change
        // of text appearance.
        Typeface typeface = getTypeface();
        super.setTextAppearance(context, resid);
        setTypeface(typeface);
    }
}
