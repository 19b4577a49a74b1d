/*
 * The arguments carry the URL list and the start page, and the whole view tree is built in code.
 * onViewCreated attaches ProductZoomPagerAdapter and, when there are two or more URLs,
 * ZoomThumbnailAdapter, linking the two both ways. A thumbnail tap sets pager.currentItem, and a
 * page change highlights that thumbnail and scrolls to it. The current page is kept in
 * startPosition and saved across recreation.
 */
package de.telrelin.mobile.presentation.view

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import de.telrelin.mobile.presentation.view.adapters.ProductZoomPagerAdapter
import de.telrelin.mobile.presentation.view.adapters.ZoomThumbnailAdapter

/**
 * Full-screen gallery of product pictures: a pager of zoomable images and, for more than one
 * picture, a strip of thumbnails that follows the pager and moves it when tapped.
 */
class PictureZoomFragment : Fragment() {

    /**
     * Empty when no arguments were given; the pager then has no pages and the thumbnails are
     * hidden.
     */
    private var urls: List<String> = emptyList()
    /**
     * Starts as the requested page, then onPageSelected keeps it equal to the shown page, so
     * onSaveInstanceState stores where the user is.
     */
    private var startPosition = 0
    private var pager: ViewPager? = null
    private var thumbnails: RecyclerView? = null

    companion object {
        private const val ARG_URLS = "urlList"
        private const val ARG_POSITION = "position"

        @JvmStatic
        fun newInstance(urlList: List<String>, position: Int): PictureZoomFragment {
            val fragment = PictureZoomFragment()
            val bundle = Bundle()
            // putStringArrayList needs an ArrayList, hence the copy of urlList.
            bundle.putStringArrayList(ARG_URLS, ArrayList(urlList))
            bundle.putInt(ARG_POSITION, position)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        urls = arguments?.getStringArrayList(ARG_URLS) ?: emptyList()
        // Saved state wins over the argument. For a non-null bundle, getInt returns 0 when the key
        // is missing, so the argument is used only when savedInstanceState is null.
        startPosition = savedInstanceState?.getInt(ARG_POSITION) ?: arguments?.getInt(ARG_POSITION) ?: 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val density = resources.displayMetrics.density
        val root = FrameLayout(context)
        root.setBackgroundColor(Color.WHITE)
        // Touches must not fall through to the screen below.
        root.isClickable = true

        val pager = ViewPager(context)
        // Shared-element name the product detail page uses for its picture.
        pager.transitionName = "image"
        root.addView(pager, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER))
        this.pager = pager

        val thumbnails = RecyclerView(context)
        thumbnails.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val thumbnailParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        // 16 dp converted to pixels, e.g. 32 px at density 2.0.
        thumbnailParams.bottomMargin = (16 * density).toInt()
        root.addView(thumbnails, thumbnailParams)
        this.thumbnails = thumbnails

        val close = ImageButton(context)
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
        close.setBackgroundColor(Color.TRANSPARENT)
        // Closing goes through the activity's back handling instead of removing the fragment
        // directly.
        close.setOnClickListener { activity?.onBackPressed() }
        root.addView(close, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pager = pager ?: return
        pager.adapter = ProductZoomPagerAdapter(urls, resources)
        pager.currentItem = startPosition

        val thumbnails = thumbnails ?: return
        if (urls.size < 2) {
            thumbnails.visibility = View.GONE
            return
        }
        // The lambda captures this pager, so a thumbnail tap moves the pager it was created with.
        val thumbnailAdapter = ZoomThumbnailAdapter(urls) { position -> pager.currentItem = position }
        thumbnailAdapter.updateActivePosition(startPosition)
        thumbnails.adapter = thumbnailAdapter
        // Jumps without animation at the start; later page changes use smoothScrollToPosition.
        thumbnails.scrollToPosition(startPosition)
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                startPosition = position
                thumbnailAdapter.updateActivePosition(position)
                thumbnails.smoothScrollToPosition(position)
            }
        })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(ARG_POSITION, startPosition)
    }

    /**
     * Dropping the view references lets the views be released while the fragment itself stays
     * alive, e.g. on the back stack; the next onViewCreated builds new adapters.
     */
    override fun onDestroyView() {
        pager = null
        thumbnails = null
        super.onDestroyView()
    }
}
