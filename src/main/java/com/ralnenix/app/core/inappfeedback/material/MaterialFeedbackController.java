/*
 * Drives the rating flow with dialog fragments. showOverview puts up the rating dialog, and a
 * choice there dismisses it and shows either the good or the bad review dialog, recording which
 * one in the inherited state. onLater and onNoThanks end the host activity with different result
 * codes.
 */
package com.ralnenix.app.core.inappfeedback.material;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;

import com.ralnenix.app.core.inappfeedback.FeedbackOptions;
import com.ralnenix.app.core.inappfeedback.FeedbackOverviewDialog;
import com.ralnenix.app.core.inappfeedback.InAppFeedbackActivityBase;
import com.ralnenix.app.core.inappfeedback.InAppFeedbackPresenter;

public class MaterialFeedbackController extends InAppFeedbackPresenter {
    /**
     * Only the overview dialog is kept, so dismissCurrentDialog can close only the overview and
     * never a review dialog.
     */
    public FeedbackOverviewDialog overviewFragment;

    public MaterialFeedbackController(InAppFeedbackActivityBase activity, FeedbackOptions config) {
        super(activity, config);
    }

    @Override
    public void onLater() {
        // Uses the same result code the good-rating screen returns.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onNoThanks() {
        // The bad review's send-email choice: as on the plain bad-rating screen, the feedback email
        // is sent and RESULT_FIRST_USER marks the app rated without opening the store.
        sendFeedbackEmail();
        activity.setResult(Activity.RESULT_FIRST_USER);
        activity.finish();
    }

    @Override
    public void showOverview() {
        overviewFragment = FeedbackOverviewDialog.newInstance(getTitleText(), config);
        overviewFragment.setCancelable(true);
        overviewFragment.show(activity.getSupportFragmentManager(), "overview");
    }

    @Override
    public void showBadReview() {
        dismissCurrentDialog();

        DialogFragment dialog = BadReviewDialog.newInstance(config);
        dialog.show(activity.getSupportFragmentManager(), "bad_review");

        state = InAppFeedbackPresenter.FeedbackState.BAD_REVIEW;
    }

    public final void dismissCurrentDialog() {
        if (overviewFragment == null) {
            return;
        }
        // State loss is allowed so the dismissal does not throw after the activity has saved its
        // state, and a null field means the overview was never shown.
        overviewFragment.dismissAllowingStateLoss();
    }

    @Override
    public void showGoodReview() {
        dismissCurrentDialog();

        DialogFragment dialog = GoodReviewDialog.newInstance(config);
        dialog.show(activity.getSupportFragmentManager(), "good_review");

        state = InAppFeedbackPresenter.FeedbackState.GOOD_REVIEW;
    }
}
