/*
 * Builds BabyNameViewModel instances from seven injected providers, one per interactor type. The
 * constructor or create only stores the providers. Each get() call then pulls one instance from
 * every provider and passes them to newInstance, which calls the view model constructor. Because
 * the class implements the raw Provider type, get() narrows the return type from Object to
 * BabyNameViewModel.
 */
package de.telrelin.mobile.presentation.viewmodel;

import de.telrelin.mobile.domain.interactor.AppConfigInteractor;
import de.telrelin.mobile.domain.interactor.BabynameInteractor;
import de.telrelin.mobile.domain.interactor.BabynameListInteractor;
import de.telrelin.mobile.domain.interactor.GetBabynamesInteractor;
import de.telrelin.mobile.domain.interactor.SaveBabynameInteractor;
import de.telrelin.mobile.domain.interactor.SaveBabynameUseCase;
import de.telrelin.mobile.domain.interactor.TrackingInteractor;

import javax.inject.Provider;

public final class HomeViewModelFactory implements Provider
{
    /**
     * Each provider field is read only inside get(), so no provider is asked for an instance while
     * the factory is being built.
     */
    public final Provider<BabynameInteractor> productsInteractor;
    public final Provider<GetBabynamesInteractor> teaserInteractor;
    public final Provider<SaveBabynameUseCase> cartInteractor;
    public final Provider<SaveBabynameInteractor> categoriesInteractor;
    public final Provider<BabynameListInteractor> wishlistInteractor;
    public final Provider<TrackingInteractor> sessionInteractor;
    public final Provider<AppConfigInteractor> userInteractor;

    public HomeViewModelFactory(Provider<BabynameInteractor> productsInteractor, Provider<GetBabynamesInteractor> teaserInteractor, Provider<SaveBabynameUseCase> cartInteractor, Provider<SaveBabynameInteractor> categoriesInteractor, Provider<BabynameListInteractor> wishlistInteractor,
            Provider<TrackingInteractor> sessionInteractor, Provider<AppConfigInteractor> userInteractor)
    {
        this.productsInteractor = productsInteractor;
        this.teaserInteractor = teaserInteractor;
        this.cartInteractor = cartInteractor;
        this.categoriesInteractor = categoriesInteractor;
        this.wishlistInteractor = wishlistInteractor;
        this.sessionInteractor = sessionInteractor;
        this.userInteractor = userInteractor;
    }

    @Override
    public BabyNameViewModel get()
    {
        // Evaluates the seven provider get() calls left to right, once per invocation. Whether two
        // view models share an interactor depends only on what each provider returns.
        return newInstance(productsInteractor.get(), teaserInteractor.get(), cartInteractor.get(), categoriesInteractor.get(), wishlistInteractor.get(), sessionInteractor.get(), userInteractor.get());
    }

    /**
     * Static equivalent of the constructor, with the same argument order. It performs no checks,
     * so a null provider fails only later, when get() dereferences it.
     */
    public static HomeViewModelFactory create(Provider<BabynameInteractor> productsInteractor, Provider<GetBabynamesInteractor> teaserInteractor, Provider<SaveBabynameUseCase> cartInteractor, Provider<SaveBabynameInteractor> categoriesInteractor, Provider<BabynameListInteractor> wishlistInteractor,
            Provider<TrackingInteractor> sessionInteractor, Provider<AppConfigInteractor> userInteractor)
    {
        return new HomeViewModelFactory(productsInteractor, teaserInteractor, cartInteractor, categoriesInteractor, wishlistInteractor, sessionInteractor, userInteractor);
    }

    /**
     * Lets a caller that already holds the interactors skip the providers. The arguments are
     * passed through unchanged, in the same order, to the BabyNameViewModel constructor.
     */
    public static BabyNameViewModel newInstance(BabynameInteractor productsInteractor, GetBabynamesInteractor teaserInteractor, SaveBabynameUseCase cartInteractor, SaveBabynameInteractor categoriesInteractor, BabynameListInteractor wishlistInteractor,
            TrackingInteractor sessionInteractor, AppConfigInteractor userInteractor)
    {
        return new BabyNameViewModel(productsInteractor, teaserInteractor, cartInteractor, categoriesInteractor, wishlistInteractor, sessionInteractor, userInteractor);
    }
}
