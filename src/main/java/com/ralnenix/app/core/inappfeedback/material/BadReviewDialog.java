/*
 * AlertDialog shown by MaterialFeedbackController after a medium or bad rating, asking the user to
 * send feedback by email. The positive button calls the host's
 * BadReviewListener.onSendEmailRequested. The negative button and any cancel go through the
 * inherited WeakCancelListener to the host's cancel().
 */
package com.ralnenix.app.core.inappfeedback.material;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.ralnenix.app.core.inappfeedback.InAppFeedbackConfig;

import de.telrelin.mobile.R;

public class BadReviewDialog extends ThemedDialogFragment {
    public interface BadReviewListener extends CancelableDialog {
        void onSendEmailRequested();
    }

    public static DialogFragment newInstance(InAppFeedbackConfig config) {
        BadReviewDialog dialog = new BadReviewDialog();
        dialog.setArguments(createArguments(config));
        dialog.setCancelable(true);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        builder.setTitle(R.string.thanks_for_your_feedback);
        builder.setMessage(R.string.email_feedback);

        // The host activity must implement BadReviewListener, or this cast throws when the button
        // is pressed.
        builder.setPositiveButton(R.string.send_email, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ((BadReviewListener) getActivity()).onSendEmailRequested();
            }
        });
        // The label is a string resource id from the config, and cancelListener was set in
        // onAttach, which runs before onCreateDialog.
        builder.setNegativeButton(config.cancelLabelRes, cancelListener);

        Dialog dialogAtt = builder.create();
        dialogAtt.setCanceledOnTouchOutside(true);
        return dialogAtt;
    }
}
