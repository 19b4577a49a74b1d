/*
 * Builds the view model factory that GiftListOverviewFragment receives. The constructor runs
 * initialize, which wraps one AppComponent in six small adapter providers. It combines some of
 * them through PairRepositoryContextFactory and CartRepositoryProvider into two interactor
 * providers, then feeds five providers into LoggingPresenterFactory to get the WishlistViewModel
 * provider. inject puts that provider into a one-entry map, wraps the map in a MapViewModelFactory
 * and hands it to the fragment through CheckoutViewInjector. The adapters read from AppComponent
 * only when their get() runs.
 */
package de.telrelin.mobile.common.DI.components;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import dagger.internal.Preconditions;

import de.telrelin.mobile.common.DI.viewModelFactories.MapViewModelFactory;
import de.telrelin.mobile.common.Logging.Logger;
import de.telrelin.mobile.domain.interactor.AppConfigInteractor;
import de.telrelin.mobile.domain.interactor.CartRepositoryProvider;
import de.telrelin.mobile.domain.interactor.CreateWishlistInteractor;
import de.telrelin.mobile.domain.interactor.PairRepositoryContextFactory;
import de.telrelin.mobile.domain.interactor.UserInfoInteractor;
import de.telrelin.mobile.domain.interactor.WishlistsInteractor;
import de.telrelin.mobile.domain.repository.UserRepository;
import de.telrelin.mobile.domain.repository.WishlistRepository;
import de.telrelin.mobile.presentation.presenter.LoggingPresenterFactory;
import de.telrelin.mobile.presentation.presenter.WishlistViewModel;
import de.telrelin.mobile.presentation.view.CheckoutViewInjector;
import de.telrelin.mobile.presentation.view.GiftListOverviewFragment;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Component that wires WishlistViewModel from an AppComponent alone. All bindings are lazy
 * providers.
 */
public final class DaggerPresenterComponent implements GiftListOverviewFragmentInjector {
  /**
   * These public fields are filled by initialize, which the constructor calls. Before that they
   * are null, and later providers are built from earlier ones.
   */
  public Provider<Logger> loggerProvider;

  public Provider<AppConfigInteractor> interactorProvider;

  /**
   * Supplies the WishlistsInteractor that the AppComponent returns from getSplashInteractor().
   */
  public Provider<WishlistsInteractor> clockProvider;

  /**
   * UserRepository read from getPreferencesRepository(). Together with contextProvider it is
   * shared by both interactor factories in initialize.
   */
  public Provider<UserRepository> repositoryHolderProvider;

  /**
   * WishlistRepository read from getUserRepository(). Only PairRepositoryContextFactory uses it.
   */
  public Provider<WishlistRepository> repositoryFactoryProvider;

  public Provider<Context> contextProvider;

  public Provider<CreateWishlistInteractor> createWishlistInteractorProvider;

  public Provider<UserInfoInteractor> provideCreateSessionPresenterCommandProvider;

  /**
   * The one provider that leaves the component through viewModelMap; every other field only feeds
   * it.
   */
  public Provider<WishlistViewModel> presenterProvider;

