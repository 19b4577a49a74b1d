/*
 * Exposes two product lists to the UI, each filled from a use case's LiveData, and passes save and
 * delete requests to other use cases without watching their results. Callers observe the read-only
 * LiveData from the getters and call the matching load method to attach a source. Only Success
 * results reach observers, so a failure or any other state leaves the last list unchanged.
 */
package de.telrelin.mobile.presentation.presenter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import de.telrelin.mobile.domain.Result
import de.telrelin.mobile.domain.interactor.GetProductsOverviewInteractor
import de.telrelin.mobile.domain.interactor.PersonalAreaProductsUseCase
import de.telrelin.mobile.domain.interactor.RefreshPersonalAreaUseCase
import de.telrelin.mobile.domain.interactor.SaveCarouselProductUseCase
import de.telrelin.mobile.domain.interactor.SavePopItemInteractor
import de.telrelin.mobile.domain.model.product.CarouselProduct
import de.telrelin.mobile.domain.model.product.ProductsOverview
import javax.inject.Inject

class CarouselViewModel @Inject constructor(
    private val getPDPSearchedUseCase: PersonalAreaProductsUseCase,
    private val getPOPSearchedUseCase: GetProductsOverviewInteractor,
    private val savePOPSearchedUseCase: SavePopItemInteractor,
    private val savePDPSearchedUseCase: SaveCarouselProductUseCase,
    private val deletePersonalAreaUseCase: RefreshPersonalAreaUseCase
) : ViewModel() {

    /**
     * Created on first access and shared by the getter and the load method, so observers attached
     * before loading still receive later values.
     */
    private val carouselProducts: MediatorLiveData<List<CarouselProduct>> by lazy { MediatorLiveData<List<CarouselProduct>>() }
    private val productsOverview: MediatorLiveData<List<ProductsOverview>> by lazy { MediatorLiveData<List<ProductsOverview>>() }

    /**
     * The LiveData returned by the use case is dropped here, so nothing in this class learns
     * whether the delete succeeded.
     */
    fun deletePersonalArea() {
        deletePersonalAreaUseCase.executeLiveData(Unit)
    }

    fun getCarouselProductsLiveData(): LiveData<List<CarouselProduct>> {
        return carouselProducts
    }

    fun getProductsOverviewLiveData(): LiveData<List<ProductsOverview>> {
        return productsOverview
    }

    fun loadCarouselProducts() {
        val pdpSearchedData = getPDPSearchedUseCase(Unit)
        // Removing before adding lets this method be called again when the use case returns the
        // same LiveData, since MediatorLiveData refuses a source that is already registered with a
        // different observer.
        carouselProducts.removeSource(pdpSearchedData)
        carouselProducts.addSource(pdpSearchedData) {
            if (it is Result.Success) carouselProducts.value = it.value
        }
    }

    fun loadProductsOverview() {
        val popSearchedData = getPOPSearchedUseCase(Unit)

        productsOverview.removeSource(popSearchedData)
        productsOverview.addSource(popSearchedData) {
            if (it is Result.Success) productsOverview.value = it.value
        }
    }

    /**
     * As with the delete, the result LiveData is not kept or observed here.
     */
    fun saveCarouselProduct(pdpItem: CarouselProduct) {
        savePDPSearchedUseCase.executeLiveData(pdpItem)
    }

    fun saveProductsOverview(popItem: ProductsOverview) {
        savePOPSearchedUseCase.executeLiveData(popItem)
    }
}
