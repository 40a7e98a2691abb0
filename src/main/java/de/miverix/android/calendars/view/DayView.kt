/*
 * Draws one hour row of a day timeline, with an hour label, a separator and a striped instruction
 * line split into first, regular and last segments. The setters write straight into the inflated
 * binding. A touch listener records where a press went down, and the long-click listener uses that
 * point to pick an hour index or to ignore the press; a later UP or CANCEL reports the release.
 */
package de.miverix.android.calendars.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.StaticLayout
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import de.miverix.android.calendars.R
import de.miverix.android.calendars.data.ForwardingInstruction
import de.miverix.android.calendars.databinding.ViewDayBinding
import de.miverix.android.calendars.getCompatColor

class DayView : FrameLayout {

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

    companion object {
        const val FIRST_VIEW_FLAG = 0
        const val LAST_VIEW_FLAG = 23
    }

    lateinit var binding: ViewDayBinding

    /**
     * Both labels get the text, so whichever one isFirstView shows is current; null keeps the old
     * text.
     */
    var hourText: String? = null
        set(value) {
            field = value
            if (value != null) {
                binding.tvHour.text = value
                binding.tvHourFirst.text = value
            }
        }

    /**
     * Three states: true shows only the first-row block; false shows the regular block plus the
     * last-row block; null shows the regular block alone.
     */
    var isFirstView: Boolean? = null
        set(value) {
            field = value
            if (value == true) {
                binding.llFirstView.visibility = View.VISIBLE
                binding.llRegularView.visibility = View.GONE
                binding.rlLastView.visibility = View.GONE
            } else if (value == false) {
                binding.llFirstView.visibility = View.GONE
                binding.llRegularView.visibility = View.VISIBLE
                binding.rlLastView.visibility = View.VISIBLE
            } else {
                binding.llFirstView.visibility = View.GONE
                binding.llRegularView.visibility = View.VISIBLE
                binding.rlLastView.visibility = View.GONE
            }
        }

