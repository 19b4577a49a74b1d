/*
 * Writes a FilterLoadCallback straight into a ProductMediaFragment's presenter field from outside
 * the fragment; until this runs, that field keeps whatever value it already held.
 */
package de.telrelin.mobile.presentation.view;

import de.telrelin.mobile.presentation.presenter.FilterLoadCallback;

public final class PresenterInjector {
	public static void setPresenter(ProductMediaFragment instance, FilterLoadCallback presenter) {
		instance.presenter = presenter;
	}
}
