/*
 * Decides whether the tutorial is still due and shows it once. shouldShowTutorial reads one
 * boolean flag from the store. show hands the data to the launcher and then sets that flag, so
 * every later check returns false.
 */
package com.ralnenix.app.core.ogtutorial;

/**
 * Shows the tutorial through its launcher and remembers in the store that it was shown.
 */
public class TutorialGate {
    public static final String KEY_TUTORIAL_SHOWN = "OG_TUTORIAL_SHOWN";

    public final TutorialLauncher launcher;
    public final BooleanStore store;

    public TutorialGate(TutorialLauncher launcher, BooleanStore store) {
        this.launcher = launcher;
        this.store = store;
    }

    /**
     * @return true until the tutorial has been shown once
     */
    public boolean shouldShowTutorial() {
        // A missing key counts as not shown, so a fresh store makes this return true.
        return !store.getBoolean(KEY_TUTORIAL_SHOWN, false);
    }

    public void show(TutorialData data) {
        launcher.launch(data);
        // Written after launch returns; if launch throws, the flag stays unset and the tutorial
        // stays due.
        store.putBoolean(KEY_TUTORIAL_SHOWN, true);
    }

    public interface BooleanStore {
        void putBoolean(String key, boolean value);

        boolean getBoolean(String key, boolean defaultValue);
    }

    public interface TutorialLauncher {
        void launch(TutorialData data);
    }
}
