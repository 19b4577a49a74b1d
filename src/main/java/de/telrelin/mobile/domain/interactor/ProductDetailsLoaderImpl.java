/*
 * Loads one product through ProductsOverviewRepository and reports it to a ProductDetailsCallback.
 * A load method stores the request in fields and then calls scheduleRun. run() reads those fields,
 * asks the repository, and passes each outcome to the callback inside runOnMainThread. Because the
 * request lives in fields, run uses whatever the most recent load call stored.
 */
package de.telrelin.mobile.domain.interactor;

import android.content.Context;
import android.text.TextUtils;

import de.telrelin.mobile.domain.exceptions.AppException;
import de.telrelin.mobile.domain.model.product.Product;
import de.telrelin.mobile.domain.repository.ProductsOverviewRepository;

import javax.inject.Inject;

public class ProductDetailsLoaderImpl extends BaseRunnableInteractor implements ProductDetailsLoader {
  public ProductsOverviewRepository repository;
  public String productId;
  public ProductDetailsCallback callback;
  public boolean withDetails;
  public boolean forceRefresh;
  public boolean withVariants;

  @Inject
  public ProductDetailsLoaderImpl(Context context, ProductsOverviewRepository repository) {
    super(context);
    this.repository = repository;
    // Starts at false so that loadProduct, which never sets it, requests no variants until
    // loadProductWithVariants has set it.
    this.withVariants = false;
  }

  @Override
  public void loadProductWithVariants(String productId, boolean withDetails, boolean loadVariants,
      ProductDetailsCallback callback, boolean forceRefresh) {
    this.productId = productId;
    this.callback = callback;
    this.withDetails = withDetails;
    this.forceRefresh = forceRefresh;
    // The value set here persists after this call; a later loadProduct reuses it.
    this.withVariants = loadVariants;
    scheduleRun();
  }

  @Override
  public void loadProduct(String productId, boolean withDetails, ProductDetailsCallback callback,
      boolean refresh) {
    // withVariants is not assigned here, so it keeps the value from the last
    // loadProductWithVariants call, or false.
    this.productId = productId;
    this.callback = callback;
    this.withDetails = withDetails;
    this.forceRefresh = refresh;
    scheduleRun();
  }

  @Override
  public void run() {
    // The three flags and forceRefresh are read from the fields at this moment, not at the time
    // load was called.
    repository
        .loadProducts(this.productId, this.withDetails, this.withVariants,
            new ProductsOverviewRepository.ProductCallback() {
          @Override
          public void onError(final AppException exception) {
            // The error is logged on the repository's callback path before it is passed on.
            logError(exception);
            runOnMainThread(new Runnable() {
              @Override
              public void run() {
                callback.onError(exception);
              }
            });
          }

          @Override
          public void onProduct(final Product product) {
            runOnMainThread(new Runnable() {
              @Override
              public void run() {
                // A product without a title is treated as a failed load
                if (TextUtils.isEmpty(product.getTitle())) {
                  // TextUtils.isEmpty is true for both a null and a zero-length title, so both
                  // send a new AppException with no details to onError.
                  callback.onError(new AppException());
                } else {
                  callback.onProductLoaded(product);
                }
              }
            });
          }
        }, this.forceRefresh);
  }
}
