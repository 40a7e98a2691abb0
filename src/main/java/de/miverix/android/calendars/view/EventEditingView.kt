/*
 * Shows one calendar event as a card that a host places over a day timeline, and lets the user
 * resize or move it while in editing state. Setting event fills in the title, subtitle and
 * forwarding icon. Setting editingState shows or hides the resize dots and the confirm button.
 * While a non-all-day event is being edited, touches on the dots and the card body go to the drag
 * listener, which moves and resizes this view. Confirm turns the view's current top and bottom
 * pixel positions back into start and end times before calling the click listener. The private
 * layout helpers swap this view's and its parent's RelativeLayout params, sharing isTopExpanding
 * and parentLayoutParams.
 */
package de.miverix.android.calendars.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.RelativeLayout
import de.miverix.android.calendars.R
import de.miverix.android.calendars.animation.EventBounceInterpolator
import de.miverix.android.calendars.data.ForwardingInstruction
import de.miverix.android.calendars.data.IEvent
import de.miverix.android.calendars.databinding.ViewEventEditingBinding
import de.miverix.android.calendars.toDateTime

class EventEditingView : FrameLayout {
    lateinit var binding: ViewEventEditingBinding
    var eventEditingClickListener: OnEventEditingClickListener? = null
    var eventEditingDragListener: OnEventEditingDragListener? = null
    /**
     * Each assignment re-renders the card; assigning null leaves the previous title, subtitle and
     * icon on screen because setEventView ignores null.
     */
    var event: IEvent? = null
        set(value) {
            field = value
            setEventView(value)
        }
    /**
     * Only STATE_NORMAL and STATE_EDITING change anything visible; any other value is stored but
     * shows nothing new.
     */
    var editingState: Int = STATE_NORMAL
        set(value) {
            field = value
            setEditingStateView(value)
        }
    private var mBottom: Int = 0
    private var dY: Float = 0f
    private var originalTopMargin: Int = 0
    private var originalHeight: Int = 0
    private var oldHeight: Int = 0
    private var deltaY: Float = 0f
    /**
     * Set by prepareLayoutForTopExpandingEvent and cleared only by
     * prepareLayoutForBottomExpandingEvent, which undoes the top layout only while this is true.
     */
    private var isTopExpanding = false
    /**
     * Holds the parent's own params object, which the layout helpers change in place rather than
     * replacing.
     */
    private var parentLayoutParams: RelativeLayout.LayoutParams? = null
    /**
     * Lazy so resources are read once, after construction; e.g. day_height 60, button 40, button
     * margin 12, dot 10 gives 60 + 40 + 40 + 12 - 20 = 132 px.
     */
    private val minHeight by lazy {
        resources.getDimensionPixelSize(R.dimen.day_height) +
                20 * 2 + resources.getDimensionPixelSize(R.dimen.event_button_size) +
                resources.getDimensionPixelSize(R.dimen.event_button_margin_bottom) -
                resources.getDimensionPixelSize(R.dimen.event_editing_expand_dot_size) * 2
    }
    private val cardViewShadowPadding = 7

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    init {
        // Attaches the inflated layout as this FrameLayout's child; this must run first because
        // the animation and listeners below use binding.
        binding = ViewEventEditingBinding.inflate(LayoutInflater.from(context), this, true)
        startBounceAnimation()
        initListener()
    }

