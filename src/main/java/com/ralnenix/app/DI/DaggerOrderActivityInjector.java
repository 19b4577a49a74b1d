/*
 * Builds the objects an OrderActivity needs, drawing a user repository and a Context from an
 * AppComponent. Callers get an instance through builder(), set the component and call build(),
 * which runs initialize once to wire the provider chain: the two component-backed providers feed
 * the interactor provider, which feeds the presenter provider. Each inject call then creates a new
 * MapViewModelFactory whose map holds one entry, BasketCountPresenter, and hands it to the
 * activity.
 */
package com.ralnenix.app.DI;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.ralnenix.app.ui.OrderActivity;

import dagger.internal.Preconditions;

import de.telrelin.mobile.common.DI.components.AppComponent;
import de.telrelin.mobile.common.DI.viewModelFactories.MapViewModelFactory;
import de.telrelin.mobile.domain.interactor.UserInfoInteractor;
import de.telrelin.mobile.domain.interactor.CartRepositoryProvider;
import de.telrelin.mobile.domain.repository.UserRepository;
import de.telrelin.mobile.presentation.presenter.BasketCountPresenter;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Injects the view model factory into {@link OrderActivity}.
 */
public final class DaggerOrderActivityInjector implements OrderActivityInjector {
  public Provider<UserRepository> repositoryProvider;

  public Provider<Context> contextProvider;

  public Provider<UserInfoInteractor> interactorProvider;

  public Provider<BasketCountPresenter> presenterProvider;

  public DaggerOrderActivityInjector(AppComponent ds)
  {
    initialize(ds);
  }

  public static OrderActivityInjectorBuilder builder()
  {
    return new OrderActivityInjectorBuilder();
  }

  @Override
  public void inject(OrderActivity orderActivity)
  {
    injectActivity(orderActivity);
  }

  public final void initialize(AppComponent ds)
  {
    this.repositoryProvider = new RepositoryProvider(ds);
    this.contextProvider = new ContextProvider(ds);
    this.interactorProvider = CartRepositoryProvider.create(repositoryProvider, contextProvider);
    // The lambda asks the interactor provider for an interactor and wraps it in a new presenter on
    // every get call, so no presenter is cached here.
    this.presenterProvider = () -> new BasketCountPresenter(interactorProvider.get());
  }

  public final OrderActivity injectActivity(OrderActivity instance)
  {
    // vmFactory builds a new factory and map on every call, so two inject calls give the two
    // activities separate factory objects.
    com.ralnenix.app.ui.OrderActivityInjector.injectViewModelFactory(instance, vmFactory());

    return instance;
  }

  public final Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap()
  {
    // The raw Provider cast lets the presenter provider be stored as a Provider<ViewModel>; the
    // map is immutable and holds BasketCountPresenter as its only key.
    return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(BasketCountPresenter.class, (Provider) presenterProvider);
  }

  public final MapViewModelFactory vmFactory()
  {
    return new MapViewModelFactory(viewModelMap());
  }

  public static final class OrderActivityInjectorBuilder
  {
    public AppComponent component;



    public OrderActivityInjectorBuilder()
    {
    }

    public OrderActivityInjectorBuilder setComponent(AppComponent component)
    {
      // A null component is rejected here, when it is set, rather than later when build runs.
      this.component = (AppComponent) Preconditions.checkNotNull(component);
      return this;
    }

    public OrderActivityInjector build()
    {
      // Throws if setComponent was never called, so build never creates an injector without a
      // component.
      Preconditions.checkBuilderRequirement(component, AppComponent.class);
      return new DaggerOrderActivityInjector(component);
    }
  }

  public static class RepositoryProvider implements Provider<UserRepository>
  {
    public final AppComponent ds;



    public RepositoryProvider(AppComponent ds)
    {
      this.ds = ds;
    }

    @Override
    public UserRepository get()
    {
      UserRepository instance = this.ds.getPreferencesRepository();
      // The component may hand back null; this check turns that into an exception when the
      // provider is read instead of letting null flow into the interactor.
      return (UserRepository) Preconditions.checkNotNullFromComponent(instance);
    }
  }

  public static class ContextProvider implements Provider<Context>
  {
    public final AppComponent ds;



    public ContextProvider(AppComponent ds)
    {
      this.ds = ds;
    }

    @Override
    public Context get()
    {
      Context instance = this.ds.getContext();
      // Same null check as the repository provider, applied to the context the component returns.
      return (Context) Preconditions.checkNotNullFromComponent(instance);
    }
  }
}
