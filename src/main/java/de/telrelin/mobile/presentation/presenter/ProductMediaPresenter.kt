/*
 * Loads a product by SKU and shows its downloadable media files in a MediaFileView. loadFilters
 * starts the load, and a per-request ProductMediaCallback decides whether the view shows files or
 * clears them.
 */
package de.telrelin.mobile.presentation.presenter

import de.telrelin.mobile.domain.exceptions.AppException
import de.telrelin.mobile.domain.interactor.ProductDetailsLoader
import de.telrelin.mobile.domain.interactor.ProductDetailsLoader.ProductDetailsCallback
import de.telrelin.mobile.domain.model.product.Product
import de.telrelin.mobile.presentation.model.UrlUtils
import de.telrelin.mobile.presentation.view.MediaFileView
import javax.inject.Inject

class ProductMediaPresenter @Inject constructor(
    private val getProductInteractor: ProductDetailsLoader
) : FilterLoadCallback {

    override fun loadFilters(sku: String, view: MediaFileView) {
        // The two boolean flags are passed through to the loader unchanged.
        getProductInteractor.loadProduct(
            sku, false, ProductMediaCallback(
                view
            ), false
        )
    }

    /**
     * Bound to one view per request, so each load reports back only to the view that asked for it.
     */
    class ProductMediaCallback constructor(
        private val view: MediaFileView
    ) : ProductDetailsCallback {

        override fun onProductLoaded(product: Product) {
            val mediaFiles = UrlUtils.getDownloadableMedia(product)
            // A null or empty media list clears the view, exactly as a failed load does.
            if (!mediaFiles.isNullOrEmpty()) {
                view.showMediaFiles(mediaFiles)
            } else {
                view.onMediaFilesCleared()
            }
        }

        override fun onError(exception: AppException) {
            view.onMediaFilesCleared()
        }
    }
}
