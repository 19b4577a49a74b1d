/*
 * A ViewPager whose height follows its first child instead of filling the available space. Width
 * is measured as usual, and height comes from the re-measured child 0 within the limits of the
 * height spec.
 */
package de.telrelin.mobile.presentation.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class WrapContentHeightViewPager extends ViewPager {

    public WrapContentHeightViewPager(Context context) {
        super(context);
    }

    public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * An EXACTLY spec is used as given. For AT_MOST, the child height is capped at the spec size,
     * so a 400 px child with an at-most 300 spec gives 300. For UNSPECIFIED, the child height is
     * used as is. With no child, the result is 0 unless the spec is EXACTLY.
     */
    public final int measureHeight(int measureSpec, View view) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            int viewHeight = 0;
            if (view != null) {
                viewHeight = view.getMeasuredHeight();
            }
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(viewHeight, specSize);
            } else {
                result = viewHeight;
            }
        }

        return result;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super measures first so that getMeasuredWidth is set. Then only the child at index 0 is
        // re-measured with the pager's own specs, and it alone decides the height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View view = getChildAt(0);
        if (view != null) {
            view.measure(widthMeasureSpec, heightMeasureSpec);
        }
        setMeasuredDimension(getMeasuredWidth(), measureHeight(heightMeasureSpec, view));
    }
}
