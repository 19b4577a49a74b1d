/*
 * Supplies ResultMessageCallback<Story> from a StoryByIdUseCase. get fetches the use case from the
 * wrapped provider. provideStoryInteractor then calls TeaserInteractorModule.bindStoryInteractor,
 * which just returns its argument, and returns the same use case after Dagger's null check.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.domain.interactor.ResultMessageCallback;
import de.telrelin.mobile.domain.interactor.StoryByIdUseCase;
import de.telrelin.mobile.domain.model.teaser.Story;

import javax.inject.Provider;

public final class StoryInteractorFactory implements Provider {
  public final TeaserInteractorModule module;

  public final Provider<StoryByIdUseCase> provider;

  public StoryInteractorFactory(TeaserInteractorModule module,
      Provider<StoryByIdUseCase> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ResultMessageCallback<Story> get() {
    // StoryByIdUseCase is assignable to ResultMessageCallback<Story> without a cast, so the
    // compiler checks this type argument, unlike in the teaser sections binding.
    return provideStoryInteractor(module, provider.get());
  }

  public static StoryInteractorFactory create(TeaserInteractorModule module,
      Provider<StoryByIdUseCase> provider) {
    return new StoryInteractorFactory(module, provider);
  }

  public static ResultMessageCallback<Story> provideStoryInteractor(TeaserInteractorModule module,
      StoryByIdUseCase useCase) {
    module.bindStoryInteractor(useCase);
    dagger.internal.Preconditions.checkNotNullFromProvides(useCase);
    return useCase;
  }
}
