/*
 * Read by DependenciesInjector when it first builds the graph.
 */
package de.telrelin.mobile.presentation;

import android.app.Application;

/**
 * Gives the running application.
 */
public interface ApplicationProvider {
    Application getApplication();
}
