/*
 * Abstract activity hosting the in-app feedback flow: onCreate reads a serialized config from the
 * intent, picks the material or plain presenter, and lets it set up the screen. The presenter's
 * state is saved across recreation and replayed afterwards, and the review dialog callbacks are
 * forwarded to the presenter. Subclasses supply the app info through createAppInfo.
 */
package com.ralnenix.app.core.inappfeedback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.ralnenix.app.core.inappfeedback.material.BadReviewDialog;
import com.ralnenix.app.core.inappfeedback.material.GoodReviewDialog;
import com.ralnenix.app.core.inappfeedback.material.MaterialFeedbackController;

import de.telrelin.mobile.presentation.model.DeepLinkUtils;

public abstract class InAppFeedbackActivityBase extends AppCompatActivity implements BadReviewDialog.BadReviewListener, GoodReviewDialog.GoodReviewListener {

    public LayoutInflater.Factory2 viewFactory;
    public InAppFeedbackPresenter presenter;

    public abstract FeedbackOptions createAppInfo();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InAppFeedbackConfig config = (InAppFeedbackConfig) getIntent().getSerializableExtra(
                "iaf_config");
        // A missing config selects the plain presenter, and setUp then keeps the presenter's
        // default config.
        presenter = createPresenter(config != null && config.materialTheme);
        presenter.setUp(config);

        // Only on recreation: setUp has already shown the overview, so navigating to a saved
        // review state puts that fragment on top of it.
        if (savedInstanceState != null) {
            InAppFeedbackPresenter.FeedbackState feedbackState = (InAppFeedbackPresenter.FeedbackState) savedInstanceState.getSerializable("STATE");
            presenter.navigateToState(feedbackState);
        }
    }

    /**
     * createAppInfo is called once, for whichever presenter is built.
     */
    public final InAppFeedbackPresenter createPresenter(boolean materialTheme) {
        if (materialTheme) {
            return new MaterialFeedbackController(this, createAppInfo());
        }
        return new InAppFeedbackPresenter(this, createAppInfo());
    }

    public InAppFeedbackPresenter getPresenter() {
        return presenter;
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        // When a view factory is set it takes over inflation entirely, and the default path is
        // skipped even if it returns null.
        if (viewFactory != null) {
            return viewFactory.onCreateView(parent, name, context, attrs);
        }
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (DeepLinkUtils.getDeepLinkPath(getIntent()) != null) {
            // make sure any deeplinks are only evaluated once per intent
            setIntent(new Intent());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("STATE", presenter.getState());
    }

    /**
     * Dialog callbacks map onto presenter hooks; in the base presenter onLater and onNoThanks are
     * empty, so there only cancel has an effect.
     */
    @Override
    public void onGooglePlayRequested() {
        presenter.onLater();
    }

    @Override
    public void onSendEmailRequested() {
        presenter.onNoThanks();
    }

    @Override
    public void cancel() {
        presenter.dismiss();
    }

}