    /**
     * Any call throws, so clicks can only be handled through eventEditingClickListener.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        throw UnsupportedOperationException("you should use setOnEventClickListener()")
    }

    private fun setEditingStateView(editingState: Int) {
        when (editingState) {
            STATE_NORMAL -> {
                binding.viewExpandDotTop.visibility = View.INVISIBLE
                binding.viewExpandDotBottom.visibility = View.INVISIBLE
                // Leaving editing hides the confirm button, and entering editing shows it.
                binding.btnConfirm.visibility = View.INVISIBLE
            }
            STATE_EDITING -> {
                binding.viewExpandDotTop.visibility = View.VISIBLE
                binding.viewExpandDotBottom.visibility = View.VISIBLE
                binding.btnConfirm.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Grows the rect by the editing margins and padding, e.g. rect top 300, height 120, margin 10,
     * paddingTop 16 gives height 120 + 20 + 16 + 8 = 164 and topMargin 300 - (10 + 8 + 4) = 278.
     */
    fun setPosition(rect: Rect, topMargin: Int, bottomMargin: Int, eventWidth: Int) {
        val params = RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
        val eventLeftMargin = rect.left
        val eventsButtonMarginBottom = resources.getDimensionPixelSize(R.dimen.event_button_margin_bottom)
        val eventEditingExpandDotSize = resources.getDimensionPixelSize(R.dimen.event_editing_expand_dot_size)
        resources.getDimensionPixelSize(R.dimen.event_editing_top_bottom_margin)
        val eventEditingTopBottomMargin = resources.getDimensionPixelSize(R.dimen.event_editing_top_bottom_margin)
        val eventEditingHeight =
                rect.height() + eventEditingTopBottomMargin * 2 + binding.llEvent.paddingTop + 8

        params.topMargin = rect.top - (eventEditingTopBottomMargin + binding.llEvent.paddingTop / 2 + 4)
        params.leftMargin = eventLeftMargin
        params.height = eventEditingHeight
        params.width = eventWidth
        // A visible or size-hidden (GONE) source line is rechecked; an INVISIBLE one, which has
        // no subtitle, is left as it is.
        if (binding.tvSource.visibility != View.INVISIBLE) {
            checkShowSourceTextView(params.height)
        }
        // Assigning new params asks for a fresh layout pass.
        layoutParams = params
    }

    fun onExitEditMode() {
        prepareLayoutForMovingEvent()
    }

    fun getEventTopMargin(): Int {
        val heightDP = context.resources.getDimensionPixelSize(R.dimen.day_height)
        val halfTimeLineHeight = resources.getDimensionPixelSize(R.dimen.instruction_time_line_height_half)
        val topMargin = (layoutParams as RelativeLayout.LayoutParams).topMargin
        Log.d("onDrag", "Event Top Margin : $topMargin")
        return topMargin + (halfTimeLineHeight) - heightDP / 2
    }

    /**
     * Uses the view's current laid-out height, which is 0 before the first layout; e.g. topMargin
     * 278, height 164, dot 10, margin 10 gives 278 + 164 - 30 = 412.
     */
    fun getEventBottomMargin(): Int {
        val eventsButtonMarginBottom = resources.getDimensionPixelSize(R.dimen.event_editing_expand_dot_size)
        val eventEditingTopBottomMargin = resources.getDimensionPixelSize(R.dimen.event_editing_top_bottom_margin)
        val eventEditingTopBottomMargin2 = resources.getDimensionPixelSize(R.dimen.event_editing_top_bottom_margin)

        val topMargin = (layoutParams as RelativeLayout.LayoutParams).topMargin
        return (topMargin + (height - (eventsButtonMarginBottom + eventEditingTopBottomMargin2 * 2)))
    }

    private fun initListener() {
        binding.btnTopPriority.setOnClickListener {
            // Passes the current event, which must already be set when the button is clicked.
            eventEditingClickListener?.onTopPriorityClick(this, event!!)
        }
        binding.btnConfirm.setOnClickListener {
            eventEditingClickListener?.let { listener ->
                event?.let {
                    // A time is replaced only when the conversion returns non-null, and the event
                    // is changed in place before the listener sees it.
                    getEventTopMargin().toDateTime(context, it.startTime)?.let { time -> it.startTime = time }
                    getEventBottomMargin().toDateTime(context, it.endTime)?.let { time -> it.endTime = time }
                    listener.onConfirmClick(this, it)
                }
            }
        }
        binding.viewExpandDotTop.setOnTouchListener { v, event ->
            if (!isAllowedEditingTimeFrame()) return@setOnTouchListener false

            // Keeps the scrolling parent from taking over the gesture while a dot is dragged.
            v.parent.requestDisallowInterceptTouchEvent(true)
            eventEditingDragListener?.let { it1 -> this.event?.let { it2 -> it1.onScalingTop(this, it2, event!!) } }
            // Consuming the DOWN event keeps the MOVE and UP events of the same gesture coming to
            // this listener.
            true
        }
        binding.viewExpandDotBottom.setOnTouchListener { v, event ->
            if (!isAllowedEditingTimeFrame()) return@setOnTouchListener false

            v.parent.requestDisallowInterceptTouchEvent(true)
            eventEditingDragListener?.let { it1 -> this.event?.let { it2 -> it1.onScalingBottom(this, it2, event!!) } }
            true
        }
        // Unlike the dots, dragging the body does not stop the parent from intercepting the
        // gesture.
        binding.llEvent.setOnTouchListener { _, event ->
            if (!isAllowedEditingTimeFrame()) return@setOnTouchListener false

            val y = event.rawY

            eventEditingDragListener?.let { it1 -> this.event?.let { it2 -> it1.onDrag(this, it2, event!!) } }
            true
        }
    }

