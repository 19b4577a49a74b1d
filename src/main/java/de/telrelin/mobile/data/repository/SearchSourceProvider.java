/*
 * javax.inject.Provider factory that, despite its name, yields a PersonalAreaRepositoryImpl built
 * around one CarouselRepository; each get resolves that dependency and builds a new repository
 * through newInstance.
 */
package de.telrelin.mobile.data.repository;

import de.telrelin.mobile.data.repository.datasource.CarouselRepository;

import javax.inject.Provider;

public final class SearchSourceProvider implements Provider<PersonalAreaRepositoryImpl> {
  public final Provider<CarouselRepository> dataSource;

  public SearchSourceProvider(Provider<CarouselRepository> dataSource) {
    this.dataSource = dataSource;
  }

  public static SearchSourceProvider create(Provider<CarouselRepository> dataSource) {
    return new SearchSourceProvider(dataSource);
  }

  public static PersonalAreaRepositoryImpl newInstance(CarouselRepository dataSource) {
    return new PersonalAreaRepositoryImpl(dataSource);
  }

  @Override
  public PersonalAreaRepositoryImpl get() {
    return newInstance(dataSource.get());
  }
}
