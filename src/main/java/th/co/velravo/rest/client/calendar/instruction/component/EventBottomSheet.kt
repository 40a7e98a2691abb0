/*
 * A bottom-sheet view showing one calendar event: its title, time range, excuse text and a card
 * tinted by its forwarding instruction, plus plus and minus buttons for shifting its priority
 * among overlapping events. Assigning event redraws everything and clears the change flags, while
 * assigning eventList only re-evaluates which priority buttons are enabled. Taps are handed to the
 * listener registered through setOnEventEventBottomSheetActionListener; plus and minus taps also
 * set hasChanged and fade in the save button. onStateChanged and setContentAlpha take bottom sheet
 * state and a fade value from outside to show or fade the llSecretary section.
 */
package th.co.velravo.rest.client.calendar.instruction.component

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import de.miverix.android.R
import de.miverix.android.calendars.data.ForwardingInstruction
import de.miverix.android.calendars.data.IEvent
import de.miverix.android.calendars.utils.OverlappingEventUtil
import de.miverix.android.databinding.ViewEventBottomSheetBinding
import th.co.velravo.rest.client.utils.DateTimeUtil

class EventBottomSheet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: ViewEventBottomSheetBinding
    /**
     * The setter goes through setEventView, which also resets hasChanged and setToHighestPriority;
     * assigning null leaves the old texts on screen but still resets those flags.
     */
    var event: IEvent? = null
        set(value) {
            field = value
            setEventView(value)
        }
    private var listener: EventBottomSheetActionListener? = null
    /**
     * Button state depends on both event and eventList; while event is null, setting the list has
     * no visible effect.
     */
    var eventList: List<IEvent>? = null
        set(value) {
            field = value
            updateEventPriorityButtonState()
        }

    /**
     * Within this view the flag is only ever reset to false, on each event assignment.
     */
    var setToHighestPriority: Boolean = false

    /**
     * Set true by plus or minus taps and setShowSaveButton(true); cleared by
     * setShowSaveButton(false) and by every event assignment.
     */
    var hasChanged: Boolean = false

    init {
        val inflater = LayoutInflater.from(context)
        // attachToRoot is true, so the inflated views become direct children of this LinearLayout.
        binding = ViewEventBottomSheetBinding.inflate(inflater, this, true)

        // Stays hidden until onStateChanged gets STATE_HALF_EXPANDED or setContentAlpha receives a
        // value above 0.4.
        binding.llSecretary.visibility = View.GONE

        // This view does not save or restore its own instance state; what it shows comes only from
        // the event and eventList properties.
        isSaveEnabled = false

        initListener()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Asks the parent chain not to steal touch events from this sheet.
        parent.requestDisallowInterceptTouchEvent(true)
    }

    private fun initListener() {
        binding.apply {
            // Tapping the card and tapping the toggle row report the same callback; without an
            // event neither does anything.
            binding.cvEvent.setOnClickListener {
                event?.let {
                    listener?.onToggleButtonClicked(this@EventBottomSheet, it)
                }
            }
            llToggle.setOnClickListener {
                event?.let {
                    listener?.onToggleButtonClicked(this@EventBottomSheet, it)
                }
            }
            closeButton.setOnClickListener {
                listener?.onCloseButtonClicked(this@EventBottomSheet)
            }
            saveButton.setOnClickListener {
                event?.let {
                    listener?.onSaveButtonClicked(this@EventBottomSheet, it)
                }
            }
            // Order matters: the listener may change the event's priority, so the button states
            // are recomputed only after it returns. The checked state is cleared on every tap,
            // even with no event, so the button never stays toggled.
            plusButton.setOnClickListener {
                event?.let {
                    hasChanged = true
                    showSaveButton()
                    listener?.onPlusButtonClicked(this@EventBottomSheet, it)
                    updateEventPriorityButtonState()
                }
                plusButton.isChecked = false
            }
            minusButton.setOnClickListener {
                event?.let {
                    hasChanged = true
                    showSaveButton()
                    listener?.onMinusButtonClicked(this@EventBottomSheet, it)
                    updateEventPriorityButtonState()
                }
                minusButton.isChecked = false
            }
        }
    }

    /**
     * Fades in only from INVISIBLE, so repeated plus or minus taps do not restart the animation.
     */
    private fun showSaveButton() {
        if (binding.saveButton.visibility == View.INVISIBLE) {
            binding.saveButton.visibility = View.VISIBLE
            binding.saveButton.alpha = 0f
            binding.saveButton.animate().alpha(1f).duration = 300
        }
    }

    /**
     * Unlike showSaveButton this always restarts the fade and keeps hasChanged in step with the
     * button's visibility.
     */
    fun setShowSaveButton(visible: Boolean) {
        if(visible) {
            hasChanged = true
            binding.saveButton.visibility = View.VISIBLE
            binding.saveButton.alpha = 0f
            binding.saveButton.animate().alpha(1f).duration = 300
        }
        else {
            hasChanged = false
            binding.saveButton.visibility = View.INVISIBLE
            binding.saveButton.alpha = 0f
        }
    }

    private fun setEventView(event: IEvent?) {
        event?.apply {
            binding.apply {
                if (subject.isNullOrEmpty()) {
                    tvEventTitle.text = resources.getString(R.string.no_event_title)
                } else {
                    tvEventTitle.text = event.subject
                }
                // A missing forwarding instruction is drawn like NONE, with a transparent card.
                llForwardingInstruction.setCardBackgroundColor(getCardViewBackgroundColor(event.forwardingInstruction ?: ForwardingInstruction.NONE))
                tvExcuse.text = event.excuse
                val startTimeText = DateTimeUtil.getStartTimeText(startTime, endTime, allDay)
                val endTimeText = DateTimeUtil.getEndTimeText(startTime, endTime, allDay)
                tvStartTime.text = "$startTimeText"
                tvEndTime.text = "$endTimeText"

                if (endTimeText.isEmpty()) {
                    dateArrow.visibility = View.GONE
                } else {
                    dateArrow.visibility = View.VISIBLE
                }

                // Each newly shown event starts unsaved-free: the save button is hidden here and
                // hasChanged is cleared below.
                saveButton.visibility = View.INVISIBLE
                // The copy of this event in eventList, matched by id, takes precedence for
                // overlapSize; for example, a list copy with overlapSize 2 shows rlRight even if
                // event itself reports 0.
                var e = eventList?.firstOrNull { it.id == event.id }
                if((e?.overlapSize ?: event.overlapSize) == 0) {
                    binding.rlRight.visibility = View.INVISIBLE
                }
                else {
                    binding.rlRight.visibility = View.VISIBLE
                }
                // When no list copy is found, e is null, the comparison is false, and the excuse
                // stays visible.
                if(e?.forwardingInstruction == ForwardingInstruction.NONE) {
                    binding.rlRight.visibility = View.INVISIBLE
                    binding.tvExcuse.visibility = View.INVISIBLE
                }
                else {
                    binding.tvExcuse.visibility = View.VISIBLE
                }
                // May still set rlRight to GONE, overriding the visibility chosen above.
                updateEventPriorityButtonState()
            }
        }
        // These resets run even when event is null.
        hasChanged = false
        setToHighestPriority = false
        binding.llSecretary.alpha = 0f
    }

    /**
     * Only events whose forwarding instruction is not NONE count as rivals; the current event is
     * always included and other events join only if they overlap it, with the id check keeping the
     * current event from being added twice. For priorities 1, 2, 3 with current at 2 both buttons
     * are enabled; at 3 plus is disabled; if all priorities are equal both are disabled. This
     * method only ever hides rlRight, never shows it.
     */
    private fun updateEventPriorityButtonState() {
        event?.let { currentEvent ->
            eventList?.let { eventList ->
                val filteredEventList = eventList.filter { e: IEvent -> e.forwardingInstruction != ForwardingInstruction.NONE }
                if (filteredEventList.size <= 1) {
                    // at most one event has a forwarding instruction
                    binding.rlRight.visibility = View.GONE
                    return
                }

                val fullEventList = mutableListOf(currentEvent)
                filteredEventList.forEach { otherEvent ->
                    if((otherEvent.id != currentEvent.id) && OverlappingEventUtil.isOverlapping(currentEvent, otherEvent)) {
                        fullEventList.add(otherEvent)
                    }
                }
                if(fullEventList.size <= 1) {
                    binding.rlRight.visibility = View.GONE
                    return
                }
                // Sorted ascending, so first holds the smallest priority value and last the
                // largest.
                val sortedList = fullEventList.sortedBy { e -> e.priority }
                val lowestPriority = sortedList.first().priority
                val highestPriority = sortedList.last().priority
                if(currentEvent.priority == highestPriority) {
                    binding.plusButton.isEnabled = false
                } else {
                    binding.plusButton.isEnabled = true
                }
                if(currentEvent.priority == lowestPriority) {
                    binding.minusButton.isEnabled = false
                } else {
                    binding.minusButton.isEnabled = true
                }
            }
        }
    }

    fun setOnEventEventBottomSheetActionListener(listener: EventBottomSheetActionListener) {
        this.listener = listener
    }

    fun getContentHeight(): Int {
        // Reads 0 until the card has been laid out.
        return binding.cvEvent.height
    }

    /**
     * Repeated values are ignored, and values of 0.4 or less change nothing. Above that,
     * llSecretary gets 1 − (alpha + 0.2): alpha 0.5 gives 0.3, alpha 0.8 gives 0.
     */
    fun setContentAlpha(alpha: Float) {
        if(binding.rlContent.alpha == alpha)
            return
        if(alpha > 0.4) {
            binding.llSecretary.visibility = View.VISIBLE
            binding.rlContent.alpha = alpha
            binding.llSecretary.alpha = 1f - (binding.rlContent.alpha + 0.2f)
        }
    }

    private fun getCardViewBackgroundColor(type: ForwardingInstruction): Int {
        // There is no else branch, so every ForwardingInstruction value must have a branch here
        // for the code to compile. Several instructions share the same colour resource.
        return when (type) {
            ForwardingInstruction.NONE -> ContextCompat.getColor(context, R.color.transparent)
            ForwardingInstruction.ALWAYS -> ContextCompat.getColor(context, R.color.instruction_all_transparent)
            ForwardingInstruction.CERTAIN_TIMES -> ContextCompat.getColor(context, R.color.instruction_all_transparent)
            ForwardingInstruction.VIPS -> ContextCompat.getColor(context, R.color.instruction_vip_transparent)
            ForwardingInstruction.NEVER -> ContextCompat.getColor(context, R.color.instruction_never_transparent)
            ForwardingInstruction.FORWARD_SINGLE_PERSON -> ContextCompat.getColor(context, R.color.instruction_never_transparent)
            ForwardingInstruction.PROVIDE_INFORMATION -> ContextCompat.getColor(context, R.color.instruction_never_transparent)
            ForwardingInstruction.ACCOUNT_SWITCH -> ContextCompat.getColor(context, R.color.instruction_never_transparent)
            ForwardingInstruction.EXTERNAL_HANDLING -> ContextCompat.getColor(context, R.color.transparent)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Expects BottomSheetBehavior state constants; states other than half-expanded and hidden
     * leave llSecretary as it is.
     */
    fun onStateChanged(newState: Int) {
        when (newState) {
            BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                binding.llSecretary.visibility = View.VISIBLE
            }
            BottomSheetBehavior.STATE_HIDDEN -> {
                binding.llSecretary.visibility = View.GONE
            }
            else -> {}
        }
    }

    /**
     * Each callback receives the sheet itself as its first argument, alongside the event where one
     * applies.
     */
    interface EventBottomSheetActionListener {
        fun onEditButtonClicked(view: EventBottomSheet, event: IEvent)
        fun onToggleButtonClicked(view: EventBottomSheet, event: IEvent)
        fun onCloseButtonClicked(view: EventBottomSheet)
        fun onSaveButtonClicked(view: EventBottomSheet, event: IEvent)
        fun onTopPriorityButtonClicked(view: EventBottomSheet, event: IEvent)
        fun onPlusButtonClicked(view: EventBottomSheet, event: IEvent)
        fun onMinusButtonClicked(view: EventBottomSheet, event: IEvent)
    }
}
