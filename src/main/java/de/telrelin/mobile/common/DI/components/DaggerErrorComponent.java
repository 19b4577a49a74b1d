/*
 * Builds ErrorFragment's dependencies through methods that create them on demand. Each injection
 * makes a UserInfoInteractor from the app component's repository and context, wraps it in a
 * UserInfoPresenter, and binds that through the ErrorModule to a Dismissible set on the fragment.
 * It then sets an AppConfigInteractor taken from the app component. Only the module and the parent
 * component are kept, in final fields. The builder fills in a default ErrorModule but insists on
 * an AppComponent.
 */
package de.telrelin.mobile.common.DI.components;

import android.content.Context;

import dagger.internal.Preconditions;
import de.telrelin.mobile.common.DI.modules.ErrorModule;
import de.telrelin.mobile.common.DI.modules.PresenterBindingFactory;
import de.telrelin.mobile.domain.interactor.AppConfigInteractor;
import de.telrelin.mobile.domain.interactor.UserInfoInteractor;
import de.telrelin.mobile.domain.repository.UserRepository;
import de.telrelin.mobile.presentation.presenter.Dismissible;
import de.telrelin.mobile.presentation.presenter.UserInfoPresenter;
import de.telrelin.mobile.presentation.view.ErrorFragment;
import de.telrelin.mobile.presentation.view.SheetViewInjector;

/**
 * Component for ErrorFragment. Unlike the ViewModel components, it builds a new presenter chain on
 * every injection instead of holding providers.
 */
public final class DaggerErrorComponent implements ErrorComponent {
    /**
     * Passed to PresenterBindingFactory every time a presenter is created; fixed for the
     * component's lifetime.
     */
    public final ErrorModule errorModule;
    public final AppComponent appComponent;

    public DaggerErrorComponent(ErrorModule errorModule, AppComponent appComponent) {
        this.errorModule = errorModule;
        this.appComponent = appComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void injectViewComponent(ErrorFragment injectedFragment) {
        injectErrorFragment(injectedFragment);
    }

    /**
     * Each call creates a new UserInfoPresenter and UserInfoInteractor, so presenters are not
     * shared between fragments.
     */
    public final Dismissible errorPresenter() {
        return PresenterBindingFactory.provideBoundPresenter(errorModule, errorPresenterImpl());
    }

    /**
     * Returns the concrete presenter; errorPresenter adds the module binding on top of it.
     */
    public final UserInfoPresenter errorPresenterImpl() {
        return new UserInfoPresenter(userInfoInteractor());
    }

    public final UserInfoInteractor userInfoInteractor() {
        // UserRepository comes from the getter named getPreferencesRepository. A null from the
        // parent fails in Preconditions.checkNotNullFromComponent.
        UserRepository userRepository = appComponent.getPreferencesRepository();
        Preconditions.checkNotNullFromComponent(userRepository);
        Context context = appComponent.getContext();
        // The repository is checked before the context is read, so when both are null the error
        // comes from the repository.
        Preconditions.checkNotNullFromComponent(context);
        return new UserInfoInteractor(userRepository, context);
    }

    public final ErrorFragment injectErrorFragment(ErrorFragment fragment) {
        // The presenter is injected before the config interactor. The AppConfigInteractor is read
        // from getSessionInteractor on each injection.
        SheetViewInjector.injectPresenter(fragment, errorPresenter());
        // If this check throws, the presenter set just above stays on the fragment.
        AppConfigInteractor appConfigInteractor = appComponent.getSessionInteractor();
        Preconditions.checkNotNullFromComponent(appConfigInteractor);
        SheetViewInjector.injectInteractor(fragment, appConfigInteractor);
        return fragment;
    }

    public static final class Builder {
        public ErrorModule errorModule;
        public AppComponent appComponent;

        public Builder() {}

        public Builder setComponent(AppComponent appComponent) {
            Preconditions.checkNotNull(appComponent);
            this.appComponent = appComponent;
            return this;
        }

        public ErrorComponent build() {
            // ErrorModule is optional and gets a default instance when no module was set;
            // AppComponent is mandatory.
            if (errorModule == null) {
                // The default is stored in the builder, so later build calls on the same builder
                // reuse this one ErrorModule.
                errorModule = new ErrorModule();
            }
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerErrorComponent(errorModule, appComponent);
        }

        /**
         * Rejects null immediately, unlike an unset module, which build replaces with a default.
         */
        public Builder setPresenterModule(ErrorModule presenter) {
            Preconditions.checkNotNull(presenter);
            this.errorModule = presenter;
            return this;
        }
    }
}
