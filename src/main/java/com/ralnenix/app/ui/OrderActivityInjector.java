/*
 * Injects a view-model factory by writing the given MapViewModelFactory into an OrderActivity's
 * viewModelFactory field.
 */
package com.ralnenix.app.ui;

import de.telrelin.mobile.common.DI.viewModelFactories.MapViewModelFactory;

public final class OrderActivityInjector {
	public static void injectViewModelFactory(OrderActivity instance,
			MapViewModelFactory viewModelFactory) {
		instance.viewModelFactory = ((MapViewModelFactory) (viewModelFactory));
	}
}
