/*
 * Test Application that the domain tests select through @Config. getService always hands out the
 * same DependenciesInjector, and graph() returns its root component with the network clients
 * already built. await is the shared polling helper that keeps the main looper running while a
 * condition is checked.
 */
package de.telrelin.mobile.domain;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import de.telrelin.mobile.common.DI.components.DaggerAppComponent;
import de.telrelin.mobile.common.MainInitializer;
import de.telrelin.mobile.presentation.DependenciesInjector;

import java.util.function.BooleanSupplier;

/**
 * Test application: like the app's own, it is the service locator the code reaches through
 * applicationContext (AppComponent.get(context)), and it holds the root graph that
 * DependenciesInjector builds.
 */
public class DomainTestApp extends Application implements MainInitializer {

    /**
     * One injector per application instance; the supplier hands it this app.
     */
    private final DependenciesInjector injector = new DependenciesInjector(() -> this);

    @Override
    public <T> T getService(Class<T> type) {
        // Always the injector, cast to the requested type; a type the injector does not implement
        // throws ClassCastException.
        return type.cast(injector);
    }

    /** The graph, with its network clients built on the main thread as at the app's start (their interceptors observe LiveData). */
    public DaggerAppComponent graph() {
        DaggerAppComponent graph = (DaggerAppComponent) injector.getAppComponent();
        // Called only for its side effect of building the network clients now, on the calling main
        // thread; the result is ignored.
        graph.getStoreRepository();
        return graph;
    }

    /** Runs the main looper until the condition holds; the app hands work between pools and the main thread. */
    public static void await(BooleanSupplier condition) {
        // A 10-second wall-clock limit.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("condition not met in 10 s");
            // Runs the tasks queued on the main looper, then sleeps 20 ms so pool threads can make
            // progress.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
