/*
 * Clears cached session data in one synchronous step. execute empties the stored products and then
 * the stored ratings, running on the caller's thread, since this command does not schedule work.
 */
package de.telrelin.mobile.domain.interactor;

import de.telrelin.mobile.domain.repository.ProductsOverviewRepository;
import de.telrelin.mobile.domain.repository.RatingsRepository;

import javax.inject.Inject;

public class SessionResetInteractor implements Command {
    public final ProductsOverviewRepository storageRepository;
    public final RatingsRepository ratingsRepository;

    @Inject
    public SessionResetInteractor(ProductsOverviewRepository storageRepository, RatingsRepository ratingsRepository) {
        this.storageRepository = storageRepository;
        this.ratingsRepository = ratingsRepository;
    }

    @Override
    public void execute() {
        // Products are cleared before ratings. If clearProducts throws, the ratings are left
        // untouched.
        storageRepository.clearProducts();
        ratingsRepository.clearRatings();
    }
}
