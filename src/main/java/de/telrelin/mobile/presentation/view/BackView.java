/*
 * Single-method contract whose implementers react to a back action in onBack.
 */
package de.telrelin.mobile.presentation.view;

public interface BackView {

    void onBack();
}
