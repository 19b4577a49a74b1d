/*
 * Contract for the main activity's helper, which receives a navigator and the results of the
 * screens it starts.
 */
package com.ralnenix.app.core.kombishopping;

import android.content.Intent;

import com.ralnenix.app.core.ui.ShopNavigator;

/**
 * Handles the results of the screens the main activity starts (tutorial, feedback).
 */
public interface ShoppingHubHost {
    void use(ShopNavigator navigator);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
