package de.telrelin.mobile.bottom.nav;

/**
 * Decides which tab actually gets selected when a tab switch is requested.
 */
public interface TabSelector {
    /**
     * Resolves a requested tab switch to the tab that should actually be selected.
     *
     * @param from   tab index where the request is triggered from
     * @param target the intended target tab
     * @return the final tab, the one that should be highlighted in the tab bar
     * @throws UnsupportedOperationException if the given tab selection must be ignored
     */
    int resolveTab(int from, TabSelection target) throws UnsupportedOperationException;

}