  /**
   * Unlike Builder.build(), this does not check appComponentParam for null.
   */
  public DaggerPresenterComponent(AppComponent appComponentParam) {
    initialize(appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call builds a new map and a new MapViewModelFactory, so no two injected fragments share a
   * factory object.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void inject(GiftListOverviewFragment fragment) {
    injectViewModelFactory(fragment);
  }

  @SuppressWarnings("unchecked")
  public final void initialize(final AppComponent appComponentParam) {
    this.loggerProvider = new LoggerProvider(appComponentParam);
    this.interactorProvider = new InteractorProvider(appComponentParam);
    this.clockProvider = new ClockProvider(appComponentParam);
    // The three adapters are created and stored as side effects inside this argument list. That is
    // why repositoryHolderProvider and contextProvider are already set when the next statement
    // reads them; swapping the two statements would pass null providers.
    this.createWishlistInteractorProvider = PairRepositoryContextFactory.create(repositoryHolderProvider = new RepositoryProvider(appComponentParam), repositoryFactoryProvider = new RepositoryFactoryProvider(appComponentParam), contextProvider = new ContextProvider(appComponentParam));
    this.provideCreateSessionPresenterCommandProvider = CartRepositoryProvider.create(repositoryHolderProvider, contextProvider);
    // All five inputs are assigned by the statements above, so this statement has to stay last.
    this.presenterProvider = LoggingPresenterFactory.create(loggerProvider, interactorProvider, clockProvider, createWishlistInteractorProvider, provideCreateSessionPresenterCommandProvider);
  }

  /**
   * Returns the same fragment it was given, after its view model factory has been set.
   */
  public final GiftListOverviewFragment injectViewModelFactory(GiftListOverviewFragment instance) {
    CheckoutViewInjector.injectViewModelFactory(instance, createViewModelFactory());
    return instance;
  }

  /**
   * There is a single entry, so only WishlistViewModel can be created. The raw cast bridges
   * Provider<WishlistViewModel> to Provider<ViewModel>.
   */
  public final Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
    return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(WishlistViewModel.class, (Provider) presenterProvider);
  }

  /**
   * Only the map and the factory wrapper are new on each call; the WishlistViewModel provider
   * inside them is the shared field.
   */
  public final MapViewModelFactory createViewModelFactory() {
    return new MapViewModelFactory(viewModelMap());
  }

  public static final class Builder {
    public AppComponent appDependencies;

    public Builder() {
    }

    /**
     * Rejects null at once with a NullPointerException, so a missing component is reported here
     * rather than at build().
     */
    public Builder appDependencies(AppComponent appDependencies) {
      Preconditions.checkNotNull(appDependencies);
      this.appDependencies = appDependencies;
      return this;
    }

    /**
     * Throws IllegalStateException when appDependencies was never set. The returned component is
     * typed only as GiftListOverviewFragmentInjector.
     */
    public GiftListOverviewFragmentInjector build() {
      Preconditions.checkBuilderRequirement(appDependencies, AppComponent.class);
      return new DaggerPresenterComponent(appDependencies);
    }
  }

  public static class ContextProvider implements Provider<Context> {
    public final AppComponent appComponent;

    public ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Asks the AppComponent again on every call and keeps no cached instance. A null result
     * becomes a NullPointerException through checkNotNullFromComponent, and the other adapters
     * below follow the same pattern.
     */
    @Override
    public Context get() {
      Context instance = appComponent.getContext();
      Preconditions.checkNotNullFromComponent(instance);
      return instance;
    }
  }

  public static class RepositoryFactoryProvider implements Provider<WishlistRepository> {
    public final AppComponent appComponent;

    public RepositoryFactoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public WishlistRepository get() {
      WishlistRepository instance = appComponent.getUserRepository();
      Preconditions.checkNotNullFromComponent(instance);
      return instance;
    }
  }

  public static class RepositoryProvider implements Provider<UserRepository> {
    public final AppComponent appComponent;

    public RepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserRepository get() {
      // Reads getPreferencesRepository() and returns it as the UserRepository.
      UserRepository instance = appComponent.getPreferencesRepository();
      Preconditions.checkNotNullFromComponent(instance);
      return instance;
    }
  }

  public static class ClockProvider implements Provider<WishlistsInteractor> {
    public final AppComponent appComponent;

    public ClockProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public WishlistsInteractor get() {
      WishlistsInteractor instance = appComponent.getSplashInteractor();
      Preconditions.checkNotNullFromComponent(instance);
      return instance;
    }
  }

  public static class InteractorProvider implements Provider<AppConfigInteractor> {
    public final AppComponent appComponent;

    public InteractorProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppConfigInteractor get() {
      // Reads getSessionInteractor() and returns it as the AppConfigInteractor given to the
      // presenter factory.
      AppConfigInteractor instance = appComponent.getSessionInteractor();
      Preconditions.checkNotNullFromComponent(instance);
      return instance;
    }
  }

  public static class LoggerProvider implements Provider<Logger> {
    public final AppComponent appComponent;

    public LoggerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Logger get() {
      Logger instance = appComponent.getLogger();
      Preconditions.checkNotNullFromComponent(instance);
      return instance;
    }
  }
}
