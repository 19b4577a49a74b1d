/*
 * Provides ObserveBooleanSetting instances through javax.inject Provider from an
 * AppConfigRepository and a Context. get resolves the two providers each time it is called and
 * hands them to newInstance, which constructs a new object. create stores the providers.
 */
package de.telrelin.mobile.domain.interactor;

import android.content.Context;

import de.telrelin.mobile.domain.repository.AppConfigRepository;

import javax.inject.Provider;

public final class SortingFactory implements Provider {
  public final Provider<AppConfigRepository> sortingSettingsProvider;

  public final Provider<Context> sortingContextProvider;

  public SortingFactory(Provider<AppConfigRepository> sortingSettingsProvider,
      Provider<Context> sortingContextProvider) {
    this.sortingSettingsProvider = sortingSettingsProvider;
    this.sortingContextProvider = sortingContextProvider;
  }

  @Override
  public ObserveBooleanSetting get() {
    // Settings come first, then the context, which is the order ObserveBooleanSetting's
    // constructor takes.
    return newInstance(sortingSettingsProvider.get(), sortingContextProvider.get());
  }

  public static SortingFactory create(Provider<AppConfigRepository> sortingSettingsProvider,
      Provider<Context> sortingContextProvider) {
    return new SortingFactory(sortingSettingsProvider, sortingContextProvider);
  }

  public static ObserveBooleanSetting newInstance(AppConfigRepository settings, Context context) {
    return new ObserveBooleanSetting(settings, context);
  }
}
