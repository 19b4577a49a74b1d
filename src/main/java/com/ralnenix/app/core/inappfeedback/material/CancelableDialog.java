/*
 * Callback that the feedback dialogs' host implements to learn that a dialog was cancelled.
 */
package com.ralnenix.app.core.inappfeedback.material;

public interface CancelableDialog {
    void cancel();
}
