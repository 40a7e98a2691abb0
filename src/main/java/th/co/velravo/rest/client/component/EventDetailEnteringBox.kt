/*
 * Provides an event-entry panel, built on BaseExpansionPanel, that shows start and end dates, an
 * all-day switch and a calendar picker, and forwards user taps to callback properties the host
 * assigns. The host pushes dates in through setStartDate and setEndDate, which pick a date-only or
 * date-plus-time layout from the all-day flag. It checks ranges through isValidData, which flags
 * an error when the end is not after the start. The switch and isAllDay stay in step: user toggles
 * arrive through onCheckedChanged, while programmatic sets bypass the listener so no callback
 * fires.
 */
package th.co.velravo.rest.client.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import de.miverix.android.R
import de.miverix.android.common.ext.hideKeyboard
import de.miverix.android.databinding.ViewEventDetailEnteringBoxBinding
import org.joda.time.DateTime

class EventDetailEnteringBox : BaseExpansionPanel, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Becomes true after the first user toggle of the all-day switch and is never reset within
     * this class.
     */
    private var allDaySwitchChanged: Boolean = false
    var onEventTitleTextChanged: (isValidDataValue: Boolean) -> Unit = { }
    var onEventTitleClicked: (editText: EditText) -> Unit = { _ -> }
    /**
     * onClick always invokes this and onEndTimeClicked with null rather than with the tapped view.
     */
    var onStartTimeClicked: (textView: TextView?) -> Unit = {}
    var onEndTimeClicked: (textView: TextView?) -> Unit = {}
    var onCalendarSelectionClicked: (textView: TextView) -> Unit = { _ -> }
    var onEditorActionListener: (editText: EditText) -> Unit = { _ -> }
    var onAllDaySwitchChecked: (isAllDay: Boolean) -> Unit = {}

    private lateinit var binding: ViewEventDetailEnteringBoxBinding

    /**
     * The setter touches the lateinit binding, so assigning it before the constructor inflates the
     * layout would throw; the false initializer writes the field directly and skips the setter.
     */
    var isAllDay = false
        set(value) {
            field = value
            // Detach the listener so that programmatic changes don't trigger onCheckedChanged
            binding.allDaySwitch.setOnCheckedChangeListener(null)
            binding.allDaySwitch.isChecked = value
            binding.allDaySwitch.setOnCheckedChangeListener(this)
        }

    /**
     * Order matters: the binding must exist before initView and initListener reach its views, and
     * inflating with true attaches the layout to this panel.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = ViewEventDetailEnteringBoxBinding.inflate(LayoutInflater.from(context), this, true)
        init()
        initView()
        initListener()
    }

    constructor(context: Context) : this(context, null)

    /**
     * Both shorter constructors end here with defStyleAttr 0, so every construction path runs the
     * inflation in the three-argument constructor.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    fun setTextViewCalendarEnabled(enabled: Boolean) {
        binding.tvCalendar.isEnabled = enabled

        if (enabled) {
            // The third slot is the right-hand drawable, so an enabled picker shows a down arrow
            // at its end; the disabled branch clears all four slots.
            binding.tvCalendar.setCompoundDrawablesWithIntrinsicBounds(
                0, 0,
                R.drawable.ic_ch_vector_arrow_down_icon,
                0
            )
        } else if (!enabled) {
            binding.tvCalendar.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, 0, 0
            )

        }
    }

    fun setEventTitle(text: String) {
    }

    fun getEventTitle(): String {
        return ""
    }

    /**
     * The all-day layout shows one date-only view and hides both halves; otherwise the prefix
     * holds the date and the suffix the time, so a start at 9:05 shows 09:05 in the suffix.
     */
    fun setStartDate(startDate: DateTime, endDate: DateTime, isAllDay: Boolean) {
        if (isAllDay) {
            binding.startDateTextView.text = startDate.toString("dd.MM.yyyy")
            binding.startDateTextView.visibility = View.VISIBLE
            binding.leftPrefixTextView.visibility = View.GONE
            binding.leftSuffixTextView.visibility = View.GONE
        } else {
            binding.startDateTextView.visibility = View.GONE
            binding.leftPrefixTextView.text = startDate.toString("dd.MM.yyyy")
            binding.leftPrefixTextView.visibility = View.VISIBLE
            binding.leftSuffixTextView.text = startDate.toString("HH:mm")
            binding.leftSuffixTextView.visibility = View.VISIBLE
        }
    }

    /**
     * Mirrors the start side in reverse: in the timed layout the prefix holds the time and the
     * suffix the date.
     */
    fun setEndDate(startDate: DateTime, endDate: DateTime, isAllDay: Boolean) {
        if (isAllDay) {
            binding.endDateTextView.text = endDate.toString("dd.MM.yyyy")
            binding.endDateTextView.visibility = View.VISIBLE
            binding.rightPrefixTextView.visibility = View.GONE
            binding.rightSuffixTextView.visibility = View.GONE
        } else {
            binding.endDateTextView.visibility = View.GONE
            binding.rightPrefixTextView.text = endDate.toString("HH:mm")
            binding.rightPrefixTextView.visibility = View.VISIBLE
            binding.rightSuffixTextView.text = endDate.toString("dd.MM.yyyy")
            binding.rightSuffixTextView.visibility = View.VISIBLE
        }
    }

    fun setCallHandlingCalendarTextView(text: String) {
        binding.textInputCalendar.setText(text)
    }

 

    /**
     * Setting the inherited flag back to true lets the next validation start from a valid state.
     */
    fun clearErrorView(isExpand: Boolean = true) {
        isValidDataValue = true
    }

    fun isValidData(startDate: DateTime, endDate: DateTime, isStartNow: Boolean) = validateData(startDate, endDate, isStartNow)

    fun resetView() {
        // Goes through the isAllDay setter, so the switch is unchecked without firing
        // onAllDaySwitchChecked.
        isAllDay = false
    }

    /**
     * Equal instants count as invalid, so the end must be strictly after the start. A valid range
     * leaves isValidDataValue untouched, so an earlier failure persists until clearErrorView runs.
     */
    private fun validateData(startDate: DateTime, endDate: DateTime, isStartNow: Boolean): Boolean {
        if (endDate.isBefore(startDate) || endDate.isEqual(startDate)) {
            isValidDataValue = false
            setErrorHighlight(true)
        }
        return isValidDataValue
    }

    private fun initView() {
        binding.llExpander.visibility = View.GONE
        binding.llFullContent.visibility = View.VISIBLE
        // ivArrow is nullable in the binding, so the rotation applies only where the layout
        // provides it.
        binding.ivArrow?.rotation = 180f
        binding.llContainer.setBackgroundResource(0)
        isEnable = false
    }

    private fun initListener() {
        // Hides the soft keyboard whenever the base panel collapses.
        actionOnCollapsing = {
            hideKeyboard()
        }
        binding.allDaySwitch.setOnCheckedChangeListener(this)
        binding.rightPrefixTextView.setOnClickListener(this)
        binding.rightSuffixTextView.setOnClickListener(this)
        binding.leftPrefixTextView.setOnClickListener(this)
        binding.leftSuffixTextView.setOnClickListener(this)
        binding.startDateRL.setOnClickListener(this)
        binding.endDateRL.setOnClickListener(this)
        binding.tvCalendar.setOnClickListener(this)
        binding.tvCalendar.setOnClickListener(this)
    }

    fun setCallHandlingCalendarTitleVisibility(visible: Boolean) {
        if (visible) {
            binding.llCalendarTitle.visibility = View.VISIBLE


        } else {
            binding.llCalendarTitle.visibility = View.GONE
        }

    }

    /**
     * Both halves of each date row and its enclosing layout map to the same callback, so a tap
     * anywhere on the start side reaches onStartTimeClicked.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.leftPrefixTextView -> onStartTimeClicked.invoke(null)
            R.id.leftSuffixTextView -> onStartTimeClicked.invoke(null)
            R.id.rightPrefixTextView -> onEndTimeClicked.invoke(null)
            R.id.rightSuffixTextView -> onEndTimeClicked.invoke(null)
            R.id.startDateRL -> onStartTimeClicked.invoke(null)
            R.id.endDateRL -> onEndTimeClicked.invoke(null)
            R.id.tvCalendar -> onCalendarSelectionClicked.invoke(view as TextView)
        }
    }

    /**
     * Assigning isAllDay re-syncs the switch through the setter, which detaches this listener
     * first, so this method does not recurse.
     */
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        this.isAllDay = isChecked
        onAllDaySwitchChecked.invoke(isChecked)
        allDaySwitchChanged = true
    }
}
