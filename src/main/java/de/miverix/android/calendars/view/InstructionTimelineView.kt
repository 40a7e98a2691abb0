/*
 * Draws one event's bar on a timeline as a card colored by the event's forwarding instruction, and
 * reports presses on it. Setting event recolors the card. setPosition sizes and places the view
 * from a Rect, padding it vertically to give a larger touch area. The inner layout's touch
 * listener turns down, up and cancel actions into calls on timelineClickListener. The binding is
 * inflated in the constructors, so it exists before event can be assigned.
 */
package de.miverix.android.calendars.view

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import de.miverix.android.calendars.R
import de.miverix.android.calendars.data.ForwardingInstruction
import de.miverix.android.calendars.data.IEvent
import de.miverix.android.calendars.databinding.ViewInstructionTimelineBinding
import de.miverix.android.calendars.getCompatColor

class InstructionTimelineView : FrameLayout {

    /**
     * Only a non-null value can be assigned, because the setter reads its forwarding instruction
     * right away to pick the card color; the touch callbacks also pass it on with !!.
     */
    var event: IEvent? = null
        set(value) {
            field = value
            setInstructionColor(value!!.forwardingInstruction)
        }
    lateinit var binding: ViewInstructionTimelineBinding
    /**
     * Optional; while it is null, touches on the bar are still consumed but nothing is reported.
     */
    var timelineClickListener: OnTimelineClickListener? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        // Attaches the inflated layout as a child of this view; this must run before initListener,
        // which reads binding.
        binding = ViewInstructionTimelineBinding.inflate(LayoutInflater.from(context), this, true)
        initListener()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        binding = ViewInstructionTimelineBinding.inflate(LayoutInflater.from(context), this, true)
        initListener()
    }

    // prohibit click listener for this widget - please use its own ones
    override fun setOnClickListener(l: View.OnClickListener?) {
        // Throws on every call, so presses are only reported through timelineClickListener.
        throw UnsupportedOperationException("you should use setOnEventClickListener()")
    }

    fun setPosition(rect: Rect) {
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )

        // adjust for margin
        val margin =
            (resources.getDimensionPixelSize(R.dimen.instruction_timeline_margin) * 0.9).toInt()
        
        // margin is 90% of instruction_timeline_margin; the view starts that far above the rect
        // and its height adds it on both sides, e.g. a 10 px dimen gives a margin of 9, so a rect
        // from 100 to 160 yields topMargin 91 and height 78.
        params.topMargin = rect.top - margin // margin for touch area
        params.leftMargin = 0
        params.height = rect.height() + margin * 2
        // Width is the sum of the rect's left and right edges, e.g. 20 and 300 give 320, with the
        // view anchored at leftMargin 0.
        params.width = rect.left + rect.right
        layoutParams = params
    }

    private fun initListener() {
        val self = this
        // Returns true for every event so the touch stream stays with this layout; ACTION_DOWN
        // reports a click, ACTION_UP and ACTION_CANCEL both report a release, and other actions
        // such as moves are ignored. event must be set before any touch while a listener is
        // attached.
        binding.llTimeLine.setOnTouchListener { view, motionEvent ->
            if (self.timelineClickListener != null) {
                when (motionEvent.action) {
                    MotionEvent.ACTION_DOWN -> timelineClickListener!!.onTimelineClick(
                        self,
                        self.event!!
                    )
                    MotionEvent.ACTION_CANCEL -> timelineClickListener!!.onTimelineRelease(
                        self,
                        self.event!!
                    )
                    MotionEvent.ACTION_UP -> timelineClickListener!!.onTimelineRelease(
                        self,
                        self.event!!
                    )
                }
            }
            true
        }
    }

    interface OnTimelineClickListener {
        fun onTimelineClick(view: InstructionTimelineView, event: IEvent)
        fun onTimelineRelease(view: InstructionTimelineView, event: IEvent)
    }

    /**
     * A null instruction, or any value other than ALWAYS, VIPS and NEVER, falls back to the none
     * color.
     */
    private fun setInstructionColor(instruction: ForwardingInstruction?) {
        when (instruction) {
            ForwardingInstruction.ALWAYS -> {
                binding.cViewTimeline.setCardBackgroundColor(
                    context.getCompatColor(R.color.instruction_all_transparent)
                )
            }
            ForwardingInstruction.VIPS -> {
                binding.cViewTimeline.setCardBackgroundColor(
                    context.getCompatColor(R.color.instruction_vip_transparent)
                )
            }
            ForwardingInstruction.NEVER -> {
                binding.cViewTimeline.setCardBackgroundColor(
                    context.getCompatColor(R.color.instruction_never_transparent)
                )
            }
            else -> {
                binding.cViewTimeline.setCardBackgroundColor(
                    context.getCompatColor(R.color.instruction_none_transparent)
                )
            }
        }
    }

    private fun getColor(colorId: Int): Int {
        // From API 23 on, the overload that takes a theme is used, here with no theme; older
        // versions use the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return resources.getColor(colorId, null)
        }
        return resources.getColor(colorId)
    }
}
