/*
 * AlertDialog shown after a good rating that points the user to Google Play. The positive button
 * calls the host's GoodReviewListener.onGooglePlayRequested. The negative button and any cancel
 * reach the host's cancel() through the inherited WeakCancelListener.
 */
package com.ralnenix.app.core.inappfeedback.material;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.ralnenix.app.core.inappfeedback.InAppFeedbackConfig;

import de.telrelin.mobile.R;

public class GoodReviewDialog extends ThemedDialogFragment {
    public interface GoodReviewListener extends CancelableDialog {
        void onGooglePlayRequested();
    }

    /**
     * Unlike BadReviewDialog.newInstance, this returns the concrete type, and the config passes
     * through the arguments Bundle for onCreate to restore.
     */
    public static GoodReviewDialog newInstance(InAppFeedbackConfig config) {
        GoodReviewDialog dialog = new GoodReviewDialog();
        dialog.setArguments(createArguments(config));
        dialog.setCancelable(true);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        builder.setTitle(R.string.thanks_for_your_feedback);
        builder.setMessage(R.string.rating_advice);

        // The host activity must implement GoodReviewListener, or this cast throws when the button
        // is pressed.
        builder.setPositiveButton(R.string.to_google_play, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ((GoodReviewListener) getActivity()).onGooglePlayRequested();
            }
        });
        builder.setNegativeButton(config.cancelLabelRes, cancelListener);

        AlertDialog dialogAtt = builder.create();
        dialogAtt.setCanceledOnTouchOutside(true);
        return dialogAtt;
    }
}
