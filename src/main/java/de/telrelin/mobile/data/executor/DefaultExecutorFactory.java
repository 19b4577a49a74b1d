/*
 * Supplies DefaultExecutor objects; the factory itself is a lazily created singleton, but every
 * get builds a new executor with its own thread pool.
 */
package de.telrelin.mobile.data.executor;

import javax.inject.Provider;

public final class DefaultExecutorFactory implements Provider {

    public static DefaultExecutorFactory getInstance() {
        return DefaultExecutorFactory.InstanceHolder.getInstance();
    }

    public static DefaultExecutor createExecutor() {
        return new DefaultExecutor();
    }

    @Override
    public DefaultExecutor get() {
        return createExecutor();
    }

    /**
     * Holder class loaded only on the first getInstance call, which creates INSTANCE once.
     */
    public static final class InstanceHolder {
        public static final DefaultExecutorFactory INSTANCE = new DefaultExecutorFactory();

        public static DefaultExecutorFactory getInstance() {
            return INSTANCE;
        }
    }
}
