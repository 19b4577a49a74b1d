package de.telrelin.mobile.presentation.executor;

import javax.inject.Provider;

/**
 * Provider that builds a new MainThreadTaskRunner on each get(); each one creates its own Handler
 * over the same main looper.
 */
public final class MainThreadExecutorProvider implements Provider<MainThreadTaskRunner> {

  public MainThreadExecutorProvider() {
  }

  @Override public MainThreadTaskRunner get() {
    return createExecutor();
  }

  public static MainThreadExecutorProvider getInstance() {
    return MainThreadExecutorProviderHolder.getInstance();
  }

  /**
   * Creates a new instance per call, so two calls give two distinct executors that post to the
   * same thread.
   */
  public static MainThreadTaskRunner createExecutor() {
    return new MainThreadTaskRunner();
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
