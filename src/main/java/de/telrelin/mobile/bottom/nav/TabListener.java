package de.telrelin.mobile.bottom.nav;

/**
 * Interface to listen to tab changes.
 */
public interface TabListener {
    /**
     * Callback when a new tab is selected
     *
     * @param currentTab The currently selected tab index.
     */
    void notifyTabChanged(int currentTab, TabSelection destination);
}
