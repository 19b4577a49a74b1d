package de.telrelin.mobile.presentation.executor;

import javax.inject.Provider;

/**
 * Provider that builds a new MainThreadExecutor2 on each get(); each one creates its own Handler
 * over the same main looper.
 */
public final class MainThreadExecutorProvider implements Provider<MainThreadExecutor2> {

  public MainThreadExecutorProvider() {
  }

  @Override public MainThreadExecutor2 get() {
    return createExecutor();
  }

  public static MainThreadExecutorProvider getInstance() {
    return MainThreadExecutorProviderHolder.getInstance();
  }

  /**
   * Creates a new instance per call, so two calls give two distinct executors that post to the
   * same thread.
   */
  public static MainThreadExecutor2 createExecutor() {
    return new MainThreadExecutor2();
  }

  /**
   * Lazy holder: INSTANCE is created when this class is first used, at most once per class loader.
   */
  public static final class MainThreadExecutorProviderHolder {
    public static final MainThreadExecutorProvider INSTANCE = new MainThreadExecutorProvider();

    public static MainThreadExecutorProvider getInstance() {
      return INSTANCE;
    }
  }
}
