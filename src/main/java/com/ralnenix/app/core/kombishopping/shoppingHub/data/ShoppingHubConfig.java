/*
 * Data model of the shopping hub: a header image and tabs, each with an icon, title, shop URL and
 * linked image tiles.
 */
package com.ralnenix.app.core.kombishopping.shoppingHub.data;

import com.ralnenix.app.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The shopping hub JSON: a header image and tabs (each of a shop) of image tiles, each tile with a
 * link.
 */
public class ShoppingHubConfig extends BaseModel {
    public String headerImageURL;
    public List<Tab> tabs = new ArrayList<>();

    public static class Tab extends BaseModel {
        /**
         * The first tab with this flag set is the one shown when the screen loads.
         */
        public boolean defaultActive;
        public String imageURL;
        public String title;
        public String shopURL;
        public List<Tile> tiles = new ArrayList<>();
    }

    public static class Tile extends BaseModel {
        public String imageURL;
        public String link;
    }
}
