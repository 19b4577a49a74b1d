/*
 * Keeps one Scope per screen id in a static map, so separate DataModule instances built for the
 * same id fill and read the same objects. Locking has two levels: the map lock covers only finding
 * or creating a Scope, and each Scope's own lock covers creating its fields, so screens do not
 * wait on each other. The filter state, cache and repositories are created lazily per scope, while
 * the two data source factories are not scoped.
 */
package de.telrelin.mobile.common.DI.modules;

import de.telrelin.mobile.data.repository.FilterRepositoryImpl;
import de.telrelin.mobile.data.repository.ProductsRepositoryImpl;
import de.telrelin.mobile.data.repository.datasource.CarouselProductsDataSourceFactory;
import de.telrelin.mobile.data.repository.datasource.FilterState;
import de.telrelin.mobile.data.repository.datasource.ProductsOverviewCache;
import de.telrelin.mobile.data.repository.datasource.ProductsOverviewDataSourceFactory;
import de.telrelin.mobile.data.repository.datasource.tracking.FirebaseTracker;
import de.telrelin.mobile.domain.executors.ExecutorProvider;
import de.telrelin.mobile.domain.repository.FilterRepository;
import de.telrelin.mobile.domain.repository.ProductsOverviewRepository;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Named;

import okhttp3.OkHttpClient;

/**
 * Screen-scoped module. Every module made for the same screen id shares one scope: the filter
 * state, the overview cache and the two repositories built on them, so that the overview and the
 * filter screens it opens see the same filters. A null screen id stands for the app scope.
 */
public class DataModule {

    /**
     * Key used when the constructor gets null, so null and "app" share one scope.
     */
    public static final String APP_SCOPE = "app";

    /**
     * The objects of one screen, created on first request.
     */
    public static final class Scope {
        public FilterState filterState;
        public ProductsOverviewCache productsOverviewCache;
        public FilterRepository filterRepository;
        public ProductsOverviewRepository productsOverviewRepository;
    }

    /**
     * Plain HashMap; every read and write goes through scope() while holding the lock on the map.
     */
    public static final Map<String, Scope> scopes = new HashMap<>();

    public final String screenId;

    public DataModule(String screenId) {
        this.screenId = screenId != null ? screenId : APP_SCOPE;
        // Makes sure the map entry exists from construction on.
        scope();
    }

    public final Scope scope() {
        // Lookup and insert happen under one lock, so two modules for the same id racing here
        // still end up with one Scope.
        synchronized (scopes) {
            Scope scope = scopes.get(screenId);
            if (scope == null) {
                scope = new Scope();
                scopes.put(screenId, scope);
            }
            return scope;
        }
    }

    public FilterState provideFilterState() {
        Scope scope = scope();
        // Check-and-create runs under the Scope lock, so the first caller's object is what every
        // later call for this screen returns.
        synchronized (scope) {
            if (scope.filterState == null) {
                scope.filterState = new FilterState();
            }
            return scope.filterState;
        }
    }

    public ProductsOverviewCache provideProductsOverviewCache() {
        Scope scope = scope();
        synchronized (scope) {
            if (scope.productsOverviewCache == null) {
                scope.productsOverviewCache = new ProductsOverviewCache();
            }
            return scope.productsOverviewCache;
        }
    }

    public FilterRepository provideFilterRepository(dagger.Lazy<FilterRepositoryImpl> lazyFilterRepository) {
        Scope scope = scope();
        synchronized (scope) {
            if (scope.filterRepository == null) {
                // The Lazy is resolved only while the slot is empty, so later calls ignore their
                // argument. A nested call back into this module for the same screen on the same
                // thread gets past the reentrant lock.
                scope.filterRepository = lazyFilterRepository.get();
            }
            return scope.filterRepository;
        }
    }

    public ProductsOverviewRepository bindProductsOverviewRepository(dagger.Lazy<ProductsRepositoryImpl> lazyRepository) {
        Scope scope = scope();
        synchronized (scope) {
            if (scope.productsOverviewRepository == null) {
                scope.productsOverviewRepository = lazyRepository.get();
            }
            return scope.productsOverviewRepository;
        }
    }

    /**
     * Unscoped: each call builds a new factory.
     */
    public ProductsOverviewDataSourceFactory createProductsOverviewDataSource(FirebaseTracker tracker,
            @Named("noRetries") OkHttpClient client, ExecutorProvider executor) {
        return new ProductsOverviewDataSourceFactory(tracker, client, executor);
    }

    public CarouselProductsDataSourceFactory provideCarouselProductsDataSourceFactory(FirebaseTracker tracker,
            @Named("noRetries") OkHttpClient client, ExecutorProvider executor) {
        return new CarouselProductsDataSourceFactory(tracker, client, executor);
    }
}
