/*
 * Calls run from the constructor or create, to get(), to newInstance, to the SearchPresenter
 * constructor. The five providers are the factory's only state and are never replaced, so one
 * factory can build any number of presenters.
 */
package de.telrelin.mobile.presentation.presenter;

import de.telrelin.mobile.domain.interactor.AppConfigInteractor;
import de.telrelin.mobile.domain.interactor.SaveSearchTermInteractor;
import de.telrelin.mobile.domain.interactor.SearchHistoryClearUseCase;
import de.telrelin.mobile.domain.interactor.SearchTermsInteractor;
import de.telrelin.mobile.domain.interactor.SearchTermsUseCase;

import javax.inject.Provider;

/**
 * Provider of SearchPresenter. Each get() resolves all five dependencies again and returns a new
 * presenter.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ShopFilterPresenterFactory implements Provider<SearchPresenter> {
    // The five provider fields are public and final. They are set once by the constructor, can be
    // read but not swapped, and get() calls them every time rather than keeping a value.
    public final Provider<SearchTermsInteractor> searchTermsInteractorProvider;

    public final Provider<SaveSearchTermInteractor> saveSearchTermInteractorProvider;

    public final Provider<SearchHistoryClearUseCase> searchHistoryClearUseCaseProvider;

    public final Provider<SearchTermsUseCase> searchTermsUseCaseProvider;

    public final Provider<AppConfigInteractor> appConfigInteractorProvider;

    // Only stores the providers. Nothing is resolved until get().
    public ShopFilterPresenterFactory(
        Provider<SearchTermsInteractor> searchTermsInteractorProvider,
        Provider<SaveSearchTermInteractor> saveSearchTermInteractorProvider,
        Provider<SearchHistoryClearUseCase> searchHistoryClearUseCaseProvider,
        Provider<SearchTermsUseCase> searchTermsUseCaseProvider,
        Provider<AppConfigInteractor> appConfigInteractorProvider) {
        // The constructor does no null checks, so a null provider fails only later, inside get().
        this.searchTermsInteractorProvider = searchTermsInteractorProvider;
        this.saveSearchTermInteractorProvider = saveSearchTermInteractorProvider;
        this.searchHistoryClearUseCaseProvider = searchHistoryClearUseCaseProvider;
        this.searchTermsUseCaseProvider = searchTermsUseCaseProvider;
        this.appConfigInteractorProvider = appConfigInteractorProvider;
    }

    // Provider order here must match the SearchPresenter constructor, because newInstance forwards
    // arguments by position.
    @Override
    public SearchPresenter get() {
        // A provider that throws stops get() at that point: the providers after it are not called
        // and no presenter is built. For example, if searchHistoryClearUseCaseProvider throws, the
        // first two have already resolved and the last two never run.
        return newInstance(
            searchTermsInteractorProvider.get(),
            saveSearchTermInteractorProvider.get(),
            searchHistoryClearUseCaseProvider.get(),
            searchTermsUseCaseProvider.get(),
            appConfigInteractorProvider.get());
    }

    // Static shortcut with the same parameter order as the constructor.
    public static ShopFilterPresenterFactory create(
        Provider<SearchTermsInteractor> searchTermsInteractorProvider,
        Provider<SaveSearchTermInteractor> saveSearchTermInteractorProvider,
        Provider<SearchHistoryClearUseCase> searchHistoryClearUseCaseProvider,
        Provider<SearchTermsUseCase> searchTermsUseCaseProvider,
        Provider<AppConfigInteractor> appConfigInteractorProvider) {
        // Every call returns a new factory, so two create calls never share one.
        return new ShopFilterPresenterFactory(searchTermsInteractorProvider, saveSearchTermInteractorProvider, searchHistoryClearUseCaseProvider, searchTermsUseCaseProvider, appConfigInteractorProvider);
    }

    // Builds a SearchPresenter directly from resolved dependencies, bypassing the providers.
    public static SearchPresenter newInstance(SearchTermsInteractor searchTermsInteractor,
        SaveSearchTermInteractor saveSearchTermInteractor,
        SearchHistoryClearUseCase searchHistoryClearUseCase, SearchTermsUseCase searchTermsUseCase,
        AppConfigInteractor appConfigInteractor) {
        // Each call builds a new presenter. No dependency is checked for null here, so nulls reach
        // the SearchPresenter constructor as given.
        return new SearchPresenter(searchTermsInteractor, saveSearchTermInteractor, searchHistoryClearUseCase, searchTermsUseCase, appConfigInteractor);
    }
}
