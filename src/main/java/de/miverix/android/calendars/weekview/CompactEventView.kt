/*
 * Draws one event as a movable card: a stroked outer border, a filled inner body, a
 * forwarding-instruction icon in the top-left corner, and the bold name plus location ellipsized
 * into the space right of the icon. Callers place the card with setPosition, which turns a rect
 * into RelativeLayout margins and a size, and assign event, whose setter triggers a redraw. Each
 * touch on the view is passed, with the current event, to eventDragListener, so the actual
 * dragging is handled by whoever registers that listener.
 */
package de.miverix.android.calendars.weekview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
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
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import de.miverix.android.calendars.R
import de.miverix.android.calendars.data.ForwardingInstruction
import de.miverix.android.calendars.utils.UnitUtils

class CompactEventView : View {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * All paints are built once here, so onDraw only repositions the two reusable rects. On API 23
     * and later colors come from Context.getColor, and below that from ContextCompat, which
     * resolves the same color resource.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        mContext = context

        eventCornerRadius = UnitUtils.convertDpToPixel(4f, context).toInt()
        // Padding is a raw 8 px applied on both sides, so drawEventTitle loses 16 px of width and
        // height to it.
        mEventPadding = 8
        mTodayBackgroundColor = Color.rgb(239, 247, 254)

