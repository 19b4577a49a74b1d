/*
 * Maps interactor implementations to the interfaces they are requested as. Each method returns its
 * argument, and all but the teaser sections binding do so by plain upcast. No fields are held, and
 * no method checks for null.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.domain.interactor.AddToBasketContract;
import de.telrelin.mobile.domain.interactor.AddToBasketInteractor;
import de.telrelin.mobile.domain.interactor.FilterSelectionContract;
import de.telrelin.mobile.domain.interactor.FilterSelectionInteractor;
import de.telrelin.mobile.domain.interactor.TeasersScreenCallback;
import de.telrelin.mobile.domain.interactor.ResultMessageCallback;
import de.telrelin.mobile.domain.interactor.SessionDataInteractor;
import de.telrelin.mobile.domain.interactor.SessionDataInteractorImpl;
import de.telrelin.mobile.domain.interactor.StoryByIdUseCase;
import de.telrelin.mobile.domain.interactor.TeaserSectionsInteractor;
import de.telrelin.mobile.domain.model.teaser.Story;
import de.telrelin.mobile.domain.model.teaser.TeaserSection;

import java.util.List;

public class TeaserInteractorModule {

    /**
     * The two-step cast first erases to the raw type and then asserts the List<TeaserSection>
     * argument. Because of erasure nothing verifies it at runtime. A mismatch would surface as a
     * ClassCastException only where a caller reads a result as a List<TeaserSection>.
     */
    public TeasersScreenCallback<List<TeaserSection>> bindTeaserSectionsInteractor(TeaserSectionsInteractor interactor) {
        // unchecked: the interactor is only known as a raw TeasersScreenCallback
        return (TeasersScreenCallback<List<TeaserSection>>) (TeasersScreenCallback) interactor;
    }

    public ResultMessageCallback<Story> bindStoryInteractor(StoryByIdUseCase useCase) {
        return useCase;
    }

    public AddToBasketContract bindInteractor(AddToBasketInteractor interactor) {
        return interactor;
    }

    public SessionDataInteractor bindTeaserInteractor(SessionDataInteractorImpl interactor) {
        return interactor;
    }

    public FilterSelectionContract bindUseCaseInteractor(FilterSelectionInteractor filterSelectionInteractor) {
        return filterSelectionInteractor;
    }

}
