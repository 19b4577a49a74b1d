/*
 * Builds QuestionsRepositoryImpl instances for dependency injection. It holds providers for the
 * questions data source factory, the local config and an Android Context. Each get() resolves all
 * three and passes them to newInstance, which calls the repository constructor. create() wraps a
 * set of providers, while newInstance() serves callers that already hold resolved values.
 */
package de.telrelin.mobile.data.repository;

import android.content.Context;

import de.telrelin.mobile.data.repository.datasource.LocalConfigDataSource;
import de.telrelin.mobile.data.repository.datasource.QuestionsDataSourceFactory;

import javax.inject.Provider;

public final class QuestionsRepositoryFactory implements Provider<QuestionsRepositoryImpl> {
  public final Provider<QuestionsDataSourceFactory> questionsDataSourceProvider;

  public final Provider<LocalConfigDataSource> configSourceProvider;

  public final Provider<Context> contextProvider;

  public QuestionsRepositoryFactory(
      Provider<QuestionsDataSourceFactory> questionsDataSourceProvider,
      Provider<LocalConfigDataSource> configSourceProvider, Provider<Context> contextProvider) {
    this.questionsDataSourceProvider = questionsDataSourceProvider;
    this.configSourceProvider = configSourceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public QuestionsRepositoryImpl get() {
    // Each get() call builds a new repository from freshly resolved provider values, taken in
    // constructor order.
    return newInstance(questionsDataSourceProvider.get(), configSourceProvider.get(), contextProvider.get());
  }

  public static QuestionsRepositoryFactory create(
      Provider<QuestionsDataSourceFactory> questionsDataSourceProvider,
      Provider<LocalConfigDataSource> configSourceProvider, Provider<Context> contextProvider) {
    return new QuestionsRepositoryFactory(questionsDataSourceProvider, configSourceProvider, contextProvider);
  }

  public static QuestionsRepositoryImpl newInstance(
      QuestionsDataSourceFactory questionsDataSourceFactory, LocalConfigDataSource configSource,
      Context context) {
    return new QuestionsRepositoryImpl(questionsDataSourceFactory, configSource, context);
  }
}
