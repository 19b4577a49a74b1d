/*
 * Wires the notification center screen. AppComponent getters become providers, which are chained
 * into an interactor provider and a NotificationCenterViewModel provider. A map-backed view model
 * factory built from them is handed to a NotificationCenterFragment. The constructor runs
 * initialize, so every provider field is assigned before the constructor returns. Each inject
 * builds a new MapViewModelFactory whose map holds only the NotificationCenterViewModel entry.
 * Instances come from PushComponentBuilder, which insists on an AppComponent.
 */
package de.telrelin.mobile.common.DI.components;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import dagger.internal.Preconditions;

import de.telrelin.mobile.common.DI.viewModelFactories.MapViewModelFactory;
import de.telrelin.mobile.data.repository.push.PushNotificationRepository;
import de.telrelin.mobile.domain.interactor.push.NotificationCenterInteractor;
import de.telrelin.mobile.domain.interactor.push.PushInteractorFactory;
import de.telrelin.mobile.domain.repository.AppConfigRepository;
import de.telrelin.mobile.presentation.view.NotificationCenterFragment;
import de.telrelin.mobile.presentation.view.OverlayViewInjector;
import de.telrelin.mobile.presentation.viewmodel.NotificationCenterViewModel;
import de.telrelin.mobile.presentation.viewmodel.PushViewModelFactory;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

public final class PushComponent implements NotificationCenterFragmentInjector {
  public Provider<NotificationCenterViewModel> pushViewModelProvider;

  public Provider<NotificationCenterInteractor> pushInteractorProvider;

  public Provider<Context> contextProvider;

  public Provider<PushNotificationRepository> pushRepositoryProvider;

  public Provider<AppConfigRepository> domainRepositoryProvider;

  public PushComponent(AppComponent component) {
    initialize(component);
  }

  public static PushComponentBuilder builder() {
    return new PushComponentBuilder();
  }

  /**
   * Order matters here. The three component-backed providers must be assigned before
   * PushInteractorFactory.create receives them, and pushInteractorProvider must be assigned before
   * PushViewModelFactory.create. Swapping these lines would pass null providers into the
   * factories.
   */
  @SuppressWarnings("unchecked")
  public final void initialize(final AppComponent component) {
    this.contextProvider = new ContextProvider(component);
    this.pushRepositoryProvider = new PushRepositoryProvider(component);
    this.domainRepositoryProvider = new DomainRepositoryProvider(component);
    this.pushInteractorProvider = PushInteractorFactory.create(contextProvider, pushRepositoryProvider, domainRepositoryProvider);
    this.pushViewModelProvider = PushViewModelFactory.create(pushInteractorProvider);
  }

  @Override
  public void inject(NotificationCenterFragment view) {
    injectView(view);
  }

  /**
   * Sets the fragment's view model factory through OverlayViewInjector and returns the same
   * fragment. A fresh factory is built on every call.
   */
  public final NotificationCenterFragment injectView(NotificationCenterFragment notificationCenterFragment) {
    OverlayViewInjector.injectViewModelFactory(notificationCenterFragment, viewModelFactory());
    return notificationCenterFragment;
  }

  public final Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
    // The raw (Provider) cast lets a Provider<NotificationCenterViewModel> sit in a map typed
    // Provider<ViewModel>. singletonMap makes the map immutable with exactly one key.
    return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(NotificationCenterViewModel.class, (Provider) pushViewModelProvider);
  }

  public final MapViewModelFactory viewModelFactory() {
    return new MapViewModelFactory(viewModelMap());
  }

  public static final class PushComponentBuilder {
    public AppComponent component;

    public PushComponentBuilder() {
    }

    public PushComponentBuilder component(AppComponent component) {
      // Rejects null right away with checkNotNull instead of failing later in build().
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    public NotificationCenterFragmentInjector build() {
      // Throws IllegalStateException if component(...) was never called, since PushComponent has
      // no default for it.
      Preconditions.checkBuilderRequirement(component, AppComponent.class);
      return new PushComponent(component);
    }
  }

  /**
   * Looks the value up on AppComponent at every get() rather than caching it.
   * checkNotNullFromComponent throws a NullPointerException if the getter returns null.
   */
  public static class ContextProvider implements Provider<Context> {
    public final AppComponent component;

    public ContextProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNullFromComponent(component.getContext());
    }
  }

  public static class PushRepositoryProvider implements Provider<PushNotificationRepository> {
    public final AppComponent component;

    public PushRepositoryProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public PushNotificationRepository get() {
      return Preconditions.checkNotNullFromComponent(component.getPushRepository());
    }
  }

  public static class DomainRepositoryProvider implements Provider<AppConfigRepository> {
    public final AppComponent component;

    public DomainRepositoryProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public AppConfigRepository get() {
      return Preconditions.checkNotNullFromComponent(component.getAccountRepository());
    }
  }
}
