/*
 * Produces the FirebaseDatabase binding by resolving a Context from the wrapped provider and
 * passing it to AppModule.provideFirebaseDatabase. get returns the module's result, not the
 * context.
 */
package de.telrelin.mobile.common.DI.modules;

import android.content.Context;

import javax.inject.Provider;

public final class FirebaseDatabaseFactory implements Provider {
  public final AppModule module;

  public final Provider<Context> provider;

  public FirebaseDatabaseFactory(AppModule module, Provider<Context> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public com.google.firebase.database.FirebaseDatabase get() {
    return provideFirebaseDatabase(module, provider.get());
  }

  public static FirebaseDatabaseFactory create(AppModule module, Provider<Context> provider) {
    return new FirebaseDatabaseFactory(module, provider);
  }

  public static com.google.firebase.database.FirebaseDatabase provideFirebaseDatabase(AppModule module, Context context) {
    com.google.firebase.database.FirebaseDatabase database = module.provideFirebaseDatabase(context);
    // Dagger's null check throws if the module yielded null, so callers of get can rely on a
    // non-null database.
    dagger.internal.Preconditions.checkNotNullFromProvides(database);
    return database;
  }
}
