/*
 * Contract for injecting the four babyname activities. DaggerBabynameComponent implements it by
 * giving each activity a fresh MapViewModelFactory that resolves BabyNameViewModel.
 */
package de.telrelin.mobile.common.DI.components;

import de.telrelin.mobile.presentation.view.BabynameMenuActivity;
import de.telrelin.mobile.presentation.view.BabynameNamesListActivity;
import de.telrelin.mobile.presentation.view.BabynameSplashActivity;
import de.telrelin.mobile.presentation.view.FavouriteBabyNamesActivity;

public interface BabynameActivitiesInjector {
    void injectMenu(BabynameMenuActivity presenter);

    void injectSplash(BabynameSplashActivity splash);

    void injectFavourites(FavouriteBabyNamesActivity favourite);

    void injectNamesList(BabynameNamesListActivity list);
}
