/*
 * Draws one event inside a FrameLayout: the border and body of eventRect, the bold name and
 * location wrapped and ellipsized to fit, and a forwarding-instruction icon at its natural size in
 * the top-left corner. Callers must set eventRect before the view draws with an event, place the
 * view with setPosition, and assign event, whose setter requests a redraw. The title routine
 * matches the one in CompactEventView, except that it has no 50 px minimum width and measures from
 * the view origin.
 */
package de.miverix.android.calendars.weekview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import de.miverix.android.calendars.R
import de.miverix.android.calendars.data.ForwardingInstruction

class EventView : FrameLayout {
    /**
     * Setting the event calls invalidate so onDraw runs with the new data.
     */
    var event: WeekViewEvent? = null
        set(value) {
            field = value
            invalidate()
        }
    /**
     * This is never assigned in this class, so the round rects are drawn with square corners.
     */
    private var eventCornerRadius: Int = 0
    var eventRect: RectF? = null

    private var mEventTextPaint: TextPaint? = null
    private var mEventBorderPaint: Paint? = null
    private var mEventBackgroundPaint: Paint? = null

    private var mEventPadding: Int = 0
    /**
     * 12 is assigned straight to textSize, which is in pixels, so text is 12 px on every screen
     * density.
     */
    private var mEventTextSize = 0

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Both constructors build the same paints and padding, so a change to one has to be repeated
     * in the other to keep views created either way identical.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        mEventTextSize = 12
        mEventTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG or Paint.LINEAR_TEXT_FLAG).apply {
            style = Paint.Style.FILL
            textSize = mEventTextSize.toFloat()
            color = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                context.getColor(R.color.week_view_event_title_color)
            else ContextCompat.getColor(context, R.color.week_view_event_title_color)
        }

        mEventBorderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = 4f
            color = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                context.getColor(R.color.week_view_event_border_color)
            else ContextCompat.getColor(context, R.color.week_view_event_border_color)
        }

        mEventBackgroundPaint = Paint().apply {
            color = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                context.getColor(R.color.week_view_event_background_color)
            else ContextCompat.getColor(context, R.color.week_view_event_background_color)
        }

        mEventPadding = 8
    }

    /**
     * This relies on the four-argument FrameLayout constructor, which exists from API 21.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        mEventTextSize = 12
        mEventTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG or Paint.LINEAR_TEXT_FLAG).apply {
            style = Paint.Style.FILL
            textSize = mEventTextSize.toFloat()
            color = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                context.getColor(R.color.week_view_event_title_color)
            else ContextCompat.getColor(context, R.color.week_view_event_title_color)
        }

        mEventBorderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = 4f
            color = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                context.getColor(R.color.week_view_event_border_color)
            else ContextCompat.getColor(context, R.color.week_view_event_border_color)
        }

        mEventBackgroundPaint = Paint().apply {
            color = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                context.getColor(R.color.week_view_event_background_color)
            else ContextCompat.getColor(context, R.color.week_view_event_background_color)
        }

        mEventPadding = 8
    }

    /**
     * Returns early without an event; otherwise eventRect and the event's inner event must be
     * non-null. The 4 px border is stroked first and the body is filled over it on the same rect,
     * so only the outer 2 px half of the stroke stays visible. The icon is drawn last, over the
     * top-left of the title.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val event = event ?: return
        val weekViewEvent = event.event!!
        val icon: Drawable = getForwardingDrawable(weekViewEvent.forwardingInstruction ?: ForwardingInstruction.NONE)

        canvas.apply {
            drawRoundRect(eventRect!!, eventCornerRadius.toFloat(), eventCornerRadius.toFloat(), mEventBorderPaint!!)
            drawRoundRect(eventRect!!, eventCornerRadius.toFloat(), eventCornerRadius.toFloat(), mEventBackgroundPaint!!)
            // Because the origin is (0, 0), the available height is eventRect.bottom minus 16 px
            // of padding rather than the rect's own height whenever the rect doesn't start at the
            // top.
            drawEventTitle(event, eventRect, this, 0f, 0f)
            icon.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
            icon.draw(this)
        }
    }

    /**
     * Returns when the rect is smaller than 16 px in either direction. Otherwise it builds the
     * bold name plus location, estimates line height from a trial layout, and, if one line fits,
     * shrinks an ellipsized layout one line at a time until it fits the height, then draws it
     * offset by the padding. For example, a rect 0..100 by 0..60 with 15 px lines gives 84 × 44 px
     * and starts at 2 lines of 168 px of text.
     */
    private fun drawEventTitle(event: WeekViewEvent, rect: RectF?, canvas: Canvas, originalTop: Float, originalLeft: Float) {
        if (rect!!.right - rect.left - mEventPadding * 2 < 0) return
        if (rect.bottom - rect.top - mEventPadding * 2 < 0) return

        // Prepare the name of the event.
        val bob = SpannableStringBuilder()
        if (event.name != null) {
            bob.append(event.name)
            bob.setSpan(StyleSpan(Typeface.BOLD), 0, bob.length, 0)
            bob.append(' ')
        }

        // Prepare the location of the event.
        if (event.location != null) {
            bob.append(event.location)
        }
        val availableHeight = (rect.bottom - originalTop - mEventPadding * 2).toInt()
        val availableWidth = (rect.right - originalLeft - mEventPadding * 2).toInt()

        // Get text dimensions.
        var textLayout = StaticLayout(bob, mEventTextPaint, availableWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false)
        val lineHeight = textLayout.height / textLayout.lineCount

        if (availableHeight >= lineHeight) {
            // Calculate available number of line counts.
            var availableLineCount = availableHeight / lineHeight
            do {
                // Ellipsize text to fit into event rect.
                val ellipsized = TextUtils.ellipsize(bob, mEventTextPaint, availableLineCount.toFloat() * availableWidth, TextUtils.TruncateAt.END)
                textLayout = StaticLayout(ellipsized, mEventTextPaint, (rect.right - originalLeft - mEventPadding * 2).toInt(), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false)

                // Reduce line count.
                availableLineCount--
            } while (textLayout.height > availableHeight)
            canvas.save()
            canvas.translate(originalLeft + mEventPadding, originalTop + mEventPadding)
            textLayout.draw(canvas)
            canvas.restore()
        }
    }

    /**
     * Only ALWAYS, VIPS and NEVER get their own icon. Every other instruction, NONE included,
     * falls to the else branch and shows the NEVER icon.
     */
    private fun getForwardingDrawable(forwardingType: ForwardingInstruction): Drawable {
        val icon: Int = when (forwardingType) {
            ForwardingInstruction.ALWAYS -> R.drawable.ic_dp_forwarding_all_color_22dp
            ForwardingInstruction.VIPS -> R.drawable.ic_dp_forwarding_vip_color_22dp
            ForwardingInstruction.NEVER -> R.drawable.ic_dp_forwarding_never_color_22dp
            else -> R.drawable.ic_dp_forwarding_never_color_22dp
        }
        return resources.getDrawable(icon, null)!!
    }

    /**
     * The rect gives the top and left margins and the exact size, overriding the MATCH_PARENT and
     * WRAP_CONTENT given to the constructor. Unlike CompactEventView.setPosition, it does not
     * enlarge the rect for a border.
     */
    fun setPosition(rect: Rect) {
        this.layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        ).apply {
            topMargin = rect.top
            leftMargin = rect.left
            height = rect.height()
            width = rect.width()
        }
    }
}
