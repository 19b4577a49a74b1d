/*
 * Stand-in for com.roughike.bottombar.BottomBar of the BottomBar library (not served by any
 * registry). Written from the calls in MainActivity, which finds the bar in its layout and uses
 * selectTabAtPosition, setBadgesHideWhenActive, setTabTitleTypeface,
 * setOnTabSelectListener(listener, shouldFireInitially), setOnTabReselectListener,
 * getTabAtPosition and getCurrentTabPosition, and switches on the tab ids R.id.shop_tab etc.
 *
 * A row of tabs. The tabs come from an XML resource named by the layout attribute
 * bb_tabXmlResource (with any namespace prefix, or none), e.g. bb_tabXmlResource="@xml/tabs":
 *   <tabs>
 *     <tab id="@+id/shop_tab" icon="@drawable/ic_shop" title="@string/shop" />
 *     ...
 *   </tabs>
 * title may also be plain text; icon may be left out.
 */
package com.roughike.bottombar;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.XmlRes;
import androidx.core.content.ContextCompat;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BottomBar extends LinearLayout {

    private static final String TAB_XML_ATTRIBUTE = "bb_tabXmlResource";
    private static final String STATE_SUPER = "superState";
    private static final String STATE_POSITION = "currentTabPosition";

    private final List<BottomBarTab> tabs = new ArrayList<>();
    private int currentTabPosition;
    private boolean badgesHideWhenActive = true;
    private OnTabSelectListener onTabSelectListener;
    private OnTabReselectListener onTabReselectListener;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        int tabXml = 0;
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if (TAB_XML_ATTRIBUTE.equals(attrs.getAttributeName(i))) {
                    tabXml = attrs.getAttributeResourceValue(i, 0);
                }
            }
        }
        if (tabXml != 0) {
            addTabsFrom(tabXml);
        }
    }

    private void addTabsFrom(@XmlRes int xmlRes) {
        Context context = getContext();
        try (XmlResourceParser parser = context.getResources().getXml(xmlRes)) {
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG || !"tab".equals(parser.getName())) {
                    continue;
                }
                int id = View.NO_ID;
                Drawable icon = null;
                CharSequence title = null;
                // Only a tab's id, icon and title are read here; BottomBar's own tab parser also
                // reads per-tab attributes such as barColorWhenSelected and badgeBackgroundColor,
                // which this stub ignores.
                for (int i = 0; i < parser.getAttributeCount(); i++) {
                    String name = parser.getAttributeName(i);
                    int res = parser.getAttributeResourceValue(i, 0);
                    if ("id".equals(name)) {
                        id = res;
                    } else if ("icon".equals(name) && res != 0) {
                        icon = ContextCompat.getDrawable(context, res);
                    } else if ("title".equals(name)) {
                        title = res != 0 ? context.getText(res) : parser.getAttributeValue(i);
                    }
                }
                addTab(new BottomBarTab(context, id, icon, title));
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalStateException("Cannot read the tabs of the bottom bar", e);
        }
    }

    private void addTab(BottomBarTab tab) {
        final int position = tabs.size();
        tabs.add(tab);
        tab.setBadgeHidesWhenActive(badgesHideWhenActive);
        tab.setActive(position == currentTabPosition);
        tab.setOnClickListener(v -> onTabClicked(position));
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
    }

    private void onTabClicked(int position) {
        if (position == currentTabPosition) {
            if (onTabReselectListener != null) {
                onTabReselectListener.onTabReselected(tabs.get(position).getId());
            }
        } else {
            selectTabAtPosition(position);
        }
    }

    /** Selects the tab at the position; tells the select listener when the selection changes. */
    public void selectTabAtPosition(int position) {
        BottomBarTab tab = tabs.get(position);
        if (position == currentTabPosition) {
            return;
        }
        showSelected(position);
        if (onTabSelectListener != null) {
            onTabSelectListener.onTabSelected(tab.getId());
        }
    }

    private void showSelected(int position) {
        currentTabPosition = position;
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setActive(i == position);
        }
    }

    public int getCurrentTabPosition() {
        return currentTabPosition;
    }

    public BottomBarTab getTabAtPosition(int position) {
        return tabs.get(position);
    }

    /** Whether a tab's badge is hidden while that tab is selected. */
    public void setBadgesHideWhenActive(boolean hideWhenActive) {
        badgesHideWhenActive = hideWhenActive;
        for (BottomBarTab tab : tabs) {
            tab.setBadgeHidesWhenActive(hideWhenActive);
        }
    }

    public void setTabTitleTypeface(Typeface typeface) {
        for (BottomBarTab tab : tabs) {
            tab.setTitleTypeface(typeface);
        }
    }

    /**
     * Sets the listener told of each change of the selected tab; with shouldFireInitially it is
     * told at once of the tab selected now.
     */
    public void setOnTabSelectListener(OnTabSelectListener listener, boolean shouldFireInitially) {
        onTabSelectListener = listener;
        if (listener != null && shouldFireInitially && !tabs.isEmpty()) {
            listener.onTabSelected(tabs.get(currentTabPosition).getId());
        }
    }

    public void setOnTabReselectListener(OnTabReselectListener listener) {
        onTabReselectListener = listener;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        state.putParcelable(STATE_SUPER, super.onSaveInstanceState());
        state.putInt(STATE_POSITION, currentTabPosition);
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            int position = bundle.getInt(STATE_POSITION);
            if (position < tabs.size()) {
                showSelected(position);
            }
            super.onRestoreInstanceState(bundle.getParcelable(STATE_SUPER));
        } else {
            super.onRestoreInstanceState(state);
        }
    }
}
