package com.ralnenix.base;

/**
 * A component that has lifecycle callbacks to work with
 */
public interface LifecycleComponent {
    /**
     * gets called when <code>container</code> has all of its components
     * instantiated.
     *
     * @param container the container with all components set
     */
    void onCreate(ServiceContainer container);

    /**
     * gets called when <code>container</code> gets destroyed.
     *
     * @param container the container with all components set
     */
    void onDestroy(ServiceContainer container);
}
