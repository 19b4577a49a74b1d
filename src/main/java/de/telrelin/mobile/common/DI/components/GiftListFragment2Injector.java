package de.telrelin.mobile.common.DI.components;

import de.telrelin.mobile.presentation.view.GiftListFragment2;

public interface GiftListFragment2Injector {
    void inject(GiftListFragment2 fragment);
}