        mEventTextPaint = TextPaint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            textSize = resources.getDimension(R.dimen.event_title_font_size)
            color = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                context.getColor(R.color.week_view_event_title_color)
            else ContextCompat.getColor(context, R.color.week_view_event_title_color)
        }

        mEventBorderPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = 2f
            color = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                context.getColor(R.color.week_view_event_border_color)
            else ContextCompat.getColor(context, R.color.week_view_event_border_color)
        }

        mEventBackgroundPaint = Paint().apply {
            isAntiAlias = true
            color = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                context.getColor(R.color.week_view_event_background_color)
            else ContextCompat.getColor(context, R.color.week_view_event_background_color)
        }

        mTodayBackgroundPaint = Paint().apply {
            isAntiAlias = true
            color = mTodayBackgroundColor
        }

        mSelectedEventBackgroundPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = 2f
            color = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                context.getColor(R.color.card_view_event_editing_border)
            else ContextCompat.getColor(context, R.color.card_view_event_editing_border)
        }

        circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.YELLOW
            flags = Paint.ANTI_ALIAS_FLAG
        }
        strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.BLUE
            flags = Paint.ANTI_ALIAS_FLAG
        }
        eventRectF = RectF()
        borderRectF = RectF()

        // The listener returns true for every touch, so this view consumes all gestures even when
        // no drag listener or event is set. The MotionEvent is forwarded only when both are
        // present.
        setOnTouchListener { _, motionEvent ->
            eventDragListener?.let { listener -> event?.let { weekViewEvent -> listener.onDrag(this, weekViewEvent, motionEvent!!) } }
            true
        }
    }

    private val mContext: Context

    private var eventRectF: RectF? = null
    private var borderRectF: RectF? = null

    private var eventCornerRadius = 0

    private var mEventTextPaint: TextPaint? = null
    private var mEventBorderPaint: Paint? = null
    private var mEventBackgroundPaint: Paint? = null
    private var mTodayBackgroundPaint: Paint? = null

    private var mSelectedEventBackgroundPaint: Paint? = null

    private var mTodayBackgroundColor = 0

    private var mEventPadding = 0

    /**
     * Replacing the event redraws the view so the icon and title follow the new data.
     */
    var event: WeekViewEvent? = null
        set(value) {
            field = value
            invalidate()
        }
    var eventRect: RectF? = null
    var eventDragListener: OnCompactEventDragListener? = null

    internal var solidColor = 0
    private var circlePaint: Paint? = null
    private var strokePaint: Paint? = null
    private var strokeWidth = 0f
    private var strokeColor = 0

    /**
     * Takes a rect in the parent's coordinates and grows it by 2 px. For example, (left 10, top
     * 50, width 100, height 60) becomes margins 10 and 48 with size 102 x 62, which leaves room
     * for the 2 px border stroke. The WRAP_CONTENT and MATCH_PARENT given to the constructor are
     * overridden by the explicit size.
     */
    fun setPosition(rect: Rect) {
        val layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        val delta_y = resources.getDimensionPixelSize(R.dimen.event_editing_top_bottom_margin)

        val h = rect.height()
        layoutParams.topMargin = rect.top - 2
        layoutParams.leftMargin = rect.left
        layoutParams.width = rect.width() + 2
        layoutParams.height = h + 2

        this.layoutParams = layoutParams
    }

    /**
     * Draw order matters: the border rect is inset 2 px and stroked, the body is inset 4 px and
     * filled inside it, and the icon and title are painted last so nothing covers them.
     */
    override fun onDraw(canvas: Canvas) {
        val height = height
        val width = width
        val radius = (if (height > width) height else width) / 2

        borderRectF?.let {
            it.left = 2f
            it.top = 2f
            it.right = width - 2f
            it.bottom = height - 2f
        }

        canvas.drawRoundRect(borderRectF!!, eventCornerRadius.toFloat(), eventCornerRadius.toFloat(), mSelectedEventBackgroundPaint!!)

        eventRectF?.let {
            it.left = 4f
            it.top = 4f
            it.right = width - 4f
            it.bottom = height - 4f
        }

        canvas.drawRoundRect(eventRectF!!, eventCornerRadius.toFloat(), eventCornerRadius.toFloat(), mTodayBackgroundPaint!!)
        val iconSize = resources.getDimensionPixelSize(R.dimen.event_forwarding_instruction_icon_size)

        // Without an event only the empty card is drawn. With one, its inner event must be
        // non-null, and a missing forwarding instruction is shown with the NONE icon.
        event?.let {
            val event = it.event!!
            val icon = getForwardingDrawable(event.forwardingInstruction ?: ForwardingInstruction.NONE)
            val iconLeft = 10
            val iconTop = 10
            val iconRight = iconSize + 10
            val iconBottom = iconSize + 10
            // The icon sits at a fixed 10 px offset. With an icon size of 44 px it covers 10 to
            // 54, and the title origin is 10 + 44 + 5 = 59 px.
            icon.setBounds(iconLeft, iconTop, iconRight, iconBottom)
            icon.alpha = 255
            icon.draw(canvas)

            // The title starts to the right of the forwarding icon.
            drawEventTitle(it, eventRectF, canvas, 3f, (iconLeft + iconSize + 5).toFloat())
        }
        super.onDraw(canvas)
    }

    /**
     * The when has no else branch, so adding a ForwardingInstruction constant won't compile until
     * it is mapped here. Several instructions share an icon; for example, CERTAIN_TIMES shows the
     * same drawable as ALWAYS. Resources.getDrawable returns a new Drawable on each call, which
     * means one per draw.
     */
    private fun getForwardingDrawable(forwardingType: ForwardingInstruction): Drawable {
        val icon: Int = when (forwardingType) {
            ForwardingInstruction.NONE -> R.drawable.ic_dp_forwarding_none_color_22dp
            ForwardingInstruction.ALWAYS -> R.drawable.ic_dp_forwarding_all_color_22dp
            ForwardingInstruction.VIPS -> R.drawable.ic_dp_forwarding_vip_color_22dp
            ForwardingInstruction.NEVER -> R.drawable.ic_dp_forwarding_never_color_22dp
            ForwardingInstruction.FORWARD_SINGLE_PERSON -> R.drawable.ic_dp_forwarding_certaincaller_color_22dp
            ForwardingInstruction.ACCOUNT_SWITCH -> R.drawable.ic_dp_forwarding_switchaccount_color_22dp
            ForwardingInstruction.CERTAIN_TIMES -> R.drawable.ic_dp_forwarding_all_color_22dp
            ForwardingInstruction.PROVIDE_INFORMATION -> R.drawable.ic_dp_forwarding_never_color_22dp
            ForwardingInstruction.EXTERNAL_HANDLING -> R.drawable.ic_dp_forwarding_none_color_22dp
        }
        return resources.getDrawable(icon, null)
    }

    /**
     * Returns without drawing when the rect is narrower or shorter than twice the padding, or when
     * fewer than 50 px are left for text. Space is measured from the given origin to the rect's
     * right and bottom edges, minus padding on both sides. For example, with rect right 196,
     * bottom 96, origin (59, 3) and padding 8, the width is 121 and the height is 77.
     */
    private fun drawEventTitle(event: WeekViewEvent, rect: RectF?, canvas: Canvas, originalTop: Float, originalLeft: Float) {
        if (rect!!.right - rect.left - mEventPadding * 2 < 0) return
        if (rect.bottom - rect.top - mEventPadding * 2 < 0) return

        // Prepare the name of the event.
        val bob = SpannableStringBuilder()
        // Only the name is bolded, because the span is set before the separating space and the
        // location are appended.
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
        if (availableWidth < 50) return
        var textLayout = StaticLayout(bob, mEventTextPaint, availableWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false)
        // Integer division gives an average line height from a trial layout of the full text. If
        // not even one line of that height fits, nothing is drawn.
        val lineHeight = textLayout.height / textLayout.lineCount

        if (availableHeight >= lineHeight) {
            // Calculate available number of line counts.
            var availableLineCount = availableHeight / lineHeight
            // The loop starts from height divided by line height (77 / 20 = 3 lines). Each pass
            // ellipsizes the text to lines times width pixels of single-line length (3 × 121 =
            // 363), lays it out again at the same width, and drops one line. It repeats until the
            // layout height fits, because word wrapping can need more lines than the ellipsized
            // length suggests.
            do {
                // Ellipsize text to fit into event rect.
                val ellipsized = TextUtils.ellipsize(bob, mEventTextPaint, availableLineCount.toFloat() * availableWidth, TextUtils.TruncateAt.END)
                textLayout = StaticLayout(ellipsized, mEventTextPaint, (rect.right - originalLeft - mEventPadding * 2).toInt(), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false)

                // Reduce line count.
                availableLineCount--
            } while (textLayout.height > availableHeight)
            canvas.save()
            // Text is drawn with its top-left at the origin plus padding. Save and restore keep
            // the translation from affecting later drawing.
            canvas.translate(originalLeft + mEventPadding, originalTop + mEventPadding)
            textLayout.draw(canvas)
            canvas.restore()
        }
    }

    /**
     * Receives every MotionEvent on the view together with the event the view shows.
     */
    interface OnCompactEventDragListener {
        fun onDrag(view: CompactEventView?, event: WeekViewEvent?, dragEvent: MotionEvent?)
    }
}
