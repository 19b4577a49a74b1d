/*
 * Builds CarouselViewModel instances from five dependencies and is itself a Provider of
 * CarouselViewModel. The static create method wraps five providers in a new factory, and the
 * constructor keeps them in final fields. get() resolves each provider once and passes the values
 * to newInstance, which calls the CarouselViewModel constructor. The factory keeps no view model
 * between calls.
 */
package de.telrelin.mobile.presentation.presenter;

import de.telrelin.mobile.domain.interactor.GetProductsOverviewInteractor;
import de.telrelin.mobile.domain.interactor.PersonalAreaProductsUseCase;
import de.telrelin.mobile.domain.interactor.RefreshPersonalAreaUseCase;
import de.telrelin.mobile.domain.interactor.SaveCarouselProductUseCase;
import de.telrelin.mobile.domain.interactor.SavePopItemInteractor;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FilterPresenterFactory implements Provider<CarouselViewModel> {
    public final Provider<PersonalAreaProductsUseCase> personalAreaProductsUseCaseProvider;

    public final Provider<GetProductsOverviewInteractor> getProductsOverviewInteractorProvider;

    public final Provider<SavePopItemInteractor> savePopItemInteractorProvider;

    public final Provider<SaveCarouselProductUseCase> saveCarouselProductUseCaseProvider;

    public final Provider<RefreshPersonalAreaUseCase> refreshPersonalAreaUseCaseProvider;

    // Stores the five providers without null checks; a null one fails only when get() calls it,
    // with a NullPointerException.
    public FilterPresenterFactory(
        Provider<PersonalAreaProductsUseCase> personalAreaProductsUseCaseProvider,
        Provider<GetProductsOverviewInteractor> getProductsOverviewInteractorProvider,
        Provider<SavePopItemInteractor> savePopItemInteractorProvider,
        Provider<SaveCarouselProductUseCase> saveCarouselProductUseCaseProvider,
        Provider<RefreshPersonalAreaUseCase> refreshPersonalAreaUseCaseProvider) {
        this.personalAreaProductsUseCaseProvider = personalAreaProductsUseCaseProvider;
        this.getProductsOverviewInteractorProvider = getProductsOverviewInteractorProvider;
        this.savePopItemInteractorProvider = savePopItemInteractorProvider;
        this.saveCarouselProductUseCaseProvider = saveCarouselProductUseCaseProvider;
        this.refreshPersonalAreaUseCaseProvider = refreshPersonalAreaUseCaseProvider;
    }

    // Each call yields a new CarouselViewModel. The providers are queried left to right, from
    // personalAreaProductsUseCaseProvider to refreshPersonalAreaUseCaseProvider, and an exception
    // from any of them ends the call before the view model is created.
    @Override
    public CarouselViewModel get() {
        return newInstance(
            personalAreaProductsUseCaseProvider.get(),
            getProductsOverviewInteractorProvider.get(),
            savePopItemInteractorProvider.get(),
            saveCarouselProductUseCaseProvider.get(),
            refreshPersonalAreaUseCaseProvider.get());
    }

    // Returns a new factory on every call, with the providers in constructor order; it neither
    // checks nor caches them.
    public static FilterPresenterFactory create(
        Provider<PersonalAreaProductsUseCase> personalAreaProductsUseCaseProvider,
        Provider<GetProductsOverviewInteractor> getProductsOverviewInteractorProvider,
        Provider<SavePopItemInteractor> savePopItemInteractorProvider,
        Provider<SaveCarouselProductUseCase> saveCarouselProductUseCaseProvider,
        Provider<RefreshPersonalAreaUseCase> refreshPersonalAreaUseCaseProvider) {
        return new FilterPresenterFactory(personalAreaProductsUseCaseProvider, getProductsOverviewInteractorProvider, savePopItemInteractorProvider, saveCarouselProductUseCaseProvider, refreshPersonalAreaUseCaseProvider);
    }

    // Builds the view model directly from dependencies a caller already holds. The five types all
    // differ, so an argument in the wrong position is rejected at compile time rather than swapped
    // silently.
    public static CarouselViewModel newInstance(
        PersonalAreaProductsUseCase personalAreaProductsUseCase,
        GetProductsOverviewInteractor getProductsOverviewInteractor,
        SavePopItemInteractor savePopItemInteractor,
        SaveCarouselProductUseCase saveCarouselProductUseCase,
        RefreshPersonalAreaUseCase refreshPersonalAreaUseCase) {
        return new CarouselViewModel(personalAreaProductsUseCase, getProductsOverviewInteractor, savePopItemInteractor, saveCarouselProductUseCase, refreshPersonalAreaUseCase);
    }
}
