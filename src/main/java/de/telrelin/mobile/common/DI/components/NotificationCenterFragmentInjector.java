/*
 * Declares one inject method that receives a NotificationCenterFragment to fill with its
 * dependencies.
 */
package de.telrelin.mobile.common.DI.components;

import de.telrelin.mobile.presentation.view.NotificationCenterFragment;

/**
 * Injection entry point for NotificationCenterFragment.
 */
public interface NotificationCenterFragmentInjector {
    void inject(NotificationCenterFragment fragment);
}
