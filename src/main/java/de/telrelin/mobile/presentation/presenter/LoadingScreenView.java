/*
 * Callback a presenter uses to show a loading screen or toggle its visibility.
 */
package de.telrelin.mobile.presentation.presenter;

public interface LoadingScreenView {

    void showLoadingScreen();

    void setLoadingVisible(boolean visible);
}
