/*
 * Builds the ratings screen's objects by hand. inject gives a fragment a ConfigurablePresenter,
 * which wraps a RatingsPresenter made from a ratings interactor and the session's
 * AppConfigInteractor. The interactor comes from RatingsInteractorFactory, using the Context and
 * RatingsRepository that AppComponent supplies, and then passes through the bindings module. The
 * Builder must receive an AppComponent before build, while the bindings module is optional.
 */
package de.telrelin.mobile.common.DI.components;

import android.content.Context;

import dagger.internal.Preconditions;

import de.telrelin.mobile.common.DI.modules.InteractorPresenterBindings;
import de.telrelin.mobile.common.DI.modules.PresenterInteractorFactory;
import de.telrelin.mobile.common.DI.modules.ViewPresenterFactory;
import de.telrelin.mobile.domain.interactor.AppConfigInteractor;
import de.telrelin.mobile.domain.interactor.RatingsInteractor;
import de.telrelin.mobile.domain.interactor.RatingsInteractorImpl;
import de.telrelin.mobile.domain.interactor.RatingsInteractorFactory;
import de.telrelin.mobile.domain.repository.RatingsRepository;
import de.telrelin.mobile.presentation.presenter.RatingsPresenter;
import de.telrelin.mobile.presentation.presenter.ConfigurablePresenter;
import de.telrelin.mobile.presentation.view.RatingsFragment;
import de.telrelin.mobile.presentation.view.ProductViewInjector;

/**
 * Unlike the Provider-based components, this one keeps no providers. Every call to a getter below
 * builds a new interactor and presenter, looking up Context, RatingsRepository and the session
 * interactor from AppComponent each time.
 */
public final class RatingsComponent implements DialogInjector {
  /**
   * Passed to both PresenterInteractorFactory and ViewPresenterFactory, which turn the concrete
   * interactor and presenter into their contract types.
   */
  public final InteractorPresenterBindings presenterModule;

  /**
   * Source of every app-wide dependency here; its getters are called on each request, not once at
   * construction.
   */
  public final AppComponent appComponent;

  public RatingsComponent(InteractorPresenterBindings presenterModule, AppComponent appComponent) {
    this.presenterModule = presenterModule;
    this.appComponent = appComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(RatingsFragment ratingsFragment) {
    injectRatingsFragment(ratingsFragment);
  }

  /**
   * Wraps a new RatingsInteractorImpl in the module's binding, so callers see the
   * RatingsInteractor type.
   */
  public final RatingsInteractor getRatingsInteractor() {
    return PresenterInteractorFactory.provideInteractor(presenterModule, getRatingsInteractorImpl());
  }

  public final RatingsInteractorImpl getRatingsInteractorImpl() {
    Context context = appComponent.getContext();
    // Throws NullPointerException if AppComponent returns a null Context, so a missing app binding
    // fails here rather than inside the interactor.
    Preconditions.checkNotNullFromComponent(context);
    RatingsRepository ratingsRepository = appComponent.getRatingsRepository();
    Preconditions.checkNotNullFromComponent(ratingsRepository);
    return RatingsInteractorFactory.newInstance(context, ratingsRepository);
  }

  /**
   * Each injection builds a new RatingsPresenter with its own new interactor. Two injected
   * fragments never share one.
   */
  public final RatingsFragment injectRatingsFragment(RatingsFragment instance) {
    ProductViewInjector.injectPresenter(instance, getRatingsPresenterContract());
    return instance;
  }

  public final ConfigurablePresenter getRatingsPresenterContract() {
    // Wraps the concrete RatingsPresenter into the ConfigurablePresenter type that
    // ProductViewInjector hands to the fragment.
    return ViewPresenterFactory.providePresenter(presenterModule, getRatingsPresenter());
  }

  /**
   * The interactor is built first, then the AppConfigInteractor is read from
   * AppComponent.getSessionInteractor.
   */
  public final RatingsPresenter getRatingsPresenter() {
    RatingsInteractor ratingsInteractor = getRatingsInteractor();
    AppConfigInteractor appConfigInteractor = appComponent.getSessionInteractor();
    // A null session interactor makes injection throw NullPointerException before any presenter is
    // constructed.
    Preconditions.checkNotNullFromComponent(appConfigInteractor);
    return new RatingsPresenter(ratingsInteractor, appConfigInteractor);
  }

  public static final class Builder {
    public InteractorPresenterBindings presenterModule;

    public AppComponent appComponent;

    public Builder() {
    }

    public Builder setAppComponent(AppComponent appComponent) {
      // Null is rejected at once, so the requirement check in build only fires when this setter
      // was never called.
      Preconditions.checkNotNull(appComponent);
      this.appComponent = appComponent;
      return this;
    }

    /**
     * InteractorPresenterBindings defaults to a new instance when none was set. AppComponent is
     * required, and build throws IllegalStateException if it is missing.
     */
    public DialogInjector build() {
      if (presenterModule == null) {
        // The default is written back into the builder, so a later build on the same builder
        // reuses this instance.
        this.presenterModule = new InteractorPresenterBindings();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new RatingsComponent(presenterModule, appComponent);
    }

    public Builder setPresenterModule(InteractorPresenterBindings module) {
      Preconditions.checkNotNull(module);
      this.presenterModule = module;
      return this;
    }
  }
}
