package de.telrelin.mobile.data.repository.datasource

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import de.telrelin.mobile.domain.model.Wishlist

class WishlistStore {

  /**
   * The LiveData is made on first access and reused for every later call.
   */
  private val wishlistsLazy = lazy(WishlistsInitializer)

  val wishlists get() = wishlistsLazy.value

  private object WishlistsInitializer : Function0<MutableLiveData<List<Wishlist>>> {
    // The repository writes from the interactors' pool threads and reads back at once: off the
    // main thread a write is posted, and reads see the latest write.
    override fun invoke() = object : MutableLiveData<List<Wishlist>>() {
      @Volatile private var latest: List<Wishlist>? = null
      override fun getValue() = latest
      override fun setValue(value: List<Wishlist>?) {
        latest = value
        if (Looper.myLooper() == Looper.getMainLooper()) super.setValue(value) else postValue(value)
      }
    }
  }

}
