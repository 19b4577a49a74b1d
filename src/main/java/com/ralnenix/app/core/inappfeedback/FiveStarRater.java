/*
 * A horizontal LinearLayout that builds five identical star images, all tinted with one colour
 * read from the view's style attributes.
 */
package com.ralnenix.app.core.inappfeedback;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.ralnenix.app.AttributeIds;

import de.telrelin.mobile.R;

public class FiveStarRater extends LinearLayout {


    public int starColor;

    public FiveStarRater(Context context) {
        this(context, null, R.attr.customRatingStarStyle);
    }

    public FiveStarRater(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.customRatingStarStyle);
    }

    /**
     * Every constructor ends here, using the customRatingStarStyle theme attribute and the
     * DefaultFiveStarRater style as fallbacks.
     */
    public FiveStarRater(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        applyAttributes(attrs, defStyleAttr, R.style.DefaultFiveStarRater);
    }

    /**
     * Reads index 0 of the single-attribute array as the star colour, falling back to the yellow
     * colour resource, and recycles the TypedArray before the stars are built. Each star is a
     * square ImageView whose side is the dp48 dimension truncated to whole pixels.
     */
    public final void applyAttributes(AttributeSet attrs, int defStyleAttr, int defaultStyleRes) {
        Context context = getContext();
        TypedArray a = context.obtainStyledAttributes(attrs, AttributeIds.singleAttrIds, defStyleAttr, defaultStyleRes);

        int defaultColor = ContextCompat.getColor(context, R.color.yellow); // in case color is missing
        starColor = a.getColor(0, defaultColor);
        a.recycle();

        setOrientation(HORIZONTAL);

        int dimension = (int) getResources().getDimension(R.dimen.dp48);
        for (int i=0; i < 5; i++) {
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(R.drawable.vd_ic_star_black);
            imageView.setColorFilter(starColor);

            addView(imageView, dimension, dimension);
        }
    }
}
