/*
 * Contract for loading one product by id, with flags for delivery status, variants and forced
 * refresh. The result arrives through ProductDetailsCallback rather than a return value.
 */
package de.telrelin.mobile.domain.interactor;

import de.telrelin.mobile.domain.exceptions.AppException;
import de.telrelin.mobile.domain.model.product.Product;

public interface ProductDetailsLoader {
  void loadProductWithVariants(String productId, boolean loadDeliveryStatus, boolean loadVariants,
      ProductDetailsCallback callback, boolean refresh);
  void loadProduct(String productId, boolean loadDeliveryStatus, ProductDetailsCallback callback,
      boolean refresh);

  /**
   * Gets either an AppException or the loaded Product for a request.
   */
  interface ProductDetailsCallback {
    void onError(AppException exception);
    void onProductLoaded(Product product);
  }
}
