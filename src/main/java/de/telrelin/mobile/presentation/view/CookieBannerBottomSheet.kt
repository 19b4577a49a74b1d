/*
 * Shows a cancelable bottom sheet with a long consent paragraph in which fixed character ranges
 * become tappable links or bold text, next to separate accept and details controls. The sheet
 * decides nothing itself: each tap is forwarded to one of the nullable callback properties. Each
 * property is read only when the tap happens, so the host may assign it any time before then, and
 * an unassigned one makes the tap do nothing. onCreate sets the style, onCreateView inflates the
 * layout, and onViewCreated builds the spanned text and wires the listeners. Cancelling the sheet
 * reports false through onDismissListener, while the accept button reports true.
 */
package de.telrelin.mobile.presentation.view

import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import de.telrelin.mobile.R
import kotlinx.android.synthetic.main.fragment_cookie_banner_bottom_sheet.*

class CookieBannerBottomSheet : BottomSheetDialogFragment() {

    var onAcceptClick: (() -> Unit)? = null
    var onSettingsClick: (() -> Unit)? = null
    var onDetailsClick: (() -> Unit)? = null
    var onPrivacyClick: (() -> Unit)? = null
    // Receives true from the accept button and false from a cancel; the button handler only
    // invokes this callback, so closing the sheet after a true is left to the listener.
    var onDismissListener: ((Boolean) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CookieBannerBottomSheetDialogTheme)
        // Lets back presses and outside taps cancel the sheet, which routes through onCancel
        // below.
        isCancelable = true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_cookie_banner_bottom_sheet, container, false)
        // Clears the status bar colour of the dialog window; the safe calls leave it unchanged
        // when no dialog or window exists.
        dialog?.window?.statusBarColor = Color.TRANSPARENT
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val text = getString(R.string.cookie_banner_paragraph)
        val spannable = android.text.SpannableString(text)

        val acceptButton = cookie_banner_accept_button
        acceptButton.setOnClickListener {
            onDismissListener?.invoke(true)
        }

        val detailsButton = cookie_banner_details_text
        detailsButton.setOnClickListener {
            onDetailsClick?.invoke()
        }
        detailsButton.paintFlags = detailsButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        cookie_banner_accept_text.setOnClickListener {
            onAcceptClick?.invoke()
        }

        val clickableSettings = object : ClickableSpan() {
            override fun onClick(widget: View) {
                onSettingsClick?.invoke()
            }
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                applyLinkStyle(ds)
            }
        }
        val clickableDetails = object : ClickableSpan() {
            override fun onClick(widget: View) {
                onDetailsClick?.invoke()
            }
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                applyLinkStyle(ds)
            }
        }
        val clickablePrivacy = object : ClickableSpan() {
            override fun onClick(widget: View) {
                onPrivacyClick?.invoke()
            }
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                applyLinkStyle(ds)
            }
        }
        val clickableScroll = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Scrolls the paragraph to the line holding character offset 574
                cookie_banner_text.post {
                    val lineOfPosition = cookie_banner_text.getLayout().getLineForOffset(574)
                    val top: Int = cookie_banner_text.getLayout().getLineTop(lineOfPosition)
                    cookie_banner_text.scrollTo(0, top)
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                applyLinkStyle(ds)
            }
        }

        // Bold section inside the paragraph
        val boldSpan = android.text.style.StyleSpan(android.graphics.Typeface.BOLD)
        // All span offsets are fixed indices into the resolved string resource, so that text must
        // be at least 1140 characters long and its wording must line up with these ranges,
        // otherwise setSpan throws or marks the wrong words.
        spannable.setSpan(
            clickableScroll,
            4,
            35,
            android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            clickableSettings,
            512,
            537,
            android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            boldSpan,
            573,
            589,
            android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            clickablePrivacy,
            610,
            618,
            android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            clickableDetails,
            1120,
            1140,
            android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val textView = cookie_banner_text
        textView.text = spannable
        // Without LinkMovementMethod the ClickableSpans would draw but never receive taps; the
        // transparent highlight hides the colour otherwise flashed over a tapped span.
        textView.movementMethod = android.text.method.LinkMovementMethod.getInstance()
        textView.highlightColor = Color.TRANSPARENT
    }

    override fun onCancel(dialog: android.content.DialogInterface) {
        super.onCancel(dialog)
        onDismissListener?.invoke(false)
    }

    // Shared by all four link spans to underline them and draw them in the app text colour instead
    // of the default link colour.
    fun applyLinkStyle(paint: TextPaint) {
        paint.isUnderlineText = true
        paint.color = ContextCompat.getColor(requireContext(), R.color.textColor)
    }
}
