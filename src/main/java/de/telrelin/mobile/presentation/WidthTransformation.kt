package de.telrelin.mobile.presentation

import android.graphics.Bitmap
import com.squareup.picasso.Transformation
import java.util.Date

/**
 * Simple a transformation which calculates the height by using a fixed width and the aspect ratio of the photo.
 *
 * The simple transformation resizes a photo using the Bitmap#createScaledBitmap call by using a
 * fixed width and an height that is calculated by using the aspect ratio of the image. To convert
 * between the fixed width and the aspect ratio, this transformation takes the current image width
 * and computes the height
 *
 */
class WidthTransformation(private val width: Int) : Transformation {
    /**
     * The key is the current time in milliseconds, so two calls seldom share a key and cached
     * results are rarely reused.
     */
    override fun key(): String {
        return Date().time.toString()
    }

    override fun transform(source: Bitmap?): Bitmap {
        val newBitmap = if (source != null) {
            // The scale is taken from the width only. A source of width zero gives an infinite
            // scale.
            val scale = width.toFloat() / source.width.toFloat()
            val height = Math.round(source.height.toFloat() * scale)

            val scaledBitmap = Bitmap.createScaledBitmap(source, width, height, true)
            // Picasso requires a new bitmap returned from transform to differ from the source, and
            // the source must be recycled by then.
            if (scaledBitmap != source) {
                // If the transformation returns a different bitmap, than the input source, the input
                // gets recycled.
                source.recycle()
            }
            scaledBitmap
        } else {
            null
        }
        // When the source is null, newBitmap is null too, so this throws a NullPointerException.
        return newBitmap ?: source!!
    }
}
