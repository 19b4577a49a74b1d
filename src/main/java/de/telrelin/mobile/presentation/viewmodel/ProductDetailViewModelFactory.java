/*
 * Supplies QuestionsViewModel instances from three injected providers, for the questions use case,
 * tracking and app configuration. Construction only stores the providers. get() asks each provider
 * for an instance and hands the three to newInstance.
 */
package de.telrelin.mobile.presentation.viewmodel;

import de.telrelin.mobile.domain.interactor.AppConfigInteractor;
import de.telrelin.mobile.domain.interactor.GetQuestionsUseCase;
import de.telrelin.mobile.domain.interactor.TrackingInteractor;

import javax.inject.Provider;

public final class ProductDetailViewModelFactory implements Provider
{
    public final Provider<GetQuestionsUseCase> productInteractor;
    public final Provider<TrackingInteractor> sessionInteractor;
    public final Provider<AppConfigInteractor> userInteractor;

    public ProductDetailViewModelFactory(Provider<GetQuestionsUseCase> productInteractor, Provider<TrackingInteractor> sessionInteractor, Provider<AppConfigInteractor> userInteractor)
    {
        this.productInteractor = productInteractor;
        this.sessionInteractor = sessionInteractor;
        this.userInteractor = userInteractor;
    }

    @Override
    public QuestionsViewModel get()
    {
        // Builds a fresh QuestionsViewModel on every call. The three provider get() calls run in
        // argument order: questions, tracking, then config.
        return newInstance(productInteractor.get(), sessionInteractor.get(), userInteractor.get());
    }

    public static ProductDetailViewModelFactory create(Provider<GetQuestionsUseCase> productInteractor, Provider<TrackingInteractor> sessionInteractor, Provider<AppConfigInteractor> userInteractor)
    {
        return new ProductDetailViewModelFactory(productInteractor, sessionInteractor, userInteractor);
    }

    /**
     * Static path that needs no providers. get() uses it, and a caller can use it directly when
     * the interactors are already at hand.
     */
    public static QuestionsViewModel newInstance(GetQuestionsUseCase productInteractor, TrackingInteractor sessionInteractor, AppConfigInteractor userInteractor)
    {
        return new QuestionsViewModel(productInteractor, sessionInteractor, userInteractor);
    }
}
