/*
 * Each method takes a concrete repository and returns the same object typed as an interface or
 * base type, so consumers can depend on the abstraction. The methods do no work beyond the return,
 * so what they contribute lies in their signatures and annotations. Every binding except
 * bindRecommendationRepository is marked @Singleton, so where that scope is honoured, each of the
 * other types resolves to one shared instance.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.data.repository.ApplicationRepository;
import de.telrelin.mobile.data.repository.BabynameRepository;
import de.telrelin.mobile.data.repository.BabynameRepositoryImpl;
import de.telrelin.mobile.data.repository.PersonalAreaRepositoryImpl;
import de.telrelin.mobile.data.repository.ProductsOverviewRepository;
import de.telrelin.mobile.data.repository.QuestionsRepository;
import de.telrelin.mobile.data.repository.QuestionsRepositoryImpl;
import de.telrelin.mobile.data.repository.RatingsRepositoryImpl;
import de.telrelin.mobile.data.repository.RecommendationRepository;
import de.telrelin.mobile.data.repository.RecommendationRepositoryImpl;
import de.telrelin.mobile.data.repository.SearchHistoryRepository;
import de.telrelin.mobile.data.repository.SearchRepositoryImpl;
import de.telrelin.mobile.data.repository.TeaserRepositoryImpl;
import de.telrelin.mobile.data.repository.WishlistRepositoryImpl;
import de.telrelin.mobile.data.repository.cookies.CookieRepository;
import de.telrelin.mobile.domain.repository.AppConfigRepository;
import de.telrelin.mobile.domain.repository.RatingsRepository;
import de.telrelin.mobile.domain.repository.TeasersRepository;
import de.telrelin.mobile.domain.repository.UserRepository;
import de.telrelin.mobile.domain.repository.UserSessionRepository;
import de.telrelin.mobile.domain.repository.WishlistRepository;

import javax.inject.Singleton;

/**
 * Binds repository implementations to the types they are injected as.
 */
public class RepositoryBindingModule {

    /**
     * RepositoryBindingFactory routes its AppConfigRepository through this method but returns the
     * argument it passed in, not this return value.
     */
    @Singleton
    public AppConfigRepository bindSettingsRepository(ApplicationRepository repository) {
        return repository;
    }

    /**
     * BabynameRepositoryImpl is exposed under the BabynameRepository type.
     */
    @Singleton
    public BabynameRepository bindDataRepository(BabynameRepositoryImpl repository) {
        return repository;
    }

    @Singleton
    public UserSessionRepository bindCookieRepository(CookieRepository repository) {
        return repository;
    }

    /**
     * The ProductsOverviewRepository binding is backed by PersonalAreaRepositoryImpl, so changes
     * to that class reach every consumer injected through this binding.
     */
    @Singleton
    public ProductsOverviewRepository bindProductsOverviewRepository(PersonalAreaRepositoryImpl repository) {
        return repository;
    }

    @Singleton
    public QuestionsRepository bindQuestionsRepository(QuestionsRepositoryImpl repository) {
        return repository;
    }

    @Singleton
    public RatingsRepository bindRatingsRepository(RatingsRepositoryImpl repository) {
        return repository;
    }

    @Singleton
    public SearchHistoryRepository bindSearchHistoryRepository(SearchRepositoryImpl repository) {
        return repository;
    }

    /**
     * Without a scope here, whether RecommendationRepository instances are shared depends entirely
     * on how RecommendationRepositoryImpl itself is provided.
     */
    public RecommendationRepository bindRecommendationRepository(RecommendationRepositoryImpl repository) {
        return repository;
    }

    @Singleton
    public TeasersRepository bindTeasersRepository(TeaserRepositoryImpl repository) {
        return repository;
    }

    /**
     * The parameter is the data-layer UserRepository, written fully qualified because the domain
     * UserRepository imported above has the same simple name.
     */
    @Singleton
    public UserRepository bindUserRepository(de.telrelin.mobile.data.repository.UserRepository repository) {
        return repository;
    }

    @Singleton
    public WishlistRepository bindWishlistRepository(WishlistRepositoryImpl repository) {
        return repository;
    }
}
