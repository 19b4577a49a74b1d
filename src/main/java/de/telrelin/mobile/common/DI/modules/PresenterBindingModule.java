/*
 * Binds ProductMediaPresenter as FilterLoadCallback by returning the same presenter object, with
 * no null check.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.presentation.presenter.FilterLoadCallback;
import de.telrelin.mobile.presentation.presenter.ProductMediaPresenter;

public class PresenterBindingModule {
    public FilterLoadCallback bindPresenter(ProductMediaPresenter productMediaPresenter) {
        return productMediaPresenter;
    }
}
