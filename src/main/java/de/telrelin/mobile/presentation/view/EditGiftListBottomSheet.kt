/*
 * A bottom sheet with two tappable text views: one runs the caller's title-edit callback and the
 * other runs the caller's delete callback, both passed in through the primary constructor.
 */
package de.telrelin.mobile.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ralnenix.app.ResourceIds
import de.telrelin.mobile.R

class EditGiftListBottomSheet(
    val onDeleteWishList: (()->Unit),
    val onEditWishListTitle: (()->Unit)
) : BottomSheetDialogFragment() {

    /**
     * Lets the framework create the fragment with no arguments; both callbacks then do nothing.
     */
    constructor() : this({}, {})

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only affects the dialog if it is called before the dialog is built, which is
        // why it runs in onCreate.
        setStyle(
            STYLE_NO_TITLE,
            R.style.GiftListBottomSheetStyle
        )
        isCancelable = true
        // A sheet re-created by the system has only the empty callbacks of the no-argument
        // constructor, so it is closed rather than left offering options that do nothing.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the dialog fragment attaches the returned view itself.
        return inflater.inflate(
            R.layout.fragment_edit_giftlist_bottom_sheet,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Neither listener closes the sheet; any dismissal is left to the callbacks.
        requireView().findViewById<AppCompatTextView>(ResourceIds.edit_giftlist_title).setOnClickListener {
            onEditWishListTitle()
        }
        requireView().findViewById<AppCompatTextView>(ResourceIds.delete_giftlist).setOnClickListener {
            onDeleteWishList()
        }
    }
}
