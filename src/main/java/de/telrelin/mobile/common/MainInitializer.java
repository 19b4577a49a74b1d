package de.telrelin.mobile.common;

/**
 * The application as the screens see it: a {@link ServiceLocator} for the app's services.
 */
public interface MainInitializer extends ServiceLocator {
}
