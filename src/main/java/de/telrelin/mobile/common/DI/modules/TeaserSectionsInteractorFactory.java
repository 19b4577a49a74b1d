/*
 * Adapts a TeaserSectionsInteractor to TeasersScreenCallback<List<TeaserSection>> through
 * TeaserInteractorBindings.bindTeasersScreenCallback. get resolves the interactor from its
 * Provider on every call and keeps nothing, and the static provideTeaserSections throws
 * NullPointerException if the module yields null. Because of the generic return type, consumers
 * must request the callback parameterised with a list of TeaserSection, and a differently
 * parameterised TeasersScreenCallback is a separate key.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.domain.interactor.TeaserSectionsInteractor;
import de.telrelin.mobile.domain.interactor.TeasersScreenCallback;
import de.telrelin.mobile.domain.model.teaser.TeaserSection;

import java.util.List;

import javax.inject.Provider;

public final class TeaserSectionsInteractorFactory implements Provider {
  public final TeaserInteractorBindings module;

  public final Provider<TeaserSectionsInteractor> interactorProvider;

  public TeaserSectionsInteractorFactory(TeaserInteractorBindings module,
      Provider<TeaserSectionsInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public TeasersScreenCallback<List<TeaserSection>> get() {
    return provideTeaserSections(module, interactorProvider.get());
  }

  public static TeaserSectionsInteractorFactory create(TeaserInteractorBindings module,
      Provider<TeaserSectionsInteractor> interactorProvider) {
    return new TeaserSectionsInteractorFactory(module, interactorProvider);
  }

  public static TeasersScreenCallback<List<TeaserSection>> provideTeaserSections(
      TeaserInteractorBindings module, TeaserSectionsInteractor interactor) {
    TeasersScreenCallback<List<TeaserSection>> sections = module.bindTeasersScreenCallback(interactor);
    dagger.internal.Preconditions.checkNotNullFromProvides(sections);
    return sections;
  }
}
