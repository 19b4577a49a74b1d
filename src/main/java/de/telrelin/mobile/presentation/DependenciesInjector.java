/*
 * getAppComponent builds the graph lazily under the instance lock, once, from the Application
 * given by ApplicationProvider. Every later call returns that same graph, and the three extra
 * getters are aliases for it. The scope module is a separate piece of state under the same lock.
 * It starts app-wide and is replaced, not stacked, by each addScope.
 */
package de.telrelin.mobile.presentation;

import com.ralnenix.base.LifecycleComponent;
import com.ralnenix.base.ServiceContainer;

import de.telrelin.mobile.common.DI.components.AppComponent;
import de.telrelin.mobile.common.DI.components.DaggerAppComponent;
import de.telrelin.mobile.common.DI.modules.AppModule;
import de.telrelin.mobile.common.DI.modules.DataModule;

/**
 * Builds and holds the root graph, registered in the service container. The container creates it
 * first (onCreate), so every later service can read the graph. It also keeps the current screen
 * scope: addScope(screenId) makes the given screen the one getAppScopeModule() answers for.
 */
public class DependenciesInjector implements LifecycleComponent {

    /**
     * Its getApplication() is called only once, when the graph is first built.
     */
    public final ApplicationProvider applicationProvider;

    /**
     * Null until the first getAppComponent call and never reset afterwards.
     */
    private AppComponent appComponent;

    /**
     * Starts as the app-wide scope until the first addScope replaces it.
     */
    private DataModule appScopeModule = new DataModule(DataModule.APP_SCOPE);

    public DependenciesInjector(ApplicationProvider applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public void onCreate(ServiceContainer container) {
        // Builds the graph now, at container start, instead of at some later first use.
        getAppComponent();
    }

    /**
     * Nothing is released here; the graph lives as long as this object.
     */
    @Override
    public void onDestroy(ServiceContainer container) {
    }

    public synchronized AppComponent getAppComponent() {
        // Because the method is synchronized, the null check and the assignment happen as one
        // step, and concurrent first calls get one shared graph.
        if (appComponent == null) {
            appComponent = DaggerAppComponent.builder()
                    .appModule(new AppModule(applicationProvider.getApplication()))
                    .build();
        }
        return appComponent;
    }

    /** Same graph as getAppComponent(). */
    public AppComponent getComponent() {
        return getAppComponent();
    }

    /** Same graph as getAppComponent(). */
    public AppComponent get() {
        return getAppComponent();
    }

    /** Same graph as getAppComponent(). */
    public AppComponent getApplicationComponent() {
        return getAppComponent();
    }

    public ApplicationProvider getApplicationProvider() {
        return applicationProvider;
    }

    /**
     * Synchronized like addScope, so a reader on another thread sees the module set by the latest
     * addScope.
     */
    public synchronized DataModule getAppScopeModule() {
        return appScopeModule;
    }

    public synchronized void addScope(String screenId) {
        // Replaces the previous scope rather than adding to it. For example, addScope("a")
        // followed by addScope("b") leaves only b.
        appScopeModule = new DataModule(screenId);
    }
}
