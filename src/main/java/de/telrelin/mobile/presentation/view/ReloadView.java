/*
 * Single-method contract whose implementers react to a reload request.
 */
package de.telrelin.mobile.presentation.view;

public interface ReloadView {

    void onReload();
}