    private fun checkShowSourceTextView(height: Int) {
        // The subtitle line is hidden when the card is too short for it, e.g. minHeight 132 +
        // source 20 + padding 8 means a height of 159 hides it and 160 shows it.
        val isGoneSourceTextView = height < minHeight +
                resources.getDimensionPixelSize(R.dimen.event_source_height) +
                resources.getDimensionPixelSize(R.dimen.event_content_padding)
        if (isGoneSourceTextView) {
            binding.tvSource.visibility = View.GONE
        } else if (!isGoneSourceTextView) {
            binding.tvSource.visibility = View.VISIBLE
        }
    }

    private fun startBounceAnimation() {
        val bounceAnimation = AnimationUtils.loadAnimation(context, R.anim.bounce)
        // Bounce interpolator with parameters 0.1 and 1.0 runs on the card body once at
        // construction.
        bounceAnimation.interpolator = EventBounceInterpolator(0.1, 1.0)
        binding.llEvent.startAnimation(bounceAnimation)
    }

    private fun setEventView(event: IEvent?) {
        event?.let {
            // An empty or null subject shows the no-title string instead.
            if (it.subject.isNullOrEmpty()) {
                binding.tvEventTitle.text = resources.getString(R.string.no_event_title)
            } else {
                binding.tvEventTitle.text = it.subject
            }
            // A blank or null subtitle makes the line INVISIBLE; a non-blank one sets the text and
            // shows it only if it was INVISIBLE, so a GONE line stays GONE.
            it.subTitle?.let { t ->
                if (t.isNotBlank()) {
                    binding.tvSource.text = t
                    if (binding.tvSource.visibility == View.INVISIBLE) {
                        binding.tvSource.visibility = View.VISIBLE
                    }
                } else {
                    // INVISIBLE keeps the line's space. A later non-blank subtitle sets the text
                    // and shows the line again.
                    binding.tvSource.visibility = View.INVISIBLE
                }
            } ?: run {
                binding.tvSource.visibility = View.INVISIBLE
            }
            // Any value not listed uses the same icon as NEVER.
            when (it.forwardingInstruction) {
                ForwardingInstruction.ALWAYS -> binding.ivInstruction.setImageResource(R.drawable.ic_dp_forwarding_all_color_22dp)
                ForwardingInstruction.VIPS -> binding.ivInstruction.setImageResource(R.drawable.ic_dp_forwarding_vip_color_22dp)
                ForwardingInstruction.NEVER -> binding.ivInstruction.setImageResource(R.drawable.ic_dp_forwarding_never_color_22dp)
                ForwardingInstruction.NONE -> binding.ivInstruction.setImageResource(R.drawable.ic_dp_forwarding_none_color_22dp)
                else -> binding.ivInstruction.setImageResource(R.drawable.ic_dp_forwarding_never_color_22dp)
            }
            // Setting editingState to STATE_EDITING afterwards shows the dots again, but
            // isAllowedEditingTimeFrame still rejects their touches for all-day events.
            if (it.allDay) {
                binding.viewExpandDotTop.visibility = View.INVISIBLE
                binding.viewExpandDotBottom.visibility = View.INVISIBLE
            }
        }
    }

    private fun enterEditingMode() {
        // Acts only when the confirm button is already GONE, and then also hides the top-priority
        // button.
        if (binding.btnConfirm.visibility == View.GONE) {
            binding.btnConfirm.visibility = View.GONE
            binding.btnTopPriority.visibility = View.GONE
        }
    }

