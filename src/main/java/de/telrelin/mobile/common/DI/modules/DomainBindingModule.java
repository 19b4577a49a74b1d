/*
 * Maps five domain interfaces to their implementations by returning each argument unchanged, so
 * injection sites depend only on the interface. None of the methods carries a scope annotation, so
 * each returns exactly the instance it was handed.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.domain.interactor.AddToBasketContract;
import de.telrelin.mobile.domain.interactor.AddToBasketInteractor;
import de.telrelin.mobile.domain.interactor.Command;
import de.telrelin.mobile.domain.interactor.RatingsInteractor;
import de.telrelin.mobile.domain.interactor.RatingsInteractorImpl;
import de.telrelin.mobile.domain.interactor.SessionDataInteractor;
import de.telrelin.mobile.domain.interactor.SessionDataInteractorImpl;
import de.telrelin.mobile.domain.interactor.SessionIdInteractor;
import de.telrelin.mobile.domain.interactor.SessionIdInteractorImpl;
import de.telrelin.mobile.domain.interactor.SessionResetInteractor;

public class DomainBindingModule {
  public AddToBasketContract bindNotificationInteractor(AddToBasketInteractor interactor) {
    return interactor;
  }

  public Command bindNotificationUseCase(SessionResetInteractor interactor) {
    return interactor;
  }

  public SessionIdInteractor bindProfileUseCase(SessionIdInteractorImpl interactor) {
    return interactor;
  }

  public RatingsInteractor bindBannerUseCase(RatingsInteractorImpl interactor) {
    return interactor;
  }

  public SessionDataInteractor bindConsentUseCase(SessionDataInteractorImpl interactor) {
    return interactor;
  }
}
