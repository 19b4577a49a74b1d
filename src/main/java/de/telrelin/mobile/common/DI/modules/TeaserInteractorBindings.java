/*
 * Identity binding methods that return their argument typed as an interface. They cover the
 * add-to-basket, shopping config, teaser screen callback and welcome teasers interactors.
 * BoundTeaserInteractorProvider calls bindKombiShoppingConfigUseCase but returns the argument
 * rather than this result.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.domain.interactor.AddToBasketContract;
import de.telrelin.mobile.domain.interactor.AddToBasketInteractor;
import de.telrelin.mobile.domain.interactor.KombiShoppingConfigUseCase;
import de.telrelin.mobile.domain.interactor.ShoppingHubConfigProvider;
import de.telrelin.mobile.domain.interactor.TeaserSectionsInteractor;
import de.telrelin.mobile.domain.interactor.TeasersScreenCallback;
import de.telrelin.mobile.domain.interactor.WelcomeTeasersInteractor;
import de.telrelin.mobile.domain.interactor.WelcomeTeasersInteractorImpl;
import de.telrelin.mobile.domain.model.teaser.TeaserSection;

import java.util.List;

public class TeaserInteractorBindings
{
  public AddToBasketContract bindAddToBasketContract(AddToBasketInteractor interactor)
  {
    return interactor;
  }
  
  public KombiShoppingConfigUseCase bindKombiShoppingConfigUseCase(ShoppingHubConfigProvider configProvider)
  {
    return configProvider;
  }
  
  public TeasersScreenCallback<List<TeaserSection>> bindTeasersScreenCallback(TeaserSectionsInteractor interactor)
  {
    // Casting through the raw TeasersScreenCallback type lets the compiler accept the conversion.
    // At runtime only the TeasersScreenCallback interface is checked, not the List<TeaserSection>
    // type argument.
    return (TeasersScreenCallback<List<TeaserSection>>) (TeasersScreenCallback) interactor;
  }
  
  public WelcomeTeasersInteractor bindWelcomeTeasersInteractor(WelcomeTeasersInteractorImpl interactor)
  {
    return interactor;
  }
}
