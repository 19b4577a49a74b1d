/*
 * Declares the inject call that supplies a SearchFragment with its dependencies.
 */
package de.telrelin.mobile.common.DI.components;

import de.telrelin.mobile.presentation.view.SearchFragment;

/**
 * Injection entry point for SearchFragment.
 */
public interface SearchFragmentInjector {
  void inject(SearchFragment view);
}
