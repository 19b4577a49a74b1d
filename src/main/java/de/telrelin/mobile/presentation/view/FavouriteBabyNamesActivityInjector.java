/*
 * Puts a ViewModelProvider.Factory into a FavouriteBabyNamesActivity's viewModelFactory field
 * through a single static method call.
 */
package de.telrelin.mobile.presentation.view;

import androidx.lifecycle.ViewModelProvider;

public final class FavouriteBabyNamesActivityInjector {

    public static void injectViewModelFactory(FavouriteBabyNamesActivity favouriteBabyNamesActivity, ViewModelProvider.Factory factory) {
        favouriteBabyNamesActivity.viewModelFactory = factory;
    }
}
