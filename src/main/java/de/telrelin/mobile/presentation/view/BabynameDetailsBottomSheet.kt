/*
 * Shows the details of one babyname in a bottom sheet dialog. The name and details come from the
 * constructor, while gender and saved state come from the fragment arguments read in onCreate,
 * which runs before onCreateView uses them. onCreateView inflates the layout and colours it by
 * gender. It then shows either an error state, when the name is empty or the details are null, or
 * the labelled detail fields plus a save or remove button chosen by the saved state.
 */
package de.telrelin.mobile.presentation.view

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import de.telrelin.mobile.R
import de.telrelin.mobile.domain.model.BabynameDetails
import de.telrelin.mobile.presentation.model.Gender
import kotlinx.android.synthetic.main.fragment_babyname_details_bottom_sheet.view.*

/**
 * An instance of this class represents a Dialog showing details of a babyname.
 */
class BabynameDetailsBottomSheet(
  val name: String?,
  val details: BabynameDetails?
) : BottomSheetDialogFragment() {

  // Leaves name and details null, so a sheet built this way always reaches the error branch of
  // onCreateView.
  constructor() : this(null, null)

  private var gender: String? = null
  // Null only when the fragment has no arguments bundle; a bundle without the key yields false,
  // because getBoolean defaults to false.
  private var nameIsSaved: Boolean? = null

  private val boldSpan: StyleSpan = StyleSpan(Typeface.BOLD)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NO_FRAME, R.style.BottomSheetDialogTheme)
    // Read here so gender is set before onCreateView passes it to applyColors.
    gender = arguments?.getString("gender")
    nameIsSaved = arguments?.getBoolean("nameIsSaved")
  }

  private fun applyColors(viewReference: View, gender: String?) {
    val colorlightId: Int
    val colordarkId: Int

    // Matched against the Gender enum's toString() text; null or any other string falls through to
    // the green pair.
    when (gender) {
      Gender.FEMALE.toString() -> {
        colorlightId = R.color.babyname_lightpink
        colordarkId = R.color.babyname_darkpink
      }
      Gender.MALE.toString() -> {
        colorlightId = R.color.babyname_lightblue
        colordarkId = R.color.babyname_darkblue
      }
      else -> {
        colorlightId = R.color.babyname_lightgreen
        colordarkId = R.color.babyname_darkgreen
      }
    }

    // set background
    viewReference.bottom_sheet_headline.setBackgroundTintList(ContextCompat.getColorStateList(context!!, colorlightId))

    // set text color for the like headline
    viewReference.like_headline.setTextColor(ContextCompat.getColorStateList(context!!, colordarkId))

    // set tint for share button
    viewReference.share_button.setTextColor(ContextCompat.getColorStateList(context!!, colordarkId))
    (viewReference.share_button.background as GradientDrawable).setStroke(1, ContextCompat.getColorStateList(context!!, colordarkId))
    // mutate() gives this drawable its own state, so the tint below does not change other
    // drawables loaded from the same resource.
    val drawableStart = ContextCompat.getDrawable(context!!, R.drawable.ic_share_names)?.mutate()
    drawableStart?.setTintList(ContextCompat.getColorStateList(context!!, colordarkId))
    // The share icon goes in the end position; if getDrawable returned null, the button gets no
    // icon.
    viewReference.share_button.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableStart, null)

    viewReference.save_button.backgroundTintList = ContextCompat.getColorStateList(context!!, colordarkId)
  }

  // Each detail is shown as "label value" with only the label bold, and a null or blank value
  // hides its TextView. For example, the label "Origin:" (7 chars) with value "Latin" gives
  // "Origin: Latin", with bold over characters 0 to 7.
  private fun bindDetails(viewReference: View) {
    viewReference.bottom_sheet_headline.text = name

    // The run branch fires when details, the field or its non-blank filter yields null; let
    // returns Unit, so a bound value never also hides the view.
    details?.origin?.takeIf { it.isNotBlank() }?.let { origin ->
      val label = getString(R.string.origin_label)
      val labelOrigin = SpannableString("$label $origin")
      labelOrigin.setSpan(boldSpan, 0, label.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      viewReference.origin_textview.text = labelOrigin
    } ?: run {
      viewReference.origin_textview.visibility = View.GONE
    }

    details?.meaning?.takeIf { it.isNotBlank() }?.let { meaning ->
      val label = getString(R.string.meaning_label)
      val labelMeaning = SpannableString("$label $meaning")
      labelMeaning.setSpan(boldSpan, 0, label.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      viewReference.meaning_textview.text = labelMeaning
    } ?: run {
      viewReference.meaning_textview.visibility = View.GONE
    }

    details?.currency?.takeIf { it.isNotBlank() }?.let { currency ->
      val label = getString(R.string.currency_label)
      val labelCurrency = SpannableString("$label $currency")
      labelCurrency.setSpan(boldSpan, 0, label.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      viewReference.currency_textview.text = labelCurrency
    } ?: run {
      viewReference.currency_textview.visibility = View.GONE
    }

    details?.namedays?.takeIf { it.isNotBlank() }?.let { namedays ->
      val label = getString(R.string.namesday_label)
      val labelNamedays = SpannableString("$label $namedays")
      labelNamedays.setSpan(boldSpan, 0, label.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      viewReference.namedays_textview.text = labelNamedays
    } ?: run {
      viewReference.namedays_textview.visibility = View.GONE
    }

    details?.variants?.takeIf { it.isNotBlank() }?.let { variants ->
      val label = getString(R.string.variants_label)
      val labelVariants = SpannableString("$label $variants")
      labelVariants.setSpan(boldSpan, 0, label.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      viewReference.variants_textview.text = labelVariants
    } ?: run {
      viewReference.variants_textview.visibility = View.GONE
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ): View? {
    // attachToRoot is false because the dialog fragment attaches the returned view itself.
    val viewReference = inflater.inflate(R.layout.fragment_babyname_details_bottom_sheet, container, false)

    // set colors for view elements
    applyColors(viewReference, gender)

    // Make status bar transparent
    dialog?.window?.statusBarColor = Color.TRANSPARENT

    // show an error instead of the content if name or details are missing
    if (name.isNullOrEmpty() || details == null) {
      // bindDetails is skipped here, so the detail TextViews keep their layout defaults behind the
      // error view.
      viewReference.like_headline.visibility = View.GONE
      viewReference.save_button.visibility = View.GONE
      viewReference.share_button.visibility = View.GONE
      viewReference.bottom_sheet_error.visibility = View.VISIBLE
    } else {
      bindDetails(viewReference)

      // hide the save button and offer removal instead
      if (nameIsSaved == null) {
        // Null saved state (no arguments bundle) hides the save button but keeps its space, and
        // offers removal in its place; false leaves the save button as laid out.
        viewReference.save_button.visibility = View.INVISIBLE
        viewReference.remove_button.visibility = View.VISIBLE
      } else if (nameIsSaved == true) {
        // show the save button as filled
        viewReference.save_button.setCompoundDrawablesWithIntrinsicBounds(
          0,
          0,
          R.drawable.ic_names_wishlist_filled,
          0
        )
        // Saved names get the filled wishlist icon at the end position and the saved label instead
        // of the default text.
        viewReference.save_button.text = resources.getString(R.string.saved_button_text)
      }
    }

    return viewReference
  }
}
