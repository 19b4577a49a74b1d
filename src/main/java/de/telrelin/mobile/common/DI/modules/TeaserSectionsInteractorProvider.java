/*
 * Supplies the teaser screen callback typed for lists of TeaserSection. It takes a
 * TeaserSectionsInteractor from its provider, passes it through TeaserInteractorModule's bind
 * method and returns it after a null check.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.domain.interactor.TeaserSectionsInteractor;
import de.telrelin.mobile.domain.interactor.TeasersScreenCallback;
import de.telrelin.mobile.domain.model.teaser.TeaserSection;

import java.util.List;

import javax.inject.Provider;

public final class TeaserSectionsInteractorProvider implements Provider<TeasersScreenCallback<List<TeaserSection>>> {
  public final TeaserInteractorModule module;

  public final Provider<TeaserSectionsInteractor> interactorProvider;

  public TeaserSectionsInteractorProvider(TeaserInteractorModule module, Provider<TeaserSectionsInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public TeasersScreenCallback<List<TeaserSection>> get() {
    return provideTeaserSectionsInteractor(module, interactorProvider.get());
  }

  public static TeaserSectionsInteractorProvider create(TeaserInteractorModule module, Provider<TeaserSectionsInteractor> interactorProvider) {
    return new TeaserSectionsInteractorProvider(module, interactorProvider);
  }

  public static TeasersScreenCallback<List<TeaserSection>> provideTeaserSectionsInteractor(TeaserInteractorModule instance, TeaserSectionsInteractor interactor) {
    instance.bindTeaserSectionsInteractor(interactor);
    dagger.internal.Preconditions.checkNotNullFromProvides(interactor);
    // Casting through the raw TeasersScreenCallback type lets the compiler accept the
    // parameterized result. At runtime only the raw interface is checked, so the
    // List<TeaserSection> type argument is not verified here and a mismatch would surface only
    // where values are read.
    return (TeasersScreenCallback<List<TeaserSection>>) (TeasersScreenCallback) interactor;
  }
}