    /**
     * Precondition: the parent is a RelativeLayout whose own params are
     * RelativeLayout.LayoutParams, otherwise the casts throw.
     */
    private fun prepareLayoutForTopExpandingEvent() {
        val lp = layoutParams as RelativeLayout.LayoutParams
        val parent = parent as RelativeLayout
        parentLayoutParams = parent.layoutParams as RelativeLayout.LayoutParams
        parentLayoutParams?.width = LayoutParams.MATCH_PARENT
        // The parent is fixed to the card's vertical extent, e.g. topMargin 278 + height 164 +
        // bottomMargin 0 = 442.
        parentLayoutParams?.height = lp.topMargin + lp.height + lp.bottomMargin

        val newEventLP = RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        newEventLP.leftMargin = lp.leftMargin
        newEventLP.topMargin = lp.topMargin
        newEventLP.bottomMargin = 0
        newEventLP.width = lp.width
        // With MATCH_PARENT height the card reaches the parent's fixed bottom, so lowering
        // topMargin grows it upward.
        newEventLP.height = LayoutParams.MATCH_PARENT
        layoutParams = newEventLP
        isTopExpanding = true
    }

    /**
     * Runs only after the top-expanding layout and restores a fixed card height with a wrapping
     * parent.
     */
    private fun prepareLayoutForBottomExpandingEvent() {
        if (isTopExpanding) {
            isTopExpanding = false
            val parent = parent as RelativeLayout
            parentLayoutParams = parent.layoutParams as RelativeLayout.LayoutParams
            val lp = layoutParams as RelativeLayout.LayoutParams
            val newEventLP = RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
            newEventLP.leftMargin = lp.leftMargin
            newEventLP.topMargin = lp.topMargin
            newEventLP.bottomMargin = lp.bottomMargin
            // The parent's fixed height minus the top margin gives the card height back, e.g. 442
            // - 278 = 164.
            newEventLP.height = (parentLayoutParams?.height ?: 0) - lp.topMargin
            parentLayoutParams?.width = LayoutParams.WRAP_CONTENT
            parentLayoutParams?.height = LayoutParams.MATCH_PARENT
            layoutParams = newEventLP
        }
    }

    /**
     * Same restore as the bottom-expanding helper, but it always runs and leaves isTopExpanding as
     * it is.
     */
    private fun prepareLayoutForMovingEvent() {
        val parent = parent as RelativeLayout
        parentLayoutParams = parent.layoutParams as RelativeLayout.LayoutParams
        val lp = layoutParams as RelativeLayout.LayoutParams
        val newEventLP = RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
        newEventLP.leftMargin = lp.leftMargin
        newEventLP.topMargin = lp.topMargin
        newEventLP.bottomMargin = lp.bottomMargin
        newEventLP.height = (parentLayoutParams?.height ?: 0) - lp.topMargin
        parentLayoutParams?.width = LayoutParams.WRAP_CONTENT
        parentLayoutParams?.height = LayoutParams.MATCH_PARENT
        layoutParams = newEventLP
    }

    /**
     * Both the editing state and a non-all-day event are required, so touches are not consumed
     * otherwise.
     */
    private fun isAllowedEditingTimeFrame(): Boolean {
        return editingState == EventEditingView.STATE_EDITING && event?.allDay != true
    }

    /**
     * Implemented by the host to react to the two card buttons.
     */
    interface OnEventEditingClickListener {
        fun onTopPriorityClick(view: EventEditingView, event: IEvent)
        fun onConfirmClick(view: EventEditingView, event: IEvent)
    }

    /**
     * Each call gets the raw MotionEvent, so the host tracks the drag and changes this view's
     * position or size itself.
     */
    interface OnEventEditingDragListener {
        fun onScalingTop(view: EventEditingView, event: IEvent, dragEvent: MotionEvent)
        fun onScalingBottom(view: EventEditingView, event: IEvent, dragEvent: MotionEvent)
        fun onDrag(view: EventEditingView, event: IEvent, dragEvent: MotionEvent)
    }

    /**
     * Values for editingState.
     */
    companion object {
        const val STATE_NORMAL = 1
        const val STATE_EDITING = 2
    }

}
