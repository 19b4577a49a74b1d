/*
 * Presents three rating choices either as an AlertDialog or, when not shown as a dialog, as a
 * plain fragment view, and both paths inflate the same layout in createOverviewView. That method
 * fetches the host activity's presenter, lets it style the buttons and keeps it for onClick, which
 * sends good to the good review and medium or bad to the bad review. The title and config travel
 * in the arguments. The config is read in onCreate and drives the title font and color on each
 * resume.
 */
package com.ralnenix.app.core.inappfeedback;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.ralnenix.app.core.inappfeedback.material.CancelableDialog;
import com.ralnenix.app.core.inappfeedback.material.WeakCancelListener;

import de.telrelin.mobile.R;

public class FeedbackOverviewDialog extends DialogFragment implements View.OnClickListener {
    public Typeface customTypeface;
    public InAppFeedbackConfig config;

    public TextView ratingGoodView;
    public TextView ratingMediumView;
    public TextView ratingBadView;

    public InAppFeedbackPresenter controller;

    /**
     * The config is stored as a Serializable, so onCreate can restore it from the Bundle when the
     * system recreates the fragment.
     */
    public static FeedbackOverviewDialog newInstance(String title, InAppFeedbackConfig config) {
        FeedbackOverviewDialog dialog = new FeedbackOverviewDialog();
        Bundle args = new Bundle();
        args.putString("ARG_TITLE", title);
        args.putSerializable("arg_config", config);
        dialog.setArguments(args);
        return dialog;
    }

    public final View createOverviewView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.fragment_overview, null);

        ratingGoodView = (TextView) view.findViewById(R.id.rating_good);
        ratingMediumView = (TextView) view.findViewById(R.id.rating_medium);
        ratingBadView = (TextView) view.findViewById(R.id.rating_bad);

        // The host must be an InAppFeedbackActivityBase, and the presenter is cached in controller
        // for onClick.
        InAppFeedbackActivityBase activity = (InAppFeedbackActivityBase) getActivity();
        controller = activity.getPresenter();
        controller.styleButtons(ratingBadView, ratingMediumView, ratingGoodView);

        ratingGoodView.setOnClickListener(this);
        ratingMediumView.setOnClickListener(this);
        ratingBadView.setOnClickListener(this);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null && getArguments().containsKey("arg_config")) {
            config = (InAppFeedbackConfig) getArguments().getSerializable("arg_config");
        }
    }

    /**
     * Applies the title styling.
     */
    @Override
    public void onResume() {
        super.onResume();
        applyTitleStyle();
    }

    /**
     * Styles the AlertDialog title, which is looked up in the dialog's window.
     */
    public final void applyTitleStyle() {
        // Without a config or a font asset path in extraInfo there is nothing to style, so the
        // default title stays.
        if (config == null || config.extraInfo == null) {
            return;
        }

        // The typeface is created once per fragment instance and reused on later resumes.
        if (customTypeface == null) {
            customTypeface = Typeface.createFromAsset(getContext().getAssets(), config.extraInfo);
        }

        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        // The title view belongs to the framework AlertDialog layout, so its id is resolved by
        // name at runtime, and a missing view skips styling.
        TextView titleView = (TextView) dialog.getWindow().findViewById(getContext().getResources().getIdentifier("android:id/alertTitle", null, null));
        if (titleView != null) {
            titleView.setTypeface(customTypeface, Typeface.BOLD);
            if (config.subtitleColor != null) {
                titleView.setTextColor(config.subtitleColor);
            }
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // The host activity must implement CancelableDialog, and its cancel() is reached through a
        // weak reference.
        new WeakCancelListener((CancelableDialog) getActivity()).onCancel(dialog);
    }

    @Override
    public void onClick(View v) {
        if (v.equals(ratingGoodView)) {
            controller.showGoodReview();
        } else if (v.equals(ratingMediumView) || v.equals(ratingBadView)) {
            controller.showBadReview();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getShowsDialog()) {
            // Shown as a dialog, the content view is set up in t3
            return super.onCreateView(inflater, container, savedInstanceState);
        }

        return createOverviewView();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        // In dialog mode the content view is built here, because onCreateView then defers to the
        // superclass.
        View view = createOverviewView();
        if (getShowsDialog()) {
            int padding = getResources().getDimensionPixelSize(R.dimen.dp16);
            view.setPadding(getResources().getDimensionPixelSize(R.dimen.dialogHeadingMargin),
                    padding,
                    padding,
                    padding);
        }

        if (getArguments() != null && getArguments().containsKey("ARG_TITLE")) {
            builder.setTitle(getArguments().getString("ARG_TITLE"));
        }

        builder.setView(view);

        Dialog dialogAtt = builder.create();
        // An outside tap cancels the dialog, which runs onCancel and so reaches the host's
        // cancel().
        dialogAtt.setCanceledOnTouchOutside(true);

        return dialogAtt;
    }
}
