/*
 * Writes a Logger and a ViewModelProvider.Factory directly into a WelcomeFragment's fields from
 * outside it. The two setters touch separate fields and can run in either order.
 */
package de.telrelin.mobile.presentation.view;

import de.telrelin.mobile.common.Logging.Logger;

public final class ViewModelInjector {
	public static void setLogging(WelcomeFragment instance, Logger logger) {
		instance.logger = logger;
	}

	public static void setViewModelFactory(WelcomeFragment instance, androidx.lifecycle.ViewModelProvider.Factory viewModelFactory) {
		instance.viewModelFactory = viewModelFactory;
	}
}
