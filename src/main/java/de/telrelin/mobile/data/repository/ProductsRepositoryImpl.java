package de.telrelin.mobile.data.repository;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import de.telrelin.mobile.data.model.products.CarouselProductsRequestParams;
import de.telrelin.mobile.data.model.products.ProductsRequestParams;
import de.telrelin.mobile.data.repository.datasource.CarouselProductsDataSourceFactory;
import de.telrelin.mobile.data.repository.datasource.LocalConfigDataSource;
import de.telrelin.mobile.data.repository.datasource.ProductRemoteDataSource;
import de.telrelin.mobile.data.repository.datasource.ProductsOverviewCache;
import de.telrelin.mobile.data.repository.datasource.ProductsOverviewDataSourceFactory;
import de.telrelin.mobile.domain.exceptions.AppException;
import de.telrelin.mobile.domain.model.BackendEnv;
import de.telrelin.mobile.domain.model.filters.Filters;
import de.telrelin.mobile.domain.model.filters.PriceFilter;
import de.telrelin.mobile.domain.model.product.CarouselProduct;
import de.telrelin.mobile.domain.model.product.Product;
import de.telrelin.mobile.domain.model.product.ProductsOverview;
import de.telrelin.mobile.domain.model.products.ProductsOverviewData;
import de.telrelin.mobile.domain.model.teaser.Sorting;
import de.telrelin.mobile.domain.repository.ProductsOverviewRepository;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Product repository combining single-product loads, a paged carousel overview and the filters
 * cached per shop.
 */
public class ProductsRepositoryImpl implements de.telrelin.mobile.domain.repository.MainRepository, de.telrelin.mobile.domain.repository.ProductRepository, de.telrelin.mobile.domain.repository.ProductsRepository {

    public ProductRemoteDataSource remoteApi;
    public LocalConfigDataSource configSource;
    public Provider<CarouselProductsDataSourceFactory> carouselProductsDataSourceProvider;
    public ProductsOverviewDataSourceFactory carouselProductsDataSourceFactory;
    public ProductsOverviewCache productCache;
    /**
     * Held weakly so a registered callback can be collected; a collected callback is simply not
     * notified.
     */
    public WeakReference<OverviewCallback> listener;
    public Observer<ProductsOverview> overviewLiveData;

    @Inject
    public ProductsRepositoryImpl(ProductRemoteDataSource api,
                                  LocalConfigDataSource source,
                                  ProductsOverviewCache productCache,
                                  ProductsOverviewDataSourceFactory carouselProductsDataSourceFactory,
                                  Provider<CarouselProductsDataSourceFactory> carouselProductsDataSourceProvider) {
        this.remoteApi = api;
        this.configSource = source;
        // The base URL is fixed at construction from the product service config.
        this.remoteApi.setBaseUrl(source.getEnvironmentConfig(BackendEnv.Microservice.PRODUCT).getBaseUrl());
        this.productCache = productCache;
        this.carouselProductsDataSourceFactory = carouselProductsDataSourceFactory;
        // Starts as an empty reference so listener.get() returns null instead of the field being
        // null.
        this.listener = new WeakReference<>(null);
        this.carouselProductsDataSourceProvider = carouselProductsDataSourceProvider;
    }

    @Override
    public void setFilters(Filters filters) {
        String source = configSource.getShop().getShopName();
        productCache.update(source, filters);
    }

    @Override
    public void loadProducts(String productId, boolean showLoader, boolean showFeatures,
                             ProductCallback callback, boolean forceRefresh) {
        String source = configSource.getShop().getShopName();
        if (forceRefresh) {
            fetchProduct(productId, showLoader, showFeatures, callback, source);
        } else {
            // A cached product is returned without a request unless forceRefresh is set.
            Product product = productCache.productFor(productId, source);
            if (product != null) {
                callback.onProduct(product);
            } else {
                fetchProduct(productId, showLoader, showFeatures, callback, source);
            }
        }
    }

    @Override
    public void cancelRequests() {
        productCache.clearAll();
    }

    @Override
    public LiveData<PagedList<CarouselProduct>> observeCarouselProducts(List<String> productIds, PriceFilter priceFilters, String sorting, OverviewCallback callback, boolean forceRefresh) {
        // Detaches the previous overview observer first so repeated calls don't stack observers.
        carouselProductsDataSourceFactory.getOverview().removeObserver(overviewLiveData);
        listener = new WeakReference<>(callback);

        PriceFilter priceFilter = priceFilters != null ? priceFilters : productCache.getPriceFilter();
        String sortingValue = sorting != null ? sorting : productCache.getSelectedSortingValue();
        // A price filter whose selected range equals its full limits is the same as no filter and
        // is sent as null. For example, limits 0..100 with selection 0..100 sends null, while a
        // selection of 10..100 is sent as it is.
        PriceFilter filters = priceFilter != null && priceFilter.getMinLimit() == priceFilter.getMinSelected() && priceFilter.getMaxLimit() == priceFilter.getMaxSelected()
                ? null
                : priceFilter;

        String shopName = configSource.getShop().getName();

        // A new observer for each call, so the overview is stamped with this call's product ids,
        // price and sorting.
        overviewLiveData = createOverviewLiveData(productIds, shopName, priceFilter, sortingValue);

        // A new paged list is built only on force refresh or when none is cached; otherwise the
        // cached list is returned unchanged.
        if (forceRefresh  || this.productCache.getPagedProducts() == null) {
            ProductsRequestParams params = new ProductsRequestParams(
                    configSource.getEnvironmentConfig(BackendEnv.Microservice.PRODUCT).getBaseUrl(), shopName, productIds,
                    filters, sortingValue, forceRefresh);

            carouselProductsDataSourceFactory.setRequestParams(params);
            LivePagedListBuilder<Integer, CarouselProduct> factory =
                    new LivePagedListBuilder<>(carouselProductsDataSourceFactory, createPagingConfig());
            factory.setFetchExecutor(carouselProductsDataSourceFactory.getThreadExecutor().getExecutor());
            LiveData<PagedList<CarouselProduct>> products = factory.build();
            this.productCache.setPagedProducts(products);
        }

        // Attaches the new observer after the possible rebuild.
        carouselProductsDataSourceFactory.getOverview().observeForever(overviewLiveData);

        return productCache.getPagedProducts();
    }

