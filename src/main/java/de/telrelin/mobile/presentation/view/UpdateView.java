/*
 * Single-method contract whose implementers react to an update request.
 */
package de.telrelin.mobile.presentation.view;

public interface UpdateView {

    void onUpdate();
}
