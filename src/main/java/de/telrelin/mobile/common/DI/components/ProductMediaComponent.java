/*
 * Builds a ProductMediaFragment's presenter from one interactor fetched from AppComponent and
 * hands it to the fragment. A caller gets a builder, sets the parent component and optionally the
 * module, then calls build. Each inject call runs providePresenter, wraps its result through
 * PresenterFactory with the module, and stores the outcome via PresenterInjector. The component
 * holds only the module and the parent, so every injection repeats the whole chain from the parent
 * lookup onward.
 */
package de.telrelin.mobile.common.DI.components;

import de.telrelin.mobile.common.DI.modules.PresenterBindingModule;
import de.telrelin.mobile.common.DI.modules.PresenterFactory;
import de.telrelin.mobile.domain.interactor.ProductDetailsLoader;
import de.telrelin.mobile.presentation.presenter.FilterLoadCallback;
import de.telrelin.mobile.presentation.presenter.ProductMediaPresenter;
import de.telrelin.mobile.presentation.view.PresenterInjector;
import de.telrelin.mobile.presentation.view.ProductMediaFragment;

import java.util.Objects;

/**
 * Screen-level component for the media fragment; holds no Provider fields and creates a new
 * presenter on every injection.
 */
public final class ProductMediaComponent implements ScreenViewInjector {

    /**
     * Passed to PresenterFactory.providePresenter on every injection; the builder creates one when
     * the caller leaves it unset.
     */
    public final PresenterBindingModule screenModule;
    /**
     * The parent graph. providePresenter asks it for the interactor on each call, so nothing here
     * caches that object.
     */
    public final AppComponent dependencies;

    public ProductMediaComponent(PresenterBindingModule screenModuleParam,
                            AppComponent dependenciesParam) {
        this.screenModule = screenModuleParam;
        this.dependencies = dependenciesParam;
    }

    /**
     * Each call returns an independent builder whose fields both start as null.
     */
    public static ScreenComponentBuilder builder() {
        return new ScreenComponentBuilder();
    }

    @Override
    public void inject(ProductMediaFragment messagesFragment) {
        // Delegates to injectProductMediaFragment and drops the returned fragment, since the
        // interface method returns void.
        injectProductMediaFragment(messagesFragment);
    }

    /**
     * Each call builds a fresh presenter, so injecting twice replaces the fragment's presenter
     * with a new instance.
     */
    public final ProductMediaFragment injectProductMediaFragment(ProductMediaFragment messagesFragment) {
        PresenterInjector.setPresenter(messagesFragment, presenter());

        return messagesFragment;
    }

    /**
     * The module turns the concrete media presenter into the FilterLoadCallback type the fragment
     * expects.
     */
    public final FilterLoadCallback presenter() {
        return PresenterFactory.providePresenter(screenModule, providePresenter());
    }

    public final ProductMediaPresenter providePresenter() {
        // Fetched from the parent on each call; a null result throws before any presenter is
        // built.
        ProductDetailsLoader provided = dependencies.getTrackingInteractor();
        if(provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        } else {
            return new ProductMediaPresenter(provided);
        }
    }

    public static final class ScreenComponentBuilder {
        public PresenterBindingModule screenModule;

        public AppComponent dependencies;

        public ScreenComponentBuilder dependencies(AppComponent builderParam) {
            // requireNonNull throws NullPointerException on an explicit null right away, so
            // build's missing-parent check fires only when this setter was never called.
            this.dependencies = Objects.requireNonNull(builderParam);
            return this;
        }

        /**
         * The screen module defaults to a new instance when unset; only the parent component is
         * mandatory.
         */
        public ScreenViewInjector build() {
            if(this.screenModule == null) {
                this.screenModule = new PresenterBindingModule();
            }
            // The exception message is AppComponent's canonical class name followed by " must be
            // set", so the log names the missing parent.
            if(this.dependencies == null) {
                throw new IllegalStateException(
                        AppComponent.class.getCanonicalName() + " must be set");
            } else {
                return new ProductMediaComponent(this.screenModule, this.dependencies);
            }
        }

        public ScreenComponentBuilder screenModule(PresenterBindingModule screenModuleParam) {
            // Same null rule as the dependencies setter: an explicit null throws here instead of
            // falling back to the default module in build.
            this.screenModule = Objects.requireNonNull(screenModuleParam);
            return this;
        }
    }
}
