/*
 * Supplies the QuestionsRepository binding from a QuestionsRepositoryImpl fetched through the
 * wrapped provider. provideRepository invokes RepositoryBindingModule.bindQuestionsRepository with
 * the implementation and ignores that call's return value. It then hands back the implementation
 * itself after checking it is not null.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.data.repository.QuestionsRepository;
import de.telrelin.mobile.data.repository.QuestionsRepositoryImpl;

import javax.inject.Provider;

public final class RepositoryProviderFactory implements Provider {
  public final RepositoryBindingModule module;

  public final Provider<QuestionsRepositoryImpl> provider;

  public RepositoryProviderFactory(RepositoryBindingModule module,
      Provider<QuestionsRepositoryImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public QuestionsRepository get() {
    return provideRepository(module, provider.get());
  }

  public static RepositoryProviderFactory create(RepositoryBindingModule module,
      Provider<QuestionsRepositoryImpl> provider) {
    return new RepositoryProviderFactory(module, provider);
  }

  public static QuestionsRepository provideRepository(RepositoryBindingModule module,
      QuestionsRepositoryImpl repository) {
    module.bindQuestionsRepository(repository);
    // The order matters for null input, because the module sees null before this check throws.
    dagger.internal.Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