    /**
     * Starts from neutral stripes and swaps all three segments for the NEVER, ALWAYS or VIPS
     * colour set; null or any other value keeps the neutral set.
     */
    var defaultForwardingInstruction: ForwardingInstruction? = null
        set(value) {
            field = value
            if (context != null) {
                var firstDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.bg_stripes_half_bottom)
                var regularDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.bg_stripes)
                var lastDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.bg_stripes_half_top)
                when (value) {
                    ForwardingInstruction.NEVER -> {
                        firstDrawable = ContextCompat.getDrawable(context, R.drawable.bg_stripes_half_bottom_red)
                        regularDrawable = ContextCompat.getDrawable(context, R.drawable.bg_stripes_red)
                        lastDrawable = ContextCompat.getDrawable(context, R.drawable.bg_stripes_half_top_red)
                    }
                    ForwardingInstruction.ALWAYS -> {
                        firstDrawable = ContextCompat.getDrawable(context, R.drawable.bg_stripes_half_bottom_green)
                        regularDrawable = ContextCompat.getDrawable(context, R.drawable.bg_stripes_green)
                        lastDrawable = ContextCompat.getDrawable(context, R.drawable.bg_stripes_half_top_green)
                    }
                    ForwardingInstruction.VIPS -> {
                        firstDrawable = ContextCompat.getDrawable(context, R.drawable.bg_stripes_half_bottom_yellow)
                        regularDrawable = ContextCompat.getDrawable(context, R.drawable.bg_stripes_yellow)
                        lastDrawable = ContextCompat.getDrawable(context, R.drawable.bg_stripes_half_top_yellow)
                    }
                    else -> {}
                }
                binding.ivInstructionTimeLineFirst.background = firstDrawable
                binding.ivInstructionTimeLine.background = regularDrawable
                binding.ivInstructionTimeLineLast.background = lastDrawable
            }
        }

    var dayViewClickListener: OnDayViewClickListener? = null

    /**
     * Set on ACTION_DOWN in view-local px and read by the long-click listener, which fires later
     * in the same gesture.
     */
    private var touchPositionX: Float = 0F
    private var touchPositionY: Float = 0F
    /**
     * True only between an accepted long press and the next UP or CANCEL, so each accepted press
     * reports its release once.
     */
    private var isBeingLongPressed: Boolean = false

    init {
        binding = ViewDayBinding.inflate(LayoutInflater.from(context), this, true)
        initListener()
    }

    private fun initListener() {

        val view = this
        this.setOnLongClickListener {
            // The left strip is the instruction line width plus its margin; a press at or left of
            // that edge returns false, so the long click is not consumed and no release is
            // reported.
            var indicatorMarginLeft = resources.getDimensionPixelSize(R.dimen.instruction_time_line_width)
            indicatorMarginLeft += resources.getDimensionPixelSize(R.dimen.instruction_time_margin_left)
            if (touchPositionX <= indicatorMarginLeft) {
                return@setOnLongClickListener false
            }

            isBeingLongPressed = true

            // The row's hour comes from its tag; a missing or non-Int tag counts as 0.
            val rawHour = tag as? Int ?: 0
            // A press in the upper half belongs to the previous hour: with tag 9 and height 100, y
            // 30 gives 8 and y 70 gives 9; tag 0 stays 0.
            val indexHour = if (rawHour > 0 && touchPositionY <= height / 2) rawHour - 1 else rawHour
            dayViewClickListener?.onDayViewLongClick(
                view,
                indexHour
            )
            Log.d("DayView", "LongClick : ${tag}")
            return@setOnLongClickListener true
        }

        this.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_CANCEL,
                MotionEvent.ACTION_UP
                -> {
                    if (isBeingLongPressed) {
                        isBeingLongPressed = false
                        dayViewClickListener?.onDayViewTouchRelease(view)
                    }
                }
                MotionEvent.ACTION_DOWN
                -> {
                    touchPositionX = event.x
                    touchPositionY = event.y
                    Log.d("DayView", "MotionEvent.ACTION_DOWN x : ${event.x} y : ${event.y}")
                    Log.d("DayView", "MotionEvent.ACTION_DOWN rawX : ${event.rawX} rawY : ${event.rawY}")
                    Log.d("DayView", "MotionEvent.ACTION_DOWN width : ${width} height : ${height}")
                }
            }
            // Returning false lets the event reach the view's default touch handling, which is
            // what detects the long click above.
            return@setOnTouchListener false
        }
    }

    fun highlightTimeText(isHighlight: Boolean) {
        // The first row shows its hour in a separate text view, so isFirstView must be set before
        // this call for the colour to reach the visible label.
        val tv = if (isFirstView == true) binding.tvHourFirst else binding.tvHour
        if (isHighlight) {
            tv.setTextColor(context.getCompatColor(R.color.day_view_suggested_time_text_color))
        } else if (!isHighlight) {
            tv.setTextColor(context.getCompatColor(R.color.day_view_time_text_color))
        }
    }

    fun getSeparateHeight(): Float {
        // Returns the declared height in px, so a MATCH_PARENT or WRAP_CONTENT separator yields -1
        // or -2 rather than a measured size.
        return binding.hourSeparator.layoutParams.height.toFloat()
    }

    fun getHourTextWidth(): Float {
        // Takes the larger of the measured "12:00" and the declared width (WRAP_CONTENT is -2, so
        // the text wins), then adds the label margins, the line width and the separator margin.
        // The cast fails unless the label sits in a LinearLayout.
        val lp = binding.tvHour.layoutParams as LinearLayout.LayoutParams
        return Math.max(
            binding.tvHour.paint.measureText("12:00"),
            lp.width.toFloat()
        ) + lp.marginEnd + lp.marginStart +
                +resources.getDimensionPixelSize(R.dimen.instruction_time_line_width) +
                +resources.getDimensionPixelSize(R.dimen.vertical_separator_margin_left)

    }

    fun getHourTextHeight(): Float {
        // The layout width is at least the measured text, so "12:00" fits on one line and the
        // result is one line's height with font padding.
        val layout = StaticLayout("12:00", binding.tvHour.paint, getHourTextWidth().toInt(), Layout.Alignment.ALIGN_NORMAL, 1.0F, 0F, true)
        return layout.height.toFloat()
    }

    interface OnDayViewClickListener {
        fun onDayViewClick(view: DayView)
        fun onDayViewLongClick(
            view: DayView,
            rawHour: Int
        )
        fun onDayViewTouchRelease(view: DayView)
    }
}
