/*
 * Shows one calendar event as a card with its title, an optional subtitle and an icon for its
 * forwarding instruction, all filled in when `event` is assigned. A parent places the card with
 * setPosition, which turns a rectangle into layout params and hides the subtitle when it cannot
 * fit. A timeline press and release pair tints the card and shows an excuse phrase; showing it can
 * make the view taller by excuseExtraHeight, and the release takes that amount away again. Between
 * onEditing and onEdited, isEditing blocks those timeline effects. Clicks on the card go to
 * OnEventClickListener, and setOnClickListener on the outer frame is refused.
 */
package de.miverix.android.calendars.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import de.miverix.android.calendars.R
import de.miverix.android.calendars.data.ForwardingInstruction
import de.miverix.android.calendars.data.IEvent
import de.miverix.android.calendars.databinding.ViewEventBinding
import de.miverix.android.calendars.getCompatColor
import de.miverix.android.calendars.utils.TextUtils

class EventView : FrameLayout {
    /**
     * Set in the three-argument constructor, which the other two constructors call, so it is ready
     * before any other member runs.
     */
    lateinit var binding: ViewEventBinding

    var eventClickListener: OnEventClickListener? = null
    var event: IEvent? = null
        set(value) {
            field = value
            // The views are filled as soon as a value is assigned; assigning null leaves the last
            // event's content on screen because setEventView returns early.
            setEventView(value)
        }
    /**
     * Set by onEditing and cleared by onEdited; while true, onTimelineClicked and
     * onTimelineReleased do nothing.
     */
    var isEditing: Boolean =
        false
    /**
     * Pixels that setExcusePhrase added to layoutParams.height for the long excuse; the hide path
     * subtracts exactly this amount and sets it back to 0.
     */
    private var excuseExtraHeight = 0

