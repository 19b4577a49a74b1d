package com.ralnenix.base;

/**
 * A container for shared components plus lifecycle callbacks
 */
public interface ServiceContainer {
    /**
     * create and initialize all components managed in this container
     *
     * @see LifecycleComponent
     */
    void createAll();

    /**
     * get a particular component from the container
     *
     * @param componentClass the desired component class
     * @param <T>            type
     * @return the instance or throws <code>IllegalStateException</code> if no such component had been registered
     */
    <T> T get(Class<T> componentClass);

    /**
     * destroy all registered components that support destruction
     *
     * @see LifecycleComponent
     */
    void onDestroy();
}