    @Override
    public void mergeCarouselProducts(LiveData<PagedList<CarouselProduct>> carouselProducts, ProductsOverviewData productsOverviewData) {
        carouselProductsDataSourceFactory.getOverview().removeObserver(overviewLiveData);
        productCache.setPagedProducts(carouselProducts);
        carouselProductsDataSourceFactory.applyOverviewData(productsOverviewData);
    }

    @Override
    public Filters getFilters() {
        String source = configSource.getShop().getShopName();
        Filters filters = productCache.filtersFor(source);
        if (filters == null) {
            filters = new Filters();
        }
        // The cached price filter always overwrites the one stored with the filters, even when it
        // is null.
        filters.setPriceFilter(this.productCache.getPriceFilter());
        return filters;
    }

    @Override
    public LiveData<PagedList<CarouselProduct>> observeMappedCarouselProducts(List<String> carouselProductIds, Function<CarouselProduct, CarouselProduct> carouselConfigurationProductMapping) {
        String source = configSource.getEnvironmentConfig(BackendEnv.Microservice.PRODUCT).getBaseUrl();
        String shop = configSource.getShop().getName();

        CarouselProductsRequestParams requestParams =
                new CarouselProductsRequestParams(source, shop, carouselProductIds);

        // Each carousel gets its own factory from the provider, so it doesn't share request params
        // with the overview factory.
        CarouselProductsDataSourceFactory carouselProductsDataSourceFactory = this.carouselProductsDataSourceProvider.get();
        carouselProductsDataSourceFactory.setRequestParams(requestParams);

        LivePagedListBuilder<Integer, CarouselProduct> factory =
                new LivePagedListBuilder<>(carouselProductsDataSourceFactory.map(carouselConfigurationProductMapping), createPagingConfig());
        factory.setFetchExecutor(carouselProductsDataSourceFactory.getThreadExecutor().getExecutor());

        return factory.build();
    }

    @Override
    public ProductsOverviewData getProductsOverviewData() {
        return new ProductsOverviewData(this.carouselProductsDataSourceFactory.getError(), carouselProductsDataSourceFactory.getOverview());
    }

    @Override
    public void clearProducts() {
        this.productCache.clearProducts();
    }

    public final void fetchProduct(String productId, boolean showLoader, boolean showFeatures,
                              ProductCallback callback, String source) {
        remoteApi.fetchProductInfo(source, productId, showLoader, showFeatures, new ProductRemoteDataSource.ProductCallback() {
            @Override
            public void onError(Throwable throwable) {
                if (throwable instanceof AppException) {
                    callback.onError((AppException) throwable);
                } else {
                    callback.onError(new AppException(throwable));
                }
            }

            @Override
            public void onSuccess(Product product) {
                if (product == null) {
                    callback.onError(new AppException("Empty response"));
                } else {
                    productCache.putProduct(productId, source, product);
                    callback.onProduct(product);
                }
            }
        });
    }

    public final PagedList.Config createPagingConfig() {
        // Pages are 20 items with no placeholders.
        return new PagedList.Config.Builder()
                .setInitialLoadSizeHint(20)
                .setPageSize(20)
                .setEnablePlaceholders(false)
                .setPrefetchDistance(4).build();
    }

    public final Observer<ProductsOverview> createOverviewLiveData(List<String> productIds, String shopName, PriceFilter priceFilter, String sortingValue) {
        return productsOverview -> {
            if (productsOverview == null) {
                return;
            }
            if (productsOverview.getFilters() == null) {
                productsOverview.setFilters(new Filters());
            }

            // Every overview is stamped with the captured price filter and a single selected
            // sorting entry before it is cached, replacing whatever the server sent.
            productsOverview.getFilters().setPriceFilter(priceFilter);
            ArrayList<Sorting> sortingList = new ArrayList<>();
            Sorting sorting = new Sorting();
            sorting.setValue(sortingValue);
            sorting.setSelected(true);
            sortingList.add(sorting);
            productsOverview.getFilters().setSorting(sortingList);

            this.productCache.setIds(productIds);
            productCache.updateOverview(shopName, productsOverview);
            productCache.update(shopName, productsOverview.getFilters());

            OverviewCallback callback = this.listener.get();
            if (callback != null) {
                callback.onOverviewLoaded(productsOverview);
            }
        };
    }

}
