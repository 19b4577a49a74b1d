/*
 * Supplies ThreadPoolTaskExecutor objects through a shared factory singleton; get and
 * createScheduler both return a new object on each call.
 */
package de.telrelin.mobile.data.executor;

import javax.inject.Provider;

public final class SchedulerFactory implements Provider {

    public static SchedulerFactory getInstance() {
        return SchedulerFactory.InstanceHolder.getInstance();
    }

    public static ThreadPoolTaskExecutor createScheduler() {
        return new ThreadPoolTaskExecutor();
    }

    @Override
    public ThreadPoolTaskExecutor get() {
        return createScheduler();
    }

    /**
     * INSTANCE is built when this holder is first touched, not when SchedulerFactory loads.
     */
    public static final class InstanceHolder {
        public static final SchedulerFactory INSTANCE = new SchedulerFactory();

        public static SchedulerFactory getInstance() {
            return INSTANCE;
        }
    }
}
