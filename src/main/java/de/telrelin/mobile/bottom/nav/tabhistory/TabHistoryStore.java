/*
 * Contract for a tab history that accepts pushes reporting success as a boolean, drops tabs by
 * index, and saves to and restores from a Bundle.
 */
package de.telrelin.mobile.bottom.nav.tabhistory;

import android.os.Bundle;

import de.telrelin.mobile.bottom.nav.TabSelection;

public interface TabHistoryStore {

    boolean tryPush(int currentTab, TabSelection tabSelection);

    void removeTab(int tabToRemove);

    void saveState(Bundle savedInstanceState);

    void restoreState(Bundle savedInstanceState);
}
