/*
 * Draws a text string centred near the bottom of an icon layer, with the text size worked out
 * again from the layer's bounds on every draw. createIcon finds the layer with id text in a
 * LayerDrawable and reuses the DrawerTodayIcon already there, or makes a new one. It then sets the
 * text, which invalidates the drawable, and puts the drawable back into that layer.
 */
package th.co.velravo.rest.client.calendar.dayview.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable

import de.miverix.android.R

/**
 * A drawable that draws a short text, such as the day of the month, into a layer of an icon.
 */
class DrawerTodayIcon(private val context: Context) : Drawable() {
    /**
     * Stays null until setText runs, and draw then draws an empty string.
     */
    private var firstCharacter: String? = null
    private var mTextPaint: Paint? = null

    private fun setText(text: String) {
        firstCharacter = text
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        val bounds = bounds
        val text_padding = 36
        val bottom_padding = 14
        // This replaces the dimen size set in init on each draw. For example, bounds 100 px high
        // give a text size of 100 - 36 = 64 px.
        mTextPaint?.textSize = (bounds.height() - text_padding).toFloat()
        // x is the bounds centre because the paint aligns CENTER, and the baseline sits 14 px
        // above the bottom of the bounds.
        canvas.drawText(
            if (firstCharacter == null) "" else firstCharacter!!,
            (bounds.width() / 2).toFloat(),
            (bounds.bottom - bottom_padding).toFloat(),
            mTextPaint!!
        )
    }

    override fun setAlpha(alpha: Int) {}
    override fun setColorFilter(colorFilter: ColorFilter?) {}
    override fun getOpacity(): Int {
        return PixelFormat.UNKNOWN
    }

    companion object {
        /**
         * @param character text drawn in the icon.
         */
        @JvmStatic
        fun createIcon(
            context: Context?, icon: LayerDrawable, character: String
        ): LayerDrawable {
            // An existing DrawerTodayIcon in the layer is reused. context is dereferenced only
            // when a new one must be made, and a null context then throws.
            var avatarDrawable = icon.findDrawableByLayerId(th.co.velravo.rest.R.id.text)
            avatarDrawable =
                if (avatarDrawable is DrawerTodayIcon) avatarDrawable
                else DrawerTodayIcon(context!!)

            avatarDrawable.setText(character)

            // mutate() stops the layer change from spreading to other drawables that share this
            // icon's constant state.
            icon.mutate()
            icon.setDrawableByLayerId(th.co.velravo.rest.R.id.text, avatarDrawable)
            return icon
        }
    }

    init {
        mTextPaint = Paint()
        mTextPaint!!.isAntiAlias = true
        mTextPaint!!.color = -0x1000000
        mTextPaint!!.textAlign = Paint.Align.CENTER
        mTextPaint!!.typeface = Typeface.DEFAULT_BOLD
        mTextPaint!!.textSize = context.resources.getDimension(R.dimen.today_number_text_size)
    }
}
