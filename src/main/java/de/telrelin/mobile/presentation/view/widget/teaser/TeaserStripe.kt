/*
 * Shows a one-line stripe from the first teaser's text, or sets itself to GONE when that text is
 * empty. When the first teaser has a link, the whole inflated stripe is clickable, and its inner
 * highlight panel starts INVISIBLE. applyHighlight shows the panel at once in the highlight
 * colours. playSlideInAnimation instead reveals the panel when a slide-in starts and applies the
 * same colours 400 ms after it ends.
 */
package de.telrelin.mobile.presentation.view.widget.teaser

import android.os.Handler
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.ralnenix.app.ResourceIds

import de.telrelin.mobile.R
import de.telrelin.mobile.domain.model.teaser.Teaser

import java.util.HashMap

class TeaserStripe @JvmOverloads constructor(private val welcomeView: TeaserClickListener, private val teasers: List<Teaser>, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : LinearLayout(welcomeView.viewContext, attrs, defStyleAttr, defStyleRes) {

    /**
     * Created lazily by findCachedView; it maps resource ids to views found in this layout's
     * hierarchy.
     */
    private var viewCache: HashMap<Int, View>? = null
    private val stripeLayout: LinearLayout

    init {

        stripeLayout = LayoutInflater.from(welcomeView.viewContext).inflate(R.layout.teaser_stripe, welcomeView.viewContainer as ViewGroup?, false) as LinearLayout

        // A null or empty text becomes "", so a single emptiness check below covers both cases.
        val text = teasers[0]?.text.takeIf { !TextUtils.isEmpty(it) } ?: ""

        if (!TextUtils.isEmpty(text)) {

            stripeLayout.findViewById<TextView>(ResourceIds.stripe_title)?.also { it.text = text }

            if (teasers[0]?.link != null) {
                stripeLayout.setOnClickListener { welcomeView.onTeaserClicked(teasers[0].link, null) }
            }


            stripeLayout.findViewById<LinearLayout>(ResourceIds.stripe_teaser)?.also {
                // INVISIBLE, unlike GONE, keeps the panel's space in the layout until it is
                // revealed.
                it.visibility = View.INVISIBLE
            }

            addView(stripeLayout)
        } else {
            // The stripe layout is never added in this case, so the view stays empty and takes no
            // space.
            visibility = View.GONE
        }
    }

    /**
     * Searches from this view, not from stripeLayout, so it finds only views that have been added
     * here. A null result is stored too, but get returns null for it, so the search repeats on the
     * next call.
     */
    private fun findCachedView(resId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var findViewById = viewCache!![resId]
        if (findViewById == null) {
            findViewById = findViewById(resId)
            viewCache!![resId] = findViewById
        }
        return findViewById
    }


    fun applyHighlight() {
        stripeLayout.findViewById<LinearLayout>(ResourceIds.stripe_teaser)?.also {
            it.setBackgroundColor(ContextCompat.getColor(it.context, R.color.second_stripe_teaser_bg))
            it.visibility = View.VISIBLE
        }

        stripeLayout.findViewById<TextView>(ResourceIds.stripe_title)?.also {
            it.setTextColor(ContextCompat.getColor(context, R.color.white))
        }
    }

    /**
     * Reaches the same final state as applyHighlight: the panel becomes visible on the first
     * frame, and the colours change only after the slide ends.
     */
    fun playSlideInAnimation() {
        val animSlide = AnimationUtils.loadAnimation(context, R.anim.slide_in)
        animSlide.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                stripeLayout.findViewById<LinearLayout>(ResourceIds.stripe_teaser)?.also {
                    it.visibility = View.VISIBLE
                }

            }

            override fun onAnimationRepeat(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {


                // The Handler posts to the looper of the thread that runs onAnimationEnd, and the
                // colour change waits 400 ms after the slide finishes.
                Handler().postDelayed({
                    stripeLayout.findViewById<LinearLayout>(ResourceIds.stripe_teaser)?.also {
                        it.setBackgroundColor(ContextCompat.getColor(context, R.color.second_stripe_teaser_bg))
                    }

                    stripeLayout.findViewById<TextView>(ResourceIds.stripe_title)?.also {
                        it.setTextColor(ContextCompat.getColor(context, R.color.white))
                    }
                }, 400)
            }
        })
        // The panel is fetched through findCachedView, so repeated calls reuse one lookup.
        val layout = findCachedView(ResourceIds.stripe_teaser) as LinearLayout
        layout.setAnimation(animSlide)
    }

}
