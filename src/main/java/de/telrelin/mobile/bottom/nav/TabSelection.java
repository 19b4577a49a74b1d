/*
 * Immutable holder for a requested tab index; the constructor accepts any int without a range
 * check.
 */
package de.telrelin.mobile.bottom.nav;

/**
 * A requested switch to a tab, given by the tab index.
 */
public final class TabSelection {

    private final int index;

    public TabSelection(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
