/*
 * Supplies MainThreadExecutor instances for injection: get() and createExecutor() both build a new
 * one on every call, while the nested holder keeps one shared ExecutorProvider that is created the
 * first time the holder is used.
 */
package de.telrelin.mobile.presentation.executor;

import javax.inject.Provider;

public final class ExecutorProvider implements Provider<MainThreadExecutor> {

  public ExecutorProvider() {
  }

  @Override public MainThreadExecutor get() {
    return createExecutor();
  }

  public static ExecutorProvider getInstance() {
    return ExecutorProviderHolder.getInstance();
  }

  public static MainThreadExecutor createExecutor() {
    return new MainThreadExecutor();
  }

  public static final class ExecutorProviderHolder {
    public static final ExecutorProvider INSTANCE = new ExecutorProvider();

    public static ExecutorProvider getInstance() {
      return INSTANCE;
    }
  }
}
