/*
 * Supplies a subtitle string and reacts to being dismissed.
 */
package de.telrelin.mobile.presentation.view;

public interface SubtitleView {
    String getSubtitle();

    void onDismiss();
}
