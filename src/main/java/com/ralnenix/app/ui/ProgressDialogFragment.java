/*
 * Shows an indeterminate progress dialog whose message comes from a string resource stored in the
 * fragment arguments, and runs an optional callback when the dialog is canceled or dismissed.
 */
package com.ralnenix.app.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class ProgressDialogFragment extends DialogFragment {

    private static final String ARG_MESSAGE_RES_ID = "arg_message_id";

    /**
     * The caller sets this after creation; when it is null, cancel and dismiss run nothing.
     */
    public Runnable dismissCallback;

    public static ProgressDialogFragment newInstance(int messageResId) {
        Bundle args = new Bundle();
        args.putInt(ARG_MESSAGE_RES_ID, messageResId);
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (dismissCallback != null) {
            dismissCallback.run();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissCallback != null) {
            dismissCallback.run();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getContext();
        // Arguments are set only by newInstance, so the fragment must be built through it. Keeping
        // the id in the arguments lets it be read again when the dialog is recreated.
        int messageResId = getArguments().getInt(ARG_MESSAGE_RES_ID);
        return ProgressDialog.show(context, null, getString(messageResId), true);
    }
}
