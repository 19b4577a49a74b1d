/*
 * Stores and reads personal-area product overviews and carousel products in two DAO tables of
 * AppDatabase, converting between domain models and entities in both directions. Reads return a
 * MediatorLiveData that re-maps the whole table list on every DAO emission. Writes convert each
 * vararg item and insert all of them in one DAO call. Only two fields survive a round trip: title
 * and clearAllFiltersUrl for overviews, and imageUrl and productUrl for carousel products.
 */
package de.telrelin.mobile.data.repository.datasource

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

import de.telrelin.mobile.data.model.room.PersonalAreaPDPEntity
import de.telrelin.mobile.data.model.room.PersonalAreaPOPEntity
import de.telrelin.mobile.data.repository.teaser.datasource.persistence.AppDatabase
import de.telrelin.mobile.domain.model.product.CarouselProduct
import de.telrelin.mobile.domain.model.product.ProductsOverview

import javax.inject.Inject

class PersonalAreaDataSource @Inject constructor(
    private val database: AppDatabase
) : CarouselRepository {

    /**
     * A new mediator is built on each call, so each caller gets its own stream. The DAO source is
     * only observed while the returned LiveData has an active observer.
     */
    override fun getProductsOverviews(): LiveData<List<ProductsOverview>> {
        val liveData = MediatorLiveData<List<ProductsOverview>>()

        liveData.addSource(database.personalAreaPopDao().getAll(), object : Observer<List<PersonalAreaPOPEntity>> {
            override fun onChanged(productsOverviewEntities: List<PersonalAreaPOPEntity>) {
                // The list is presized to the entity count. An empty table gives an empty list,
                // and that empty list is still posted.
                val productsOverviews = ArrayList<ProductsOverview>(productsOverviewEntities.size)
                productsOverviewEntities.forEach { productsOverviewEntity: PersonalAreaPOPEntity ->
                    productsOverviews.add(convertOverviewEntity(productsOverviewEntity))
                }
                // postValue delivers on the main thread later, so several quick DAO emissions may
                // collapse into only the last one.
                liveData.postValue(productsOverviews)
            }
        })

        return liveData
    }

    override fun clear() {
        // These are two separate DAO calls, overviews first and then carousel products.
        database.personalAreaPopDao().clear()
        database.personalAreaPdpDao().clear()
    }

    /**
     * Follows the same pattern as getProductsOverviews but maps each entity through
     * convertCarouselEntity.
     */
    override fun getCarouselProducts(): LiveData<List<CarouselProduct>> {
        val liveData = MediatorLiveData<List<CarouselProduct>>()

        liveData.addSource(database.personalAreaPdpDao().getAll(), object : Observer<List<PersonalAreaPDPEntity>> {
            override fun onChanged(productsEntities: List<PersonalAreaPDPEntity>) {
                val productsOverviews = ArrayList<CarouselProduct>(productsEntities.size)
                productsEntities.forEach { productsEntity: PersonalAreaPDPEntity ->
                    productsOverviews.add(convertCarouselEntity(productsEntity))
                }
                liveData.postValue(productsOverviews)
            }
        })
        return liveData
    }

    override fun addCarouselProducts(vararg carouselProduct: CarouselProduct) {
        val dao = database.personalAreaPdpDao()
        val entities = ArrayList<PersonalAreaPDPEntity>(carouselProduct.size)
        carouselProduct.forEach { product: CarouselProduct ->
            entities.add(product.toCarouselEntity())
        }
        // The converted list is spread into the DAO's vararg insert, so every item goes in one
        // call; with no arguments, an empty array is passed.
        dao.insert(*entities.toTypedArray())
    }

    override fun addProductsOverviews(vararg productsOverview: ProductsOverview) {
        val dao = database.personalAreaPopDao()
        val entities = ArrayList<PersonalAreaPOPEntity>(productsOverview.size)
        productsOverview.forEach { overview: ProductsOverview ->
            entities.add(overview.toOverviewEntity())
        }
        dao.insert(*entities.toTypedArray())
    }

    /**
     * Any other fields of the overview are not stored, so after a read they hold whatever
     * ProductsOverview() sets by default.
     */
    private fun ProductsOverview.toOverviewEntity(): PersonalAreaPOPEntity {
        return PersonalAreaPOPEntity(
            title = title,
            clearAllFiltersUrl = clearAllFiltersUrl
        )
    }

    private fun CarouselProduct.toCarouselEntity(): PersonalAreaPDPEntity {
        return PersonalAreaPDPEntity(
            imageUrl = imageUrl,
            productUrl = productUrl
        )
    }

    /**
     * Builds the product through the no-argument constructor and setters, reversing
     * toCarouselEntity.
     */
    private fun convertCarouselEntity(entity: PersonalAreaPDPEntity): CarouselProduct {
        val carouselProduct = CarouselProduct()
        carouselProduct.imageUrl = entity.imageUrl
        carouselProduct.productUrl = entity.productUrl
        return carouselProduct
    }

    private fun convertOverviewEntity(entity: PersonalAreaPOPEntity): ProductsOverview {
        val product = ProductsOverview()
        product.title = entity.title
        product.clearAllFiltersUrl = entity.clearAllFiltersUrl
        return product
    }
}
