/*
 * Supplies TrackEventViewModel instances, each built from one TrackingUseCase that is fetched from
 * the stored provider at get() time rather than at construction.
 */
package de.telrelin.mobile.presentation.viewmodel;

import de.telrelin.mobile.domain.interactor.TrackingUseCase;

import javax.inject.Provider;

public final class TeaserViewModelFactory implements Provider
{
    public final Provider<TrackingUseCase> teaserSectionsInteractor;

    /**
     * A null provider passed here goes unnoticed until get() dereferences it and throws a
     * NullPointerException.
     */
    public TeaserViewModelFactory(Provider<TrackingUseCase> teaserSectionsInteractor)
    {
        this.teaserSectionsInteractor = teaserSectionsInteractor;
    }

    @Override
    public TrackEventViewModel get()
    {
        return newInstance(teaserSectionsInteractor.get());
    }

    public static TeaserViewModelFactory create(Provider<TrackingUseCase> teaserSectionsInteractor)
    {
        return new TeaserViewModelFactory(teaserSectionsInteractor);
    }

    public static TrackEventViewModel newInstance(TrackingUseCase teaserSectionsInteractor)
    {
        return new TrackEventViewModel(teaserSectionsInteractor);
    }
}
