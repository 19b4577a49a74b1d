/*
 * Injection factory for SaveBabynameUseCase, built from a BabynameRepository and an Android
 * Context. get() resolves both Providers on each call and passes the values to newInstance; create
 * wraps the Providers into a new factory.
 */
package de.telrelin.mobile.domain.interactor;

import android.content.Context;

import de.telrelin.mobile.data.repository.BabynameRepository;

import javax.inject.Provider;

public final class HistoryRepositoryProvider implements Provider {
    public final Provider<BabynameRepository> dataStoreProvider;

    public final Provider<Context> contextProvider;

    public HistoryRepositoryProvider(Provider<BabynameRepository> dataStoreProvider, Provider<Context> contextProvider) {
        this.dataStoreProvider = dataStoreProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public SaveBabynameUseCase get() {
        return newInstance(dataStoreProvider.get(), contextProvider.get());
    }

    public static HistoryRepositoryProvider create(Provider<BabynameRepository> dataStoreProvider, Provider<Context> contextProvider) {
        return new HistoryRepositoryProvider(dataStoreProvider, contextProvider);
    }

    /**
     * Builds the use case directly from ready values, without going through any Provider.
     */
    public static SaveBabynameUseCase newInstance(BabynameRepository dataStore, Context context) {
        return new SaveBabynameUseCase(dataStore, context);
    }
}
