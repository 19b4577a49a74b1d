/*
 * Declares one inject method for a GiftListOverviewFragment instance.
 */
package de.telrelin.mobile.common.DI.components;

import de.telrelin.mobile.presentation.view.GiftListOverviewFragment;

public interface GiftListOverviewFragmentInjector {
    void inject(GiftListOverviewFragment fragment);
}
