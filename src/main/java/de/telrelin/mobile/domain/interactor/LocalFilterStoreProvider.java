/*
 * Injection factory for BabynameInteractor, built from a BabynameRepository and an Android
 * Context; get() resolves both Providers on every call and forwards them to newInstance.
 */
package de.telrelin.mobile.domain.interactor;

import android.content.Context;

import de.telrelin.mobile.data.repository.BabynameRepository;

import javax.inject.Provider;

public final class LocalFilterStoreProvider implements Provider {
    /**
     * Supplies the BabynameRepository that becomes the interactor's first constructor argument.
     */
    public final Provider<BabynameRepository> dataFilterStoreProvider;

    public final Provider<Context> contextProvider;

    public LocalFilterStoreProvider(Provider<BabynameRepository> dataFilterStoreProvider, Provider<Context> contextProvider) {
        this.dataFilterStoreProvider = dataFilterStoreProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public BabynameInteractor get() {
        return newInstance(dataFilterStoreProvider.get(), contextProvider.get());
    }

    public static LocalFilterStoreProvider create(Provider<BabynameRepository> dataFilterStoreProvider, Provider<Context> contextProvider) {
        return new LocalFilterStoreProvider(dataFilterStoreProvider, contextProvider);
    }

    /**
     * Static path for callers that already hold both dependencies; no Provider is consulted.
     */
    public static BabynameInteractor newInstance(BabynameRepository dataFilterStore, Context context) {
        return new BabynameInteractor(dataFilterStore, context);
    }
}
