/*
 * Builds a small labelled flag view for a product Flag. createFlagView inflates a layout chosen by
 * FlagStyle, picks a font from the flag type and parses the flag's three colours. It then styles
 * the inner text view and its background drawable through private helpers that run in a fixed
 * order, because the text view's background must be set before it can be mutated and recoloured.
 * HiddenFlagEnv yields null, so callers must handle a missing view.
 */
package de.telrelin.mobile.presentation.view.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import de.telrelin.mobile.R
import de.telrelin.mobile.domain.model.product.Flag

/**
 * Util object to create flags on Views.
 */
object Badge {

    /**
     * Prepares a flag view for the given flag and view environment.
     */
    @JvmStatic
    fun createFlagView(
            context: Context,
            parent: ViewGroup, flag: Flag,
            flagEnv: Badge.FlagStyle,
            autoSize: Boolean)
            : View? {

        // Returning here, before the label is read, means a hidden flag never throws, even when
        // its label is null.
        val flagView = inflateFlagLayout(context, parent, flagEnv)
        if (flagView == null) {
            return null
        }
        val text = flag.label ?: throw IllegalArgumentException("Flag label is required.")
        var badgeType: Badge.BadgeType? = null
        try {
            // Matching uses the uppercased name, so a type of "sale" yields SALE, while any other
            // string, such as "promo", hits the empty catch and leaves badgeType null.
            badgeType = Badge.BadgeType.valueOf(flag.type.uppercase())
        } catch (e: Exception) {
        }

        val fontRes: Int
        // Only MYGREENLINE gets the light weight; every other type, and a null badgeType, gets
        // museo_sans_700.
        when (badgeType) {
            Badge.BadgeType.MYGREENLINE -> {
                fontRes = R.font.museo_sans_300
            }
            Badge.BadgeType.NEW, Badge.BadgeType.EXCLUSIV, Badge.BadgeType.SALE -> fontRes = R.font.museo_sans_700
            else -> {
                fontRes = R.font.museo_sans_700
            }
        }
        val font = ResourcesCompat.getFont(context, fontRes)

        var textColor: Int
        var borderColor: Int
        var backgroundColor: Int
        // If any one of the three strings fails to parse, all three colours fall back together, so
        // a flag never mixes parsed and default colours.
        try {
            textColor = Color.parseColor(flag.textColor)
            borderColor = Color.parseColor(flag.strokeColor)
            backgroundColor = Color.parseColor(flag.backgroundColor)
        } catch (e: Exception) {
            textColor = ContextCompat.getColor(context, R.color.new_exclusive_text_color)
            borderColor = ContextCompat.getColor(context, R.color.flag_new_color)
            backgroundColor = ContextCompat.getColor(context, R.color.flag_new_color)
        }
        val textView = findFlagTextView(flagView)
        val backgroundDrawable = prepareBackground(textView)
        // The value is truncated to whole pixels: on a density 2.625 screen, 2.625 px becomes 2.
        val strokeWidth = dpToPx(1, context)

        applyText(textView, text, textColor, font)
        applyStrokeAndFill(backgroundDrawable, strokeWidth, borderColor, backgroundColor)

        if (autoSize) {
            // The text shrinks from the size the layout already set down to 6sp, in 1px steps; at
            // scaled density 2 with a 24px text size, that range is 12px to 24px.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                    textView,
                    spToPx(6, context),
                    textView.textSize.toInt(),
                    1,
                    TypedValue.COMPLEX_UNIT_PX)
        }
        return flagView
    }

    @SuppressLint("InflateParams")
    private fun inflateFlagLayout(context: Context, group: ViewGroup, flagEnv: Badge.FlagStyle): View? {
        return when (flagEnv) {
            Badge.FlagStyle.HiddenFlagEnv -> null
            Badge.FlagStyle.SmallFlagEnv -> LayoutInflater.from(context).inflate(R.layout.small_flag, group, false)
            Badge.FlagStyle.StandardFlagEnv -> LayoutInflater.from(context).inflate(R.layout.flag, group, false)
        }
    }

    private fun applyText(textView: TextView, text: CharSequence, textColor: Int, font: Typeface?) {
        textView.text = text
        textView.setTextColor(textColor)
        // A null font leaves the layout's own typeface in place.
        if (font == null) {
            return
        }
        textView.typeface = font
    }

    private fun applyStrokeAndFill(backgroundDrawable: GradientDrawable, strokeWidth: Int, borderColor: Int, backgroundColor: Int) {
        backgroundDrawable.setStroke(strokeWidth, borderColor)
        backgroundDrawable.setColor(backgroundColor)
    }

    private fun findFlagTextView(flagView: View): TextView {
        // Both small_flag and flag must contain flag_tv; resetting the background here means
        // prepareBackground always starts from flag_bgr.
        val textView = flagView.findViewById<TextView>(R.id.flag_tv)
        textView.setBackgroundResource(R.drawable.flag_bgr)
        return textView
    }

    private fun prepareBackground(textView: TextView): GradientDrawable {
        // mutate keeps the colour changes on this view's own drawable state instead of the state
        // shared with other flags; the cast requires flag_bgr to be a GradientDrawable.
        val backgroundDrawable = textView.background.mutate() as GradientDrawable
        backgroundDrawable.setColor(Color.TRANSPARENT)
        return backgroundDrawable
    }

    private fun dpToPx(number: Number, context: Context): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, number.toFloat(), context.resources.displayMetrics).toInt()
    }

    private fun spToPx(number: Number, context: Context): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, number.toFloat(), context.resources.displayMetrics).toInt()
    }

    enum class BadgeType {
        NEW, EXCLUSIV, MYGREENLINE, SALE
    }

    /**
     * The when in inflateFlagLayout lists these three objects with no else branch, so a new style
     * must be handled there too.
     */
    sealed class FlagStyle {
        object StandardFlagEnv : Badge.FlagStyle()
        object SmallFlagEnv : Badge.FlagStyle()
        object HiddenFlagEnv : Badge.FlagStyle()
    }

}
