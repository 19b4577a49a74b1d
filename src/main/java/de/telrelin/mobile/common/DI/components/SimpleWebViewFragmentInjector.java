/*
 * Declares the single inject call that supplies a SimpleWebViewFragment's dependencies.
 */
package de.telrelin.mobile.common.DI.components;

import de.telrelin.mobile.presentation.view.SimpleWebViewFragment;

/**
 * Injection entry point for SimpleWebViewFragment.
 */
public interface SimpleWebViewFragmentInjector {
  void inject(SimpleWebViewFragment fragment);
}
