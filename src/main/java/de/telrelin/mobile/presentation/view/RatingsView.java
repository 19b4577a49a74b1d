/*
 * Ratings view contract: refresh, show or hide ratings, handle login, and translate text.
 */
package de.telrelin.mobile.presentation.view;

import de.telrelin.mobile.data.model.product.Ratings;

public interface RatingsView {

    void onRefresh();

    void showRatings(Ratings ratings);

    void hideRatings();

    void onLoginClicked();

    String translate(String text);
}
