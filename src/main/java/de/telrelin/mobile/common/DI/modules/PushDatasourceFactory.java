/*
 * Assembles the PushLibraryDataSource from nine inputs through AirshipModule.pushDatasource: the
 * context, the OneTrustDataSource, the LocalConfigDataSource, the FirebaseTracker, the
 * ExecutorProvider, the StringSupplier, the UAirship instance, Accengage and the MessageCenter.
 * Each dependency is held as a Provider and resolved only when get runs, so building the factory
 * triggers none of them. The static providePushDatasource is the only place that calls the module
 * and enforces a non-null result.
 */
package de.telrelin.mobile.common.DI.modules;

import android.content.Context;

import com.urbanairship.UAirship;

import de.telrelin.mobile.data.repository.datasource.LocalConfigDataSource;
import de.telrelin.mobile.data.repository.consent.datasource.OneTrustDataSource;
import de.telrelin.mobile.data.repository.datasource.tracking.FirebaseTracker;
import de.telrelin.mobile.data.repository.push.datasource.PushLibraryDataSource;
import de.telrelin.mobile.domain.executors.ExecutorProvider;

import javax.inject.Provider;

public final class PushDatasourceFactory implements Provider {
  /**
   * The module whose pushDatasource method decides how the nine inputs are combined.
   */
  public final AirshipModule module;

  public final Provider<Context> contextProvider;

  public final Provider<OneTrustDataSource> consentProvider;

  public final Provider<LocalConfigDataSource> repositoryDatasourceProvider;

  public final Provider<FirebaseTracker> trackingDatasourceProvider;

  public final Provider<ExecutorProvider> executorProvider;

  public final Provider<StringSupplier> stringSupplierProvider;

  public final Provider<UAirship> airshipProvider;

  public final Provider<com.urbanairship.accengage.Accengage> accengageProvider;

  public final Provider<com.urbanairship.messagecenter.MessageCenter> messageCenterProvider;

  /**
   * Only stores the providers, in the same order as the parameters; no provider is called here.
   */
  public PushDatasourceFactory(AirshipModule module, Provider<Context> contextProvider,
      Provider<OneTrustDataSource> consentProvider,
      Provider<LocalConfigDataSource> repositoryDatasourceProvider,
      Provider<FirebaseTracker> trackingDatasourceProvider,
      Provider<ExecutorProvider> executorProvider, Provider<StringSupplier> stringSupplierProvider,
      Provider<UAirship> airshipProvider, Provider<com.urbanairship.accengage.Accengage> accengageProvider,
      Provider<com.urbanairship.messagecenter.MessageCenter> messageCenterProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.consentProvider = consentProvider;
    this.repositoryDatasourceProvider = repositoryDatasourceProvider;
    this.trackingDatasourceProvider = trackingDatasourceProvider;
    this.executorProvider = executorProvider;
    this.stringSupplierProvider = stringSupplierProvider;
    this.airshipProvider = airshipProvider;
    this.accengageProvider = accengageProvider;
    this.messageCenterProvider = messageCenterProvider;
  }

  @Override
  public PushLibraryDataSource get() {
    // All nine providers are resolved in parameter order on every call. If one of them throws, the
    // call stops before the module method runs, and because nothing is cached here, each call may
    // produce a new data source.
    return providePushDatasource(module, contextProvider.get(), consentProvider.get(), repositoryDatasourceProvider.get(), trackingDatasourceProvider.get(), executorProvider.get(), stringSupplierProvider.get(), airshipProvider.get(), accengageProvider.get(), messageCenterProvider.get());
  }

  /**
   * Forwards its arguments to the constructor in the same order, so both signatures must stay
   * aligned when an input is added or removed.
   */
  public static PushDatasourceFactory create(AirshipModule module,
      Provider<Context> contextProvider, Provider<OneTrustDataSource> consentProvider,
      Provider<LocalConfigDataSource> repositoryDatasourceProvider,
      Provider<FirebaseTracker> trackingDatasourceProvider,
      Provider<ExecutorProvider> executorProvider, Provider<StringSupplier> stringSupplierProvider,
      Provider<UAirship> airshipProvider, Provider<com.urbanairship.accengage.Accengage> accengageProvider,
      Provider<com.urbanairship.messagecenter.MessageCenter> messageCenterProvider) {
    return new PushDatasourceFactory(module, contextProvider, consentProvider, repositoryDatasourceProvider, trackingDatasourceProvider, executorProvider, stringSupplierProvider, airshipProvider, accengageProvider, messageCenterProvider);
  }

  public static PushLibraryDataSource providePushDatasource(AirshipModule module, Context context,
      OneTrustDataSource consent, LocalConfigDataSource repositoryDatasource,
      FirebaseTracker trackingDatasource, ExecutorProvider executor, StringSupplier stringSupplier,
      UAirship airship, com.urbanairship.accengage.Accengage accengage,
      com.urbanairship.messagecenter.MessageCenter messageCenter) {
    // Arguments reach pushDatasource in the order they arrive, and that module method alone
    // decides how they are combined.
    PushLibraryDataSource pushDatasource = module.pushDatasource(context, consent, repositoryDatasource, trackingDatasource, executor, stringSupplier, airship, accengage, messageCenter);
    // Throws NullPointerException if the module returned null, so callers never see a null data
    // source.
    dagger.internal.Preconditions.checkNotNullFromProvides(pushDatasource);
    return pushDatasource;
  }
}
