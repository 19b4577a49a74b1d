/*
 * Assigns a CategoryFilterPresenter to an ActivityView's listFilterPresenter field through one
 * static method call.
 */
package de.telrelin.mobile.presentation.view;

import de.telrelin.mobile.presentation.presenter.CategoryFilterPresenter;

public final class WidgetViewInjector {

    public static void injectPresenter(ActivityView activityView, CategoryFilterPresenter categoryFilterPresenter) {
        activityView.listFilterPresenter = categoryFilterPresenter;
    }
}
