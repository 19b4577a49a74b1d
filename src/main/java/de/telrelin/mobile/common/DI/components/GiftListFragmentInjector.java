/*
 * Single-method contract for supplying dependencies to a GiftListFragment instance.
 */
package de.telrelin.mobile.common.DI.components;

import de.telrelin.mobile.presentation.view.GiftListFragment;

public interface GiftListFragmentInjector {
    void inject(GiftListFragment fragment);
}
