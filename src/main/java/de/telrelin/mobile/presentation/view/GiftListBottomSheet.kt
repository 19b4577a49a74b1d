package de.telrelin.mobile.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import de.telrelin.mobile.R
import de.telrelin.mobile.presentation.model.WishListItem
import de.telrelin.mobile.presentation.view.adapters.WishlistAdapter
import kotlinx.android.synthetic.main.fragment_giftlist_bottom_sheet.*

/**
 * Bottom sheet listing the wishlists to choose from, with an option to create a new one.
 */
class GiftListBottomSheet(
  private val onWishlistSelected: (item: WishListItem) -> Unit,
  private val onCreateNewWishlistSelected: () -> Unit,
  private val items: List<WishListItem>
) :
  BottomSheetDialogFragment() {

  init {
    arguments = Bundle().apply {
      // The items are copied into the arguments bundle, which is restored with the fragment. The
      // list is then read back from the bundle in onViewCreated rather than from the constructor
      // field.
      putParcelableArrayList("de.telrelin.mobile.LISt_ITEM", ArrayList(items))
    }
  }

  constructor() : this({}, {}, emptyList())

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NO_TITLE, R.style.GiftListBottomSheetStyle)
    isCancelable = true
    // A sheet re-created by the system has only the empty callbacks of the no-argument
    // constructor, so it is closed rather than left offering lists that do nothing.
    if (savedInstanceState != null) dismiss()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.fragment_giftlist_bottom_sheet, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val list: ArrayList<WishListItem>? = arguments?.getParcelableArrayList("de.telrelin.mobile.LISt_ITEM")
    // If the arguments hold no list, the RecyclerView gets no adapter.
    list?.let {
      giftlist_bottom_sheet_list.setHasFixedSize(true)
      giftlist_bottom_sheet_list.layoutManager = LinearLayoutManager(context)
      val adapter = WishlistAdapter(onWishlistSelected, onCreateNewWishlistSelected, list)
      giftlist_bottom_sheet_list.adapter = adapter
    }
  }

  // This may only be called after onViewCreated has set the adapter. Otherwise the cast fails.
  fun showWishlists(wishlists: List<WishListItem>) {
    (giftlist_bottom_sheet_list.adapter as WishlistAdapter).updateWishlists(wishlists)
    giftlist_bottom_sheet_list.adapter?.notifyDataSetChanged()
  }
}
