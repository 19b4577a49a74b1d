/*
 * Stand-in for com.roughike.bottombar.BottomBarTab of the BottomBar library (not served by any
 * registry). Written from the calls in MainActivity: a tab got with BottomBar.getTabAtPosition(int)
 * takes setBadgeCount(int) and removeBadge(). One tab of the bar: an icon over a title, with a
 * count badge at its top.
 */
package com.roughike.bottombar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BottomBarTab extends FrameLayout {

    private static final float ALPHA_ACTIVE = 1f;
    private static final float ALPHA_INACTIVE = 0.6f;

    private final LinearLayout content;
    private final ImageView iconView;
    private final TextView titleView;
    private final TextView badgeView;
    private boolean active;
    private boolean badgeHidesWhenActive;

    BottomBarTab(Context context, int id, Drawable icon, CharSequence title) {
        super(context);
        setId(id);
        setClickable(true);
        int dp = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                context.getResources().getDisplayMetrics()));

        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        iconView = new ImageView(context);
        iconView.setImageDrawable(icon);
        content.addView(iconView, new LinearLayout.LayoutParams(24 * dp, 24 * dp));
        titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        titleView.setSingleLine(true);
        titleView.setGravity(Gravity.CENTER);
        content.addView(titleView, new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
                Gravity.CENTER));

        badgeView = new TextView(context);
        badgeView.setTextColor(Color.WHITE);
        badgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        badgeView.setTypeface(Typeface.DEFAULT_BOLD);
        badgeView.setGravity(Gravity.CENTER);
        badgeView.setMinWidth(16 * dp);
        badgeView.setPadding(4 * dp, 0, 4 * dp, 0);
        GradientDrawable badgeShape = new GradientDrawable();
        badgeShape.setShape(GradientDrawable.RECTANGLE);
        badgeShape.setCornerRadius(8 * dp);
        badgeShape.setColor(Color.rgb(0xD3, 0x2F, 0x2F));
        badgeView.setBackground(badgeShape);
        badgeView.setVisibility(View.GONE);
        LayoutParams badgeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, 16 * dp,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        badgeParams.topMargin = 2 * dp;
        badgeParams.leftMargin = 18 * dp;
        addView(badgeView, badgeParams);

        setActive(false);
    }

    /** Shows the count in the badge of this tab. */
    public void setBadgeCount(int count) {
        // A count of zero or less still shows here as that number, unlike BottomBar's own tab,
        // which removes the badge for such counts.
        badgeView.setText(String.valueOf(count));
        updateBadgeVisibility();
    }

    /** Takes the badge away until the next setBadgeCount. */
    public void removeBadge() {
        badgeView.setText(null);
        updateBadgeVisibility();
    }

    void setActive(boolean active) {
        this.active = active;
        setSelected(active);
        content.setAlpha(active ? ALPHA_ACTIVE : ALPHA_INACTIVE);
        updateBadgeVisibility();
    }

    void setBadgeHidesWhenActive(boolean hides) {
        badgeHidesWhenActive = hides;
        updateBadgeVisibility();
    }

    void setTitleTypeface(Typeface typeface) {
        titleView.setTypeface(typeface);
    }

    private void updateBadgeVisibility() {
        boolean show = badgeView.length() > 0 && !(badgeHidesWhenActive && active);
        badgeView.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
