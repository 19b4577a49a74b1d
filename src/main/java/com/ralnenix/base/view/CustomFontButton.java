/*
 * A button that loads a typeface from the app's assets, named either by a styled attribute in
 * layout XML or by a setCustomFont call. Loaded typefaces go into a static cache shared by all
 * instances. The custom typeface is kept across later setTextAppearance calls.
 */
package com.ralnenix.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.ralnenix.base.StringResIds;
import com.ralnenix.base.StyleableResIds;

import java.util.WeakHashMap;

public class CustomFontButton extends AppCompatButton {

    /**
     * Keyed by asset path; the WeakHashMap can drop an entry once its key string is no longer
     * referenced elsewhere, and the next request then loads the font from assets again.
     */
    public static final WeakHashMap<String, Typeface> fontCache = new WeakHashMap<>();

    /**
     * Reads no attributes, so no font is applied unless setCustomFont is called.
     */
    public CustomFontButton(Context context) {
        super(context);
    }

    public CustomFontButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Passes 0 as defStyleAttr, so only the XML attributes and the default style resource can
        // supply the font value.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableResIds.primaryAttrs, 0, StringResIds.stringId);
        String font = a.getString(StyleableResIds.primaryAttrsIndex);
        a.recycle();

        if (!TextUtils.isEmpty(font))
            setCustomFont(font);
    }

    public CustomFontButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // This constructor and the two-argument one read the font attribute.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableResIds.primaryAttrs, defStyle, StringResIds.stringId);
        String font = a.getString(StyleableResIds.primaryAttrsIndex);
        a.recycle();

        if (!TextUtils.isEmpty(font))
            setCustomFont(font);
    }

    public void setCustomFont(String font) {
        if (TextUtils.isEmpty(font)) return;

        // A missing or unreadable asset throws inside createFromAsset and is ignored, which leaves
        // the current typeface unchanged and nothing cached.
        try {
            Typeface typeface = fontCache.get(font);

            if (typeface == null) {
                typeface = Typeface.createFromAsset(getContext().getAssets(), font);
                fontCache.put(font, typeface);
            }

            setTypeface(typeface, Typeface.NORMAL);

        } catch (Exception ex) {
            // ignore it
        }
    }

    @Override
    public void setTextAppearance(Context context, int resid) {
        // The typeface is saved before super and restored after it, because applying a text
        // appearance may replace it with the style's typeface.
        Typeface typeface = getTypeface();
        super.setTextAppearance(context, resid);
        setTypeface(typeface);
    }
}
