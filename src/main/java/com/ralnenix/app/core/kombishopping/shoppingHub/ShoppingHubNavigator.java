/*
 * Receives the link of a shopping hub tile the user tapped.
 */
package com.ralnenix.app.core.kombishopping.shoppingHub;

/**
 * Opens a link chosen in the shopping hub.
 */
public interface ShoppingHubNavigator {
    void openLink(String link);
}
