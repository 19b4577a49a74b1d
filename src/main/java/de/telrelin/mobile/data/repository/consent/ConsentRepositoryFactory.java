/*
 * Builds the ConsentRepository implementation returned by get() from a LocalConfigDataSource and
 * the consent data source held by consentStoreProvider. get() pulls a value from both providers on
 * every call and passes them to newInstance, so each call yields a new repository and any sharing
 * comes from the providers' scoping.
 */
package de.telrelin.mobile.data.repository.consent;

import de.telrelin.mobile.data.repository.consent.datasource.OneTrustDataSource;
import de.telrelin.mobile.data.repository.datasource.LocalConfigDataSource;

import javax.inject.Provider;

public final class ConsentRepositoryFactory implements Provider<OneTrustConsentRepository> {
  public final Provider<LocalConfigDataSource> dataSourceProvider;

  public final Provider<OneTrustDataSource> consentStoreProvider;

  public ConsentRepositoryFactory(Provider<LocalConfigDataSource> dataSourceProvider,
      Provider<OneTrustDataSource> consentStoreProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.consentStoreProvider = consentStoreProvider;
  }

  @Override
  public OneTrustConsentRepository get() {
    return newInstance(dataSourceProvider.get(), consentStoreProvider.get());
  }

  public static ConsentRepositoryFactory create(
      Provider<LocalConfigDataSource> dataSourceProvider,
      Provider<OneTrustDataSource> consentStoreProvider) {
    return new ConsentRepositoryFactory(dataSourceProvider, consentStoreProvider);
  }

  /**
   * The config source comes first and the consent data source second, in the constructor's order,
   * although both parameters are named as providers.
   */
  public static OneTrustConsentRepository newInstance(LocalConfigDataSource dataSourceProvider,
      OneTrustDataSource consentStoreProvider) {
    return new OneTrustConsentRepository(dataSourceProvider, consentStoreProvider);
  }
}
