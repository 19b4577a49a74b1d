package com.ralnenix.app.core.inappfeedback.material;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.ralnenix.app.core.inappfeedback.InAppFeedbackConfig;

import de.mytoys.mobile.R;

/**
 * Dialog after a good rating, offering to open Google Play.
 */
public class GoodReviewDialog extends ThemedDialogFragment {
    /**
     * The host activity must implement this interface, because the positive button casts to it.
     */
    public interface GoodReviewListener extends CancelableDialog {
        void onGooglePlayRequested();
    }

    public static GoodReviewDialog newInstance(InAppFeedbackConfig config) {
        GoodReviewDialog dialog = new GoodReviewDialog();
        dialog.Q2(createArguments(config));
        // Cancelable, so that back presses and taps outside reach onCancel and the host activity.
        dialog.y3(true);
        return dialog;
    }

    @Override
    public Dialog t3(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(C0());

        builder.setTitle(R.string.thanks_for_your_feedback);
        builder.setMessage(R.string.rating_advice);

        builder.setPositiveButton(R.string.to_google_play, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ((GoodReviewListener) v0()).onGooglePlayRequested();
            }
        });
        // A null config throws here; the negative button cancels both the host and the dialog
        // through the weak listener.
        builder.setNegativeButton(config.cancelLabelRes, cancelListener);

        AlertDialog dialogAtt = builder.create();
        dialogAtt.setCanceledOnTouchOutside(true);
        return dialogAtt;
    }
}