    /**
     * Computed on first use, for example half of a 100px day_height plus 12 plus 8 gives 70px;
     * only checkShowSourceTextView reads it.
     */
    private val minHeight by lazy { resources.getDimensionPixelSize(R.dimen.day_height) / 2 + resources.getDimensionPixelSize(R.dimen.excuse_phrase_text_size) + resources.getDimensionPixelSize(R.dimen.event_content_padding) }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Inflating with attach set to true makes the layout a child of this frame; initListener
        // must run afterwards because it uses binding.cvEvent.
        binding = ViewEventBinding.inflate(LayoutInflater.from(context), this, true)
        initListener()
    }

    /**
     * Click handling lives on binding.cvEvent and is passed on through eventClickListener.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        throw UnsupportedOperationException("you should use setOnEventClickListener()")
    }

    fun setPosition(
        rect: Rect,
        topMargin: Int,
        bottomMargin: Int,
        eventWidth: Int
    ) {
        val lParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        // The height grows by the card's full top padding while the top margin moves up by only
        // half of it; with top 200, height 120 and padding 10 this gives topMargin 195 and height
        // 130, so the card extends 5px past the rect on both ends.
        val finalHeight: Int = rect.height() + binding.cvEvent.paddingTop
        lParams.topMargin = rect.top - binding.cvEvent.paddingTop / 2
        lParams.leftMargin = rect.left
        lParams.height = finalHeight
        lParams.width = eventWidth
        Log.i(
            "EventView",
            "${event?.subject} -> topMargin: ${lParams.topMargin}, leftMargin: ${lParams.leftMargin}, height: ${lParams.height}, width: ${lParams.width} "
        )
        layoutParams = lParams
        // The new params replace any height that an excuse phrase had added, so the recorded extra
        // height must be cleared or a later release would shrink the card too far.
        excuseExtraHeight = 0
        // The subtitle stays only if the title, the subtitle and their paddings and margins (each
        // counted twice) fit inside the card's inner height; for example 84px inner height and
        // 20+16+8+12=56px needed keeps it VISIBLE.
        val contentHeight: Int =
            rect.height() - (resources.getDimensionPixelSize(R.dimen.event_card_content_padding) * 2)
        val sourceHeight: Int = TextUtils.getTextHeight(binding.tvEventTitle) +
                TextUtils.getTextHeight(binding.tvSource) +
                resources.getDimensionPixelSize(R.dimen.event_source_text_padding_top_bottom) * 2 +
                resources.getDimensionPixelSize(R.dimen.event_source_text_margin_top) * 2
        if (sourceHeight > contentHeight) {
            binding.tvSource.visibility = View.GONE
        } else {
            binding.tvSource.visibility = View.VISIBLE
        }
    }

    fun onTimelineClicked() {
        if (isEditing) return
        // Needs `event` to be set, or the `!!` throws; an instruction with no listed branch leaves
        // the current card colour.
        when (event!!.forwardingInstruction) {
            ForwardingInstruction.ALWAYS -> binding.cvEvent.setCardBackgroundColor(
                context.getCompatColor(R.color.instruction_all_transparent)
            )
            ForwardingInstruction.VIPS -> binding.cvEvent.setCardBackgroundColor(
                context.getCompatColor(R.color.instruction_vip_transparent)
            )
            ForwardingInstruction.NEVER -> binding.cvEvent.setCardBackgroundColor(
                context.getCompatColor(R.color.instruction_never_transparent)
            )
            ForwardingInstruction.NONE -> binding.cvEvent.setCardBackgroundColor(
                context.getCompatColor(R.color.instruction_none_transparent)
            )
            else -> {}
        }
        binding.cvEvent.alpha = .9f
        // Passes isHidden=false, so the excuse phrase is shown if there is one and it is not
        // already visible.
        setExcusePhrase(event?.excuse, false)
    }

    fun onTimelineReleased() {
        if (isEditing) return
        // The excuse is hidden first so the view shrinks back by excuseExtraHeight before the
        // alpha and colour are restored.
        setExcusePhrase(null, true)
        binding.cvEvent.alpha = 1f
        binding.cvEvent.setCardBackgroundColor(
            context.getCompatColor(R.color.instruction_default)
        )
    }

    fun onEditing(editingState: Int) {
        // Any editingState sets the flag, but only the two companion constants change how the card
        // looks.
        isEditing = true
        when (editingState) {
            STATE_PRIORITY -> {
                // The padding is saved before setBackgroundResource and put back afterwards,
                // because setting a drawable background can replace a view's padding with the
                // drawable's own padding.
                val padding: Int = binding.llEventBackground.paddingLeft
                val paddingStart: Int = binding.llEventBackground.paddingTop
                val paddingEnd: Int = binding.llEventBackground.paddingRight
                val paddingBottom: Int = binding.llEventBackground.paddingBottom
                binding.llEventBackground.setBackgroundResource(R.drawable.rounded_blue_bg)
                binding.llEventBackground.setPadding(
                    padding,
                    paddingStart,
                    paddingEnd,
                    paddingBottom
                )
            }
            STATE_DATETIME -> {
                binding.rlEvent.alpha = .5f
                // A disabled card does not fire its click or long-click listeners, so
                // eventClickListener gets nothing while the date and time are being edited.
                binding.cvEvent.isEnabled = false
            }
        }
    }

    fun onEdited() {
        isEditing = false
        binding.rlEvent.alpha = 1f
        binding.cvEvent.isEnabled = true
        // Resource 0 clears the blue background; the saved padding is not touched here.
        binding.llEventBackground.setBackgroundResource(0)
    }

    private fun initListener() {
        // Returning true consumes the long press, so a normal click is not also delivered; both
        // listeners need `event` to be set or the `!!` throws.
        binding.cvEvent.setOnLongClickListener {
            if (eventClickListener != null) {
                eventClickListener!!.onEventLongClick(this@EventView, event!!)
            }
            true
        }

        binding.cvEvent.setOnClickListener {
            if (eventClickListener != null) {
                eventClickListener!!.onEventClick(this@EventView, event!!)
            }
        }
    }

    private fun setEventView(event: IEvent?) {
        if (event == null) return

        // An empty subject shows the fallback string, while a whitespace-only subject is shown as
        // it is.
        if (event.subject.isNullOrEmpty()) {
            binding.tvEventTitle.text = resources.getString(R.string.no_event_title)
        } else {
            binding.tvEventTitle.text = event.subject
        }
        if (event.subTitle.isNullOrBlank()) {
            // INVISIBLE keeps the subtitle's space in the layout, and the old text stays in the
            // view; the non-blank branch does not set visibility.
            binding.tvSource.visibility = View.INVISIBLE
        } else {
            binding.tvSource.text = event.subTitle
        }
        when (event.forwardingInstruction) {
            ForwardingInstruction.ALWAYS -> binding.ivInstruction.setImageResource(
                R.drawable.ic_dp_forwarding_all_color_22dp
            )
            ForwardingInstruction.VIPS -> binding.ivInstruction.setImageResource(
                R.drawable.ic_dp_forwarding_vip_color_22dp
            )
            ForwardingInstruction.NEVER -> binding.ivInstruction.setImageResource(
                R.drawable.ic_dp_forwarding_never_color_22dp
            )
            ForwardingInstruction.NONE -> binding.ivInstruction.setImageResource(
                R.drawable.ic_dp_forwarding_none_color_22dp
            )
            else -> {}
        }
    }

    // hide source text if we do not have enough space for it.
    private fun checkShowSourceTextView(
        finalHeight: Int
    ) {
        // A finalHeight below minHeight plus the source height and content padding makes isShow
        // true, and that hides the subtitle.
        val isShow =
            finalHeight < minHeight
                    + resources.getDimensionPixelSize(R.dimen.event_source_height)
                    + resources.getDimensionPixelSize(R.dimen.event_content_padding)
        if (isShow) {
            binding.tvSource.visibility = View.GONE
        } else {
            binding.tvSource.visibility = View.VISIBLE
        }
    }

    private fun setExcusePhrase(excusePhrase: String?, isHidden: Boolean) {
        // Both values are raw pixels, not dp; padding is added to the fit test and long height
        // below the title, and excuseHeight to the long height below the source.
        val padding = 10
        val excuseHeight = 16
        if (isHidden) {
            binding.tvShortExcuse.visibility = View.GONE
            binding.tvLongExcuse.visibility = View.GONE
            if (excuseExtraHeight != 0) {
                val layoutParams: ViewGroup.LayoutParams = layoutParams
                layoutParams.height = layoutParams.height - excuseExtraHeight
                this@EventView.layoutParams = layoutParams
                excuseExtraHeight = 0
            }
            return
        }
        // Returning while either excuse is visible stops a repeated press from adding height a
        // second time.
        if (binding.tvShortExcuse.visibility == View.VISIBLE
            || binding.tvLongExcuse.visibility == View.VISIBLE
        ) return
        if (excusePhrase.isNullOrEmpty()) {
            binding.tvShortExcuse.visibility = View.GONE
            binding.tvLongExcuse.visibility = View.GONE
        } else {
            // The excuse goes under the subtitle when it is visible and under the title when it is
            // not; each case tests whether the short excuse fits inside the card's inner height.
            if (binding.tvSource.visibility == View.VISIBLE) {
                val sourceViewBottomY: Float = binding.tvSource.y + binding.tvSource.height
                val cardViewHeight: Int =
                    binding.cvEvent.height - resources.getDimensionPixelSize(R.dimen.event_card_content_padding) * 2
                val cardWidth: Int =
                    binding.cvEvent.width - resources.getDimensionPixelSize(R.dimen.event_card_content_padding) * 2
                binding.tvShortExcuse.text = excusePhrase
                // With a source bottom of 60, a measured height of 18, a margin of 4 and a padding
                // of 10, the total is 92, which is below an inner height of 100, so the short
                // excuse is used.
                if (sourceViewBottomY + TextUtils.getMeasuredHeight(
                        binding.tvShortExcuse,
                        cardWidth,
                        0
                    ) + resources.getDimensionPixelSize(R.dimen.event_excuse_text_margin_top) + padding < cardViewHeight
                ) {
                    binding.tvShortExcuse.visibility = View.VISIBLE
                    binding.tvLongExcuse.visibility = View.GONE
                } else {
                    // If the short excuse does not fit, the long one is measured at the card width
                    // minus the left and right margins, and the view grows to hold it.
                    val longExcuseWidth =
                        binding.cvEvent.width - (resources.getDimensionPixelSize(R.dimen.event_source_text_margin_left) + resources.getDimensionPixelSize(
                            R.dimen.excuse_phrase_margin_right
                        ))
                    binding.tvLongExcuse.text = excusePhrase
                    binding.tvShortExcuse.visibility = View.GONE

                    val listContentHeight: Int = TextUtils.getMeasuredHeight(
                        binding.tvLongExcuse,
                        longExcuseWidth,
                        0
                    ) + excuseHeight
                    val layoutParams: ViewGroup.LayoutParams = layoutParams
                    layoutParams.height = layoutParams.height + listContentHeight
                    // Recorded so the hide path in setExcusePhrase can take off exactly the height
                    // added here.
                    excuseExtraHeight = listContentHeight
                    this@EventView.layoutParams = layoutParams

                    binding.tvLongExcuse.visibility = View.VISIBLE
                }
            } else {
                val titleViewBottomY: Float = binding.tvEventTitle.y + binding.tvEventTitle.height
                val cardViewHeight: Int =
                    binding.cvEvent.height - resources.getDimensionPixelSize(R.dimen.event_card_content_padding) * 2
                val cardWidth: Int =
                    binding.cvEvent.width - resources.getDimensionPixelSize(R.dimen.event_card_content_padding) * 2
                binding.tvShortExcuse.text = excusePhrase
                if (titleViewBottomY + TextUtils.getMeasuredHeight(
                        binding.tvShortExcuse,
                        cardWidth,
                        0
                    ) + resources.getDimensionPixelSize(R.dimen.event_excuse_text_margin_top) < cardViewHeight
                ) {
                    binding.tvShortExcuse.visibility = View.VISIBLE
                    binding.tvLongExcuse.visibility = View.GONE
                } else {
                    val longExcuseWidth =
                        binding.cvEvent.width - (resources.getDimensionPixelSize(R.dimen.event_source_text_margin_left) * 2)
                    binding.tvLongExcuse.text = excusePhrase
                    binding.tvShortExcuse.visibility = View.GONE

                    val listContentHeight: Int = TextUtils.getMeasuredHeight(
                        binding.tvLongExcuse,
                        longExcuseWidth,
                        0
                    ) + padding
                    val layoutParams: ViewGroup.LayoutParams = layoutParams
                    layoutParams.height = layoutParams.height + listContentHeight
                    excuseExtraHeight = listContentHeight
                    this@EventView.layoutParams = layoutParams

                    binding.tvLongExcuse.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun convertDpToPixel(dp: Float, context: Context): Float {
        // Scales by densityDpi over 160; for example 16dp at 480dpi gives 48px.
        return dp * (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }

    /**
     * Both callbacks get the view and the non-null event it currently shows.
     */
    interface OnEventClickListener {
        fun onEventLongClick(
            eventView: EventView,
            calendarEvent: IEvent
        )

        fun onEventClick(
            eventView: EventView,
            calendarEvent: IEvent
        )
    }

    companion object {
        /**
         * Values for onEditing's editingState: PRIORITY adds the blue background, and DATETIME
         * dims the content and disables the card.
         */
        const val STATE_PRIORITY = 1
        const val STATE_DATETIME = 2
    }
}
