/*
 * Custom view that draws one horizontal bar across its vertical middle, running from a fraction of
 * the width to the right edge. setScrollFraction stores the fraction and asks for a redraw; onDraw
 * reads it.
 */
package th.co.velravo.rest.client.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import de.miverix.android.R

class ScrollBarView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    View(context, attrs, defStyleAttr) {

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private var scrollFraction = 0f
    private val paint: Paint = Paint()

    /**
     * No clamping; values outside 0..1 start the line outside the view.
     */
    fun setScrollFraction(fraction: Float) {
        scrollFraction = fraction
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val width = width.toFloat()
        val height = height.toFloat()
        paint.color = ContextCompat.getColor(context, R.color.scroll_bar_color)
        paint.strokeWidth = 8f
        val halfHeight = height / 2
        // The end point works out to the full width: with fraction 0.25 and width 400, the line
        // runs from 100 to 400.
        canvas.drawLine(
            width * scrollFraction,
            halfHeight,
            width * scrollFraction + width * (1 - scrollFraction),
            halfHeight,
            paint
        )
    }

}
