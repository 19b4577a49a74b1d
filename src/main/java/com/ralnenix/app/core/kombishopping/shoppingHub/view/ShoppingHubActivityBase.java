/*
 * Builds the shopping hub screen in code, without a layout resource, and fills it from a config.
 * onCreate creates a vertical scroller holding the header, a horizontal tab row and a tile column,
 * with a close button laid over the top end, and shows any cached config at once. loadConfig loads
 * the header and tab icons and picks a tab. showTab rebuilds the tile column for that tab. Every
 * image goes through the subclass's loader, and taps on tiles with a link go to its navigator.
 */
package com.ralnenix.app.core.kombishopping.shoppingHub.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.app.AppCompatActivity;

import com.ralnenix.app.core.kombishopping.shoppingHub.ShoppingHubNavigator;
import com.ralnenix.app.core.kombishopping.shoppingHub.data.ShoppingHubConfig;
import com.ralnenix.app.core.kombishopping.shoppingHub.data.ShoppingHubImageLoader;

/**
 * The shopping hub screen: a header image, a row of tab icons and the image tiles of the selected
 * tab; a tapped tile's link goes to the navigator. Subclasses supply the images, the stored config,
 * the navigator and the close icon.
 */
public abstract class ShoppingHubActivityBase extends AppCompatActivity {

    /**
     * Holds the last config passed to loadConfig; it is set even when the views do not exist yet.
     */
    public ShoppingHubConfig config;
    public ImageView header;
    public LinearLayout tabRow;
    public LinearLayout tileList;

    public abstract ShoppingHubImageLoader getImageLoader();

    /**
     * @return the config to show at once, or null to wait for {@link #loadConfig}
     */
    public abstract ShoppingHubConfig getCachedConfig();

    public abstract ShoppingHubNavigator getNavigator();

    @DrawableRes
    public abstract int getCloseIconRes();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);

        header = new ImageView(this);
        header.setAdjustViewBounds(true);
        content.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        HorizontalScrollView tabScroller = new HorizontalScrollView(this);
        tabRow = new LinearLayout(this);
        tabRow.setOrientation(LinearLayout.HORIZONTAL);
        tabScroller.addView(tabRow);
        content.addView(tabScroller, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        tileList = new LinearLayout(this);
        tileList.setOrientation(LinearLayout.VERTICAL);
        content.addView(tileList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Only the vertical scroller wraps the content, so the header, tabs and tiles scroll
        // together while the tab row scrolls sideways on its own.
        ScrollView scroller = new ScrollView(this);
        scroller.addView(content);

        ImageButton close = new ImageButton(this);
        close.setImageResource(getCloseIconRes());
        close.setBackground(null);
        close.setOnClickListener(v -> finish());

        // The close button is added after the scroller, so the FrameLayout draws it on top of the
        // content in the top end corner.
        FrameLayout root = new FrameLayout(this);
        root.addView(scroller, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setContentView(root);

        // Without a cached config, the screen stays empty until a subclass calls loadConfig.
        ShoppingHubConfig cached = getCachedConfig();
        if (cached != null) {
            loadConfig(cached);
        }
    }

    /**
     * Shows the given config; the tab marked default-active is selected, else the first one.
     */
    public void loadConfig(ShoppingHubConfig config) {
        this.config = config;
        // A call before onCreate only stores the config; onCreate later shows getCachedConfig's
        // result, not this field. A null config leaves the previously built views unchanged.
        if (header == null || config == null) {
            return;
        }
        getImageLoader().loadImage(config.headerImageURL, ShoppingHubImageLoader.ImageType.TILE, header);

        // Clearing the row first lets loadConfig run again without duplicating icons.
        tabRow.removeAllViews();
        ShoppingHubConfig.Tab selected = null;
        if (config.tabs != null) {
            for (final ShoppingHubConfig.Tab tab : config.tabs) {
                ImageView icon = new ImageView(this);
                icon.setAdjustViewBounds(true);
                icon.setContentDescription(tab.title);
                icon.setOnClickListener(v -> showTab(tab));
                tabRow.addView(icon, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                getImageLoader().loadImage(tab.imageURL, ShoppingHubImageLoader.ImageType.TAB_ICON, icon);
                // The first tab is kept, then replaced once by the first default-active tab. For
                // tabs A (not active), B (active) and C (active): A is taken, B replaces it, C
                // does not, so B is shown. With no tabs, selected stays null.
                if (selected == null || (tab.defaultActive && !selected.defaultActive)) {
                    selected = tab;
                }
            }
        }
        // showTab(null) only clears the tiles, so an empty or missing tab list shows no tiles.
        showTab(selected);
    }

    public final void showTab(ShoppingHubConfig.Tab tab) {
        // The list is cleared before the null checks, so switching to a tab without tiles leaves
        // an empty list.
        tileList.removeAllViews();
        if (tab == null || tab.tiles == null) {
            return;
        }
        for (final ShoppingHubConfig.Tile tile : tab.tiles) {
            ImageView image = new ImageView(this);
            image.setAdjustViewBounds(true);
            image.setOnClickListener(v -> {
                // A null or empty link makes the tile do nothing instead of calling the navigator.
                if (tile.link != null && !tile.link.isEmpty()) {
                    getNavigator().openLink(tile.link);
                }
            });
            tileList.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            getImageLoader().loadImage(tile.imageURL, ShoppingHubImageLoader.ImageType.TILE, image);
        }
    }
}
