/*
 * Inflates a marker layout into itself; the owner places it inside a parent through setPosition,
 * which turns a pixel rectangle into FrameLayout margins and a height.
 */
package de.miverix.android.calendars.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import de.miverix.android.calendars.R

class CurrentIndicatorView : FrameLayout {

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

      init {
        LayoutInflater.from(context).inflate(R.layout.view_current_indicator, this, true)
    }

    /**
     * @param rect position in px
     */
    fun setPosition(rect: Rect) {
        val frameLayoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        frameLayoutParams.topMargin = rect.top
        // Shifts left by half the dot width so the dot is centred on rect.left: with left 100 and
        // a 12 px dot, the margin is 94.
        frameLayoutParams.leftMargin = rect.left - resources.getDimensionPixelSize(R.dimen.current_indicator_dot_width) / 2
        frameLayoutParams.height = rect.height()
        // Only top, left and height come from rect; the width always spans the parent, whatever
        // rect's width is.
        frameLayoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT
        layoutParams = frameLayoutParams
    }
}
