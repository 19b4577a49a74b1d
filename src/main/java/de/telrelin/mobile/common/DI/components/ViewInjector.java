package de.telrelin.mobile.common.DI.components;

import de.telrelin.mobile.presentation.view.WelcomeFragment;

/**
 * Injects specific view. Call the method 'injectView' in a View class to perform dependency
 * injection using Dagger
 * in the {@link WelcomeFragment} view class.
 */
public interface ViewInjector {

    /**
     * Implementations inject the given fragment's dependencies; call before the fragment uses
     * them.
     */
    void injectView(WelcomeFragment fragment);

}
