/*
 * Injection factory for TeaserSectionsInteractor, built from a TeasersRepository and an Android
 * Context. get() resolves both Providers on each call and passes them to newInstance; create wraps
 * the two Providers in a new factory.
 */
package de.telrelin.mobile.domain.interactor;

import android.content.Context;

import de.telrelin.mobile.domain.repository.TeasersRepository;

import javax.inject.Provider;

public final class ShopRepositoryProvider implements Provider {
    public final Provider<TeasersRepository> shopRepositoryProvider;

    public final Provider<Context> contextProvider;

    public ShopRepositoryProvider(Provider<TeasersRepository> shopRepositoryProvider,Provider<Context> contextProvider) {
        this.shopRepositoryProvider = shopRepositoryProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public TeaserSectionsInteractor get() {
        return newInstance(shopRepositoryProvider.get(),contextProvider.get());
    }

    public static ShopRepositoryProvider create(Provider<TeasersRepository> shopRepositoryProvider, Provider<Context> contextProvider) {
        return new ShopRepositoryProvider(shopRepositoryProvider,contextProvider);
    }

    /**
     * Static path for callers that already hold the repository and context.
     */
    public static TeaserSectionsInteractor newInstance(TeasersRepository shopRepository, Context context) {
        return new TeaserSectionsInteractor(shopRepository, context);
    }
}
