/*
 * Implemented by DaggerDowntimeComponent, whose injectDowntime sets a view-model factory on the
 * given activity.
 */
package de.telrelin.mobile.common.DI.components;

import de.telrelin.mobile.presentation.view.DowntimeActivity;

/**
 * Injection entry point for DowntimeActivity.
 */
public interface DowntimeComponent {
    void injectDowntime(DowntimeActivity downtimeActivity);
}
