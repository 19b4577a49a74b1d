/*
 * Provides WelcomeGoodieInteractor instances through javax.inject Provider from an
 * AppConfigRepository and a Context. get resolves both providers per call and builds a new
 * interactor through newInstance. create keeps the two providers.
 */
package de.telrelin.mobile.domain.interactor;

import android.content.Context;

import de.telrelin.mobile.domain.repository.AppConfigRepository;

import javax.inject.Provider;

public final class ShopFiltersFactory implements Provider {
  public final Provider<AppConfigRepository> settingsProvider;

  public final Provider<Context> contextProvider;

  public ShopFiltersFactory(Provider<AppConfigRepository> settingsProvider,
      Provider<Context> contextProvider) {
    this.settingsProvider = settingsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public WelcomeGoodieInteractor get() {
    // Settings come first, then the context, matching WelcomeGoodieInteractor's constructor.
    return newInstance(settingsProvider.get(), contextProvider.get());
  }

  public static ShopFiltersFactory create(Provider<AppConfigRepository> settingsProvider,
      Provider<Context> contextProvider) {
    return new ShopFiltersFactory(settingsProvider, contextProvider);
  }

  public static WelcomeGoodieInteractor newInstance(AppConfigRepository settings, Context context) {
    return new WelcomeGoodieInteractor(settings, context);
  }
}
