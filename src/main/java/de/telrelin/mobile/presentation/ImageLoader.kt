/*
 * Wraps Glide and Picasso behind one object, so views can load images from a URL string or a Uri.
 * The Glide methods hand the URL straight to an ImageView, and one of them uses a single drawable
 * as placeholder, error and fallback image. The Picasso methods either scale the image, by width
 * through WidthTransformation or to a fixed size, or deliver it through a BitmapTarget that sets
 * the bitmap itself. When a BackView is given, its onBack is called if a Picasso load fails.
 * pendingTargets is the only state, and all callers share it.
 */
package de.telrelin.mobile.presentation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import de.telrelin.mobile.presentation.view.BackView

object ImageLoader {

    /**
     * Entries leave this set only in BitmapTarget's success and failure callbacks, so a load that
     * never finishes keeps its target here.
     */
    private val pendingTargets = HashSet<Target>()

    fun loadImage(context: Context, imageView: ImageView, url: String) {
        Glide.with(context).load(url).into(imageView)
    }

    fun loadPicassoWithWidth(imageView: ImageView, uri: Uri, requiredWidth: Int, backView: BackView?) {
        // Only the view's width is fixed here, through its existing layout params. The bitmap
        // itself is not resized by this request.
        imageView.layoutParams.width = requiredWidth
        // Picasso holds its targets only weakly, so this BitmapTarget is kept in pendingTargets
        // until the load finishes.
        val target = BitmapTarget(backView, imageView)
        pendingTargets.add(target)
        Picasso.get().load(uri).into(target)
    }

    /**
     * The width is forced to requiredWidth and the height follows the aspect ratio, e.g. a 400x300
     * photo at width 200 becomes 200x150.
     */
    fun loadPicassoResized(imageView: ImageView, uri: Uri, requiredWidth: Int, placeHolderResId: Int, backView: BackView? = null) {
        Picasso.get().load(uri)
                .placeholder(placeHolderResId)
                .transform(WidthTransformation(requiredWidth))
                .into(imageView, ImageErrorCallback(backView))
    }

    /**
     * Both dimensions are forced here, so the photo's own aspect ratio is not kept.
     */
    fun loadPicassoWithSize(imageView: ImageView, uri: Uri, width: Int, height: Int, placeHolderResId: Int, backView: BackView? = null) {
        Picasso.get().load(uri)
                .placeholder(placeHolderResId)
                .resize(width, height)
                .into(imageView, ImageErrorCallbackAlt(backView))
    }

    // GLIDE

    fun loadImageDefault(context: Context, imageView: ImageView, url: String){
        Glide.with(context).load(url).into(imageView)
    }

    fun loadImageWithPlaceholder(context: Context, imageView: ImageView, url: String, drawableRes: Int) {
        // The options are set as the request manager's defaults, not on this single request.
        Glide.with(context).apply {
            setDefaultRequestOptions(
                    RequestOptions.placeholderOf(drawableRes).error(drawableRes).fallback(drawableRes)
            )
        }.load(url).into(imageView)
    }

    /**
     * Sets the loaded bitmap on imageView by hand, or calls onBack on backView on failure. Either
     * way it removes itself from pendingTargets.
     */
    class BitmapTarget(val backView: BackView?, val imageView: ImageView) : Target {

        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
            // nothing
        }

        override fun onBitmapFailed(e: java.lang.Exception?, errorDrawable: Drawable?) {
            pendingTargets.remove(this)
            backView?.onBack()
        }

        override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
            pendingTargets.remove(this)
            imageView.setImageBitmap(bitmap)
        }
    }

    /**
     * Reacts only to failure: onError forwards to backView's onBack when backView is not null.
     */
    class ImageErrorCallback(val backView: BackView?): Callback{
        override fun onSuccess() {
            // nothing
        }

        override fun onError(e: Exception?) {
            backView?.onBack()
        }
    }

    /**
     * Behaves the same as ImageErrorCallback and is used by loadPicassoWithSize.
     */
    class ImageErrorCallbackAlt(val backView: BackView?): Callback{
        override fun onSuccess() {
            // nothing
        }

        override fun onError(e: Exception?) {
            backView?.onBack()
        }
    }
}
