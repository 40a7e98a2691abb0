/*
 * A FrameLayout that shows a card for an event being created. On construction it inflates its
 * binding into itself, starts a bounce animation on the inner event layout and routes card clicks
 * to the listener. The host positions it from a slot rectangle with setPosition. The listener
 * hears when the view attaches to a window and when the card is tapped.
 */
package de.miverix.android.calendars.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import de.miverix.android.calendars.R
import de.miverix.android.calendars.animation.EventBounceInterpolator
import de.miverix.android.calendars.databinding.ViewEventCreatingBinding
import org.joda.time.DateTime

class EventCreatingView : FrameLayout {
    private val cardViewShadowPadding = 7

    lateinit var binding: ViewEventCreatingBinding
    var startTime: DateTime? = null
    var endTime: DateTime? = null
    var creatingEventActionListener: CreatingEventActionListener? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
            super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
            super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * Runs inside whichever secondary constructor is used, after its super call, so binding is
     * ready before the animation and click wiring use it. The listener is still null at this
     * point.
     */
    init {
        binding = ViewEventCreatingBinding.inflate(LayoutInflater.from(context), this, true)
        startBounceAnimation()
        initListener()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Set creatingEventActionListener before adding the view to a window, or this appear
        // callback is missed.
        creatingEventActionListener?.onCreatingEventDidAppeared(this)
    }

    private fun startBounceAnimation(){
        val bouncingAnimation = AnimationUtils.loadAnimation(this.context, R.anim.bounce)
        val eventBounceInterpolator = EventBounceInterpolator(0.1, 1.0)
        bouncingAnimation.interpolator = eventBounceInterpolator
        binding.llEvent.startAnimation(bouncingAnimation)
    }

    fun setPosition(rect: Rect,
                            topMargin: Int,
                            bottomMargin: Int,
                            eventWidth: Int,
    ){
        // Both size values given here are replaced below.
        val layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )

        // Half of the card's top padding is added so the card shadow lines up with the event slot
        layoutParams.height = rect.height() + this.binding.cvEvent.paddingTop / 2
        // Raising the top by half the padding while adding the same amount to the height keeps the
        // bottom at rect.bottom. For example, top 100, bottom 160 and paddingTop 14 give topMargin
        // 93 and height 67.
        layoutParams.topMargin = rect.top - this.binding.cvEvent.paddingTop / 2
        layoutParams.leftMargin = rect.left
        layoutParams.width = eventWidth

        this.layoutParams = layoutParams
    }

    private fun initListener() {
        this.binding.cvEvent.setOnClickListener {
            // The listener is read when the click happens, so one assigned after construction
            // still receives taps.
            creatingEventActionListener?.onEventCreatingClick(this)
        }
    }

    /**
     * Of these four callbacks, this class calls only onEventCreatingClick and
     * onCreatingEventDidAppeared.
     */
    interface CreatingEventActionListener {
        fun onEventCreatingClick(eventCreatingView: EventCreatingView)
        fun onCreatingEventDidAppeared(eventCreatingView: EventCreatingView)
        fun onCreatingEventDidDisappeared()
        fun onLongPressRelease()
    }
}
