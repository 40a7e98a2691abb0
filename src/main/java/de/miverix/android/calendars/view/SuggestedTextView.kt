/*
 * Shows a suggested-hour label that fades in over 100 ms when created and is placed vertically on
 * a day grid by hour and minute. setSuggestedHourText only fills the label's text. setPosition
 * replaces the layout params with RelativeLayout ones that carry just a top margin, so the view is
 * meant to sit in a RelativeLayout.
 */
package de.miverix.android.calendars.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.animation.AlphaAnimation
import android.widget.FrameLayout
import android.widget.RelativeLayout
import de.miverix.android.calendars.R
import de.miverix.android.calendars.databinding.ViewSuggestedTextBinding

class SuggestedTextView : FrameLayout {

    lateinit var binding: ViewSuggestedTextBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        binding = ViewSuggestedTextBinding.inflate(LayoutInflater.from(context), this, true)
        val anim = AlphaAnimation(0F, 1F)
        anim.duration = 100
        // Alpha runs from fully transparent to opaque; both constructors that inflate the layout
        // start this same fade.
        this.startAnimation(anim)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        binding = ViewSuggestedTextBinding.inflate(LayoutInflater.from(context), this, true)
        val anim = AlphaAnimation(0F, 1F)
        anim.duration = 100
        this.startAnimation(anim)
    }

    fun setSuggestedHourText(hourText: String) {
        binding.tvSuggestedHour.text = hourText
    }

    fun setPosition(hour: Int, min: Int) {
        // calculate top margin
        var topMargin = 0
        val hourElementHeight = resources.getDimensionPixelSize(R.dimen.day_height)
        val halfElementHeight = hourElementHeight / 2
        val quarterElementHeight = hourElementHeight / 4
        // Minutes snap to quarter rows: 10–24 to a quarter, 25–39 to a half, 40–54 to three
        // quarters, while 0–9, 55 and above, and negative values add nothing.
        when (min) {
            in 10..24 -> topMargin = quarterElementHeight
            in 25..39 -> topMargin = halfElementHeight
            in 40..54 -> topMargin = halfElementHeight + quarterElementHeight
        }
        // Each hour is one day_height row, e.g. day_height 120, hour 3 and min 30 give 360 + 60 =
        // 420.
        val marginTop = hourElementHeight * hour + topMargin
        Log.i("marginTop", "hour: $hour, min: $min, top: $marginTop")

        // set params
        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.topMargin = marginTop
        this.layoutParams = layoutParams
    }
}
