/*
 * Relays a dialog's cancel or button click to a weakly held CancelableDialog, then cancels the
 * dialog.
 */
package com.ralnenix.app.core.inappfeedback.material;

import android.content.DialogInterface;

import java.lang.ref.WeakReference;

public class WeakCancelListener implements DialogInterface.OnCancelListener, DialogInterface.OnClickListener {
    public final WeakReference<CancelableDialog> cancelRef;

    public WeakCancelListener(CancelableDialog listener) {
        cancelRef = new WeakReference<>(listener);
    }

    public final void cancelDialog(DialogInterface dialog) {
        // If the target has been garbage collected, the host is skipped but the dialog is still
        // cancelled.
        if (cancelRef.get() != null) {
            cancelRef.get().cancel();
        }

        dialog.cancel();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        cancelDialog(dialog);
    }

    /**
     * When negative button of dialog is clicked.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The button index is ignored, so any button wired to this listener acts as a cancel.
        cancelDialog(dialog);
    }
}
