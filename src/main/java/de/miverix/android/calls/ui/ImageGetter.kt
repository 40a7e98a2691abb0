/*
 * Supplies images for HTML text shown in a TextView. Each URL at once gets an empty placeholder,
 * while a background coroutine loads the bitmap with Picasso, scales it, stores it in the
 * placeholder and makes the TextView redraw. Any exception during loading or sizing is caught and
 * dropped, which leaves that placeholder empty.
 */
package de.miverix.android.calls.ui

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.widget.TextView
import com.squareup.picasso.Picasso
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImageGetter(private val res: Resources, private val htmlTextView: TextView) :
        Html.ImageGetter {

    override fun getDrawable(url: String): Drawable {
        val urlDrawable: BitmapDrawablePlaceHolder =
                BitmapDrawablePlaceHolder(res, null)

        GlobalScope.launch(Dispatchers.IO) {
            runCatching {

                val image = Picasso.get().load(url).get()
                val mDrawable = BitmapDrawable(res, image)
                // Width is the full display width minus 150 pixels, and height keeps the image's
                // aspect ratio: on a 1080-pixel screen a 400x200 image gives ratio 2.0 and bounds
                // left 10, top 20, right 930, bottom 465.
                val targetWidth = screenWidth - 150

                val mWidth = mDrawable.intrinsicWidth
                val mHeight = mDrawable.intrinsicHeight
                val mRatio = mWidth.toFloat() / mHeight
                val targetHeight = (targetWidth / mRatio).toInt()
                mDrawable.setBounds(10, 20, targetWidth, targetHeight)

                urlDrawable.setDrawable(mDrawable)
                urlDrawable.setBounds(10, 20, targetWidth, targetHeight)

                withContext(Dispatchers.Main) {
                    // Reassigning the same text makes the TextView lay out and draw again, now
                    // with the placeholder's new bounds and bitmap.
                    htmlTextView.text = htmlTextView.text
                }
            }
        }

        return urlDrawable
    }

    val screenWidth: Int
        get() = Resources.getSystem().displayMetrics.widthPixels

    class BitmapDrawablePlaceHolder(res: Resources, bitmap: Bitmap?) :
            BitmapDrawable(res, bitmap) {

        private var drawable: Drawable? = null

        override fun draw(canvas: Canvas) {
            if (drawable != null) {
                drawable!!.draw(canvas)
            }
        }

        fun setDrawable(drawable: Drawable) {
            this.drawable = drawable
        }

    }

}
