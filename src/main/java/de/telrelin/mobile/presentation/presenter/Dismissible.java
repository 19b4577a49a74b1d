/*
 * Single-method contract for something that can be dismissed on request.
 */
package de.telrelin.mobile.presentation.presenter;

public interface Dismissible {

    void dismiss();

}
