package de.telrelin.mobile.data.repository.datasource

import androidx.lifecycle.MutableLiveData
import de.telrelin.mobile.domain.model.Wishlist

class WishlistStore {

  /**
   * The LiveData is made on first access and reused for every later call.
   */
  private val wishlistsLazy = lazy(WishlistsInitializer)

  val wishlists get() = wishlistsLazy.value

  private object WishlistsInitializer : Function0<MutableLiveData<List<Wishlist>>> {
    override fun invoke() = MutableLiveData<List<Wishlist>>()
  }

}
