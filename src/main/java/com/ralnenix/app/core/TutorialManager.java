/*
 * Shows a tutorial when a delivered app config enables the tutorial feature and the tutorial gate
 * agrees that it should show. onCreate registers for config changes and builds the gate with a
 * launcher that starts TutorialActivity from whichever activity is current at launch. onDestroy
 * drops the gate and unregisters. showTutorial is a manual path that skips both the feature flag
 * and shouldShowTutorial, running only while a gate exists.
 */
package com.ralnenix.app.core;

import android.content.Context;

import com.ralnenix.app.core.kombishopping.ShoppingHubDomainHelper;
import com.ralnenix.app.core.ogtutorial.TutorialActivity;
import com.ralnenix.app.core.ogtutorial.TutorialData;
import com.ralnenix.app.core.ogtutorial.TutorialGate;
import com.ralnenix.appconfig.ConfigManager;
import com.ralnenix.appconfig.ConfigManager.ConfigListener;
import com.ralnenix.base.LifecycleComponent;
import com.ralnenix.base.ServiceContainer;
import com.ralnenix.base.ui.ActivityDelegate;

public class TutorialManager implements ConfigListener<MyToysAppConfig>, LifecycleComponent {

    /**
     * Boolean store handed to each TutorialGate created here.
     */
    public final TutorialGate.BooleanStore tutorialFactory;
    public TutorialGate tutorial;

    public Context context;

    public TutorialManager(TutorialGate.BooleanStore tutorialFactory, Context context) {
        this.tutorialFactory = tutorialFactory;
        this.context = context;
    }

    @Override
    public void onAppConfigChanged(MyToysAppConfig appConfig, boolean isCachedAppConfig) {
        // Cached and fresh configs are handled alike; the feature flag is checked before the gate
        // is asked.
        if (!(appConfig.features.tutorialEnabled))
            return;
        if (!tutorial.shouldShowTutorial())
            return;
        tutorial.show(ShoppingHubDomainHelper.getTutorialData(context));
    }

    @Override
    public void onAppConfigError(Throwable e) {
    }

    @Override
    public void onCreate(ServiceContainer serviceContainer) {
        // onAppConfigChanged dereferences tutorial, so the gate has to exist before the first
        // config arrives.
        serviceContainer.get(ConfigManager.class).add(this);
        createTutorial(serviceContainer.get(ActivityDelegate.class));
    }

    @Override
    public void onDestroy(ServiceContainer serviceContainer) {
        // After this, showTutorial does nothing because of its null check.
        tutorial = null;
        serviceContainer.get(ConfigManager.class).remove(this);
    }

    public final void createTutorial(final ActivityDelegate activityProvider) {
        TutorialGate.TutorialLauncher launcher = new TutorialGate.TutorialLauncher() {
            @Override
            public void launch(TutorialData data) {
                // The activity is looked up at launch time, not when the launcher is built.
                TutorialActivity.start(activityProvider.getActivity(), data);
            }
        };
        tutorial = new TutorialGate(launcher, tutorialFactory);
    }

    public void showTutorial() {
        if (tutorial != null) {
            tutorial.show(ShoppingHubDomainHelper.getTutorialData(context));
        }
    }
}
