/*
 * Hands out the Timer that AppModule.provideTimer returns on each get, and fails through Dagger's
 * null check when that method yields null.
 */
package de.telrelin.mobile.common.DI.modules;

import java.util.Timer;

import javax.inject.Provider;

public final class TimerProvider implements Provider<Timer> {
  public final AppModule module;

  public TimerProvider(AppModule module) {
    this.module = module;
  }

  @Override
  public Timer get() {
    return provideTimer(module);
  }

  public static Timer provideTimer(AppModule instance) {
    Timer timer = instance.provideTimer();
    dagger.internal.Preconditions.checkNotNullFromProvides(timer);
    return timer;
  }
}
