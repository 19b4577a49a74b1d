/*
 * Runs the plain feedback screen: setUp picks the config, applies its theme, inflates the title
 * layout and shows the overview fragment in the container. Choosing a review swaps in the good or
 * bad fragment on the back stack and records the state, which the activity saves and later passes
 * back to navigateToState. Back-stack changes rewrite the title to match the fragment now in the
 * container. Helpers build the feedback email and style the three rating buttons from the config.
 */
package com.ralnenix.app.core.inappfeedback;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import de.telrelin.mobile.R;

public class InAppFeedbackPresenter implements FragmentManager.OnBackStackChangedListener {

    public final FeedbackOptions appInfo;
    public final InAppFeedbackActivityBase activity;

    public TextView titleView;
    public InAppFeedbackConfig config = new InAppFeedbackConfig();
    /**
     * Set only by showBadReview and showGoodReview; popping the back stack leaves it unchanged.
     */
    public FeedbackState state = FeedbackState.OVERVIEW;

    public enum FeedbackState {
        OVERVIEW,
        BAD_REVIEW,
        GOOD_REVIEW
    }

    public InAppFeedbackPresenter(InAppFeedbackActivityBase activity, FeedbackOptions appInfo) {
        this.activity = activity;
        this.appInfo = appInfo;
    }

    public void dismiss() {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }

    public final Fragment getCurrentFragment() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    public FeedbackState getState() {
        return state;
    }

    /**
     * The app name from config.appNameRes fills the do_you_like_the_app format; the "App" fallback
     * applies only when config is null.
     */
    public String getTitleText() {
        String appTitle = config != null ? activity.getString(config.appNameRes) : null;
        return activity.getString(R.string.do_you_like_the_app, appTitle == null ? "App" : appTitle);
    }

    public void onLater() {

    }

    /**
     * An invalid config is ignored and the current one stays in use. The theme is set before
     * setContentView so the layout inflates with it. In material mode no layout or title view is
     * set up here, so titleView stays null.
     */
    public void setUp(InAppFeedbackConfig config) {
        if (config != null) {
            if (config.isValid()) {
                this.config = config;
            } else {
                String msg = "invalid configuration rejected: " + config;
            }
        }

        activity.setTheme(this.config.themeRes);

        if (!this.config.materialTheme) {
            activity.setContentView(R.layout.activity_inappfeedback);
            titleView = activity.findViewById(R.id.tv_title);
            titleView.setText(getTitleText());
            titleView.setTextColor(ResourcesCompat.getColor(titleView.getContext().getResources(), R.color.rating_dialog_text, null));

            activity.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        // Registered before the overview is shown, so later review fragments update the title.
        activity.getSupportFragmentManager().addOnBackStackChangedListener(this);

        showOverview();
    }

    /**
     * OVERVIEW does nothing because setUp has already shown the overview.
     */
    public void navigateToState(FeedbackState feedbackState) {
        switch (feedbackState) {
            case BAD_REVIEW:
                showBadReview();
                break;
            case GOOD_REVIEW:
                showGoodReview();
                break;
            case OVERVIEW:
            default:
        }
    }

    public void onNoThanks() {
        // nothing to do here
    }

    /**
     * The overview fragment is embedded in the container instead of shown as a window and is not
     * put on the back stack, so back from a review returns to it and back from it leaves the
     * activity.
     */
    public void showOverview() {
        DialogFragment dialogFragment = new FeedbackOverviewDialog();
        dialogFragment.setShowsDialog(false);

        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_container, dialogFragment);
        // commitAllowingStateLoss lets the transaction run even after state has been saved, at the
        // cost of losing it on restore.
        transaction.commitAllowingStateLoss();
    }

    public void showBadReview() {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_container, new BadRatingFragment());
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();

        state = FeedbackState.BAD_REVIEW;
    }

    @Override
    public void onBackStackChanged() {
        // Review fragments get the thank-you title, the overview gets the question again, and any
        // other fragment leaves title and colour unchanged.
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment instanceof GoodRatingFragment || currentFragment instanceof BadRatingFragment) {
            titleView.setText(R.string.thanks_for_your_feedback);
        } else if (currentFragment instanceof FeedbackOverviewDialog){
            titleView.setText(activity.getString(R.string.do_you_like_the_app, activity.getString(config.appNameRes)));
        } else {
            // nothing to do here
            return;
        }
        titleView.setTextColor(ResourcesCompat.getColor(titleView.getContext().getResources(), R.color.rating_dialog_text, null));
    }

    public void showGoodReview() {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_container, new GoodRatingFragment());
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();

        state = FeedbackState.GOOD_REVIEW;
    }

    /**
     * The subject combines the app name with the options' title and text colour, for example
     * "Title (3)" when getTextColor returns 3. The recipient comes from config.emailRes, and the
     * message/rfc822 type with a chooser offers mail apps.
     */
    public void sendFeedbackEmail() {
        String appInfoText = appInfo.getTitle() + " (" + appInfo.getTextColor() + ")";
        String appName = activity.getString(config.appNameRes);
        String subject = activity.getString(R.string.mail_subject, appName, appInfoText);
        String body = activity.getString(R.string.mail_body);
        Intent emailIntent = new Intent(Intent.ACTION_SEND);

        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{activity.getString(config.emailRes)});
        emailIntent.putExtra(Intent.EXTRA_TEXT, body);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.setType("message/rfc822");
        activity.startActivity(Intent.createChooser(emailIntent, activity.getString(R.string.email)));
    }

    /**
     * SRC_ATOP tints only the icon's opaque pixels; a null iconTintColor keeps the drawable's own
     * colours. The icon goes in the left slot at its intrinsic size.
     */
    public final void applyIcon(TextView tv, int iconId) {
        Drawable icon = activity.getResources().getDrawable(iconId);
        Integer color = config.iconTintColor;
        if (color != null) {
            icon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
        tv.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
    }

    /**
     * Icons run bad, neutral, good from left to right, then the optional text colour is applied to
     * all three.
     */
    public void styleButtons(TextView leftButton, TextView middleButton, TextView rightButton) {
        applyIcon(leftButton, config.badIconRes);
        applyIcon(middleButton, config.neutralIconRes);
        applyIcon(rightButton, config.goodIconRes);

        applyTextColor(leftButton, middleButton, rightButton);
    }

    public final void applyTextColor(TextView leftButton, TextView middleButton, TextView rightButton) {
        // textColor can be null; the buttons keep their own colour then.
        Integer color = config.textColor;
        if (color == null) {
            return;
        }
        leftButton.setTextColor(color);
        middleButton.setTextColor(color);
        rightButton.setTextColor(color);
    }

}
