/*
 * Renders the header of one day column in a schedule: a weekday title and day number, styled more
 * strongly for today, a list of all-day events sized to fit a capped number of rows, and a
 * selection state that swaps the background and fades an image. Setting currentDate or
 * defaultCallHandling re-runs reload. Setting allDayEvents re-runs reloadEventList. The event
 * adapter is created on the first event-list reload, and setHighlightedEvent and
 * reloadHeaderEvents only change its indexes and repaint it. Every child view comes from the
 * binding inflated in the constructors.
 */
package th.co.velravo.rest.client.calendar.dayview.header

import android.content.Context
import android.graphics.Typeface
import android.transition.Fade
import android.transition.TransitionManager
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import de.miverix.android.R
import de.miverix.android.calendars.data.ForwardingInstruction
import de.miverix.android.calendars.data.IEvent
import de.miverix.android.calendars.isToday
import de.miverix.android.databinding.ScheduleHeaderViewBinding
import org.joda.time.DateTime
import th.co.velravo.rest.model.calendar.CallHandlingCalendarEvent
import th.co.velravo.rest.model.phoneservice.DefaultCallHandling
import java.util.Locale

class ScheduleHeaderView : RelativeLayout {

    companion object {
        /**
         * Caps how many rows count toward the list height in reloadEventList, which also adds this
         * same number as extra pixels of padding.
         */
        private const val MAX_DISPLAY_ALL_DAY_EVENT = 10
    }

    /**
     * Read only when reloadEventList first creates the adapter, so it must be set before
     * allDayEvents; later changes do not reach an existing adapter.
     */
    var allDayEventClickedListener: HeaderEventAdapter.OnAllDayEventClickListener? = null
    /**
     * Null is treated as an empty list by reloadEventList.
     */
    var allDayEvents: List<CallHandlingCalendarEvent>? = null
        set(value) {
            field = value
            reloadEventList()
        }

    /**
     * INVISIBLE rather than GONE keeps the line's space, so toggling it does not shift the header
     * content.
     */
    var showTopShadow: Boolean = false
        set(value) {
            field = value
            if (value) {
                binding.separatorLineTop?.visibility = View.VISIBLE
            } else {
                binding.separatorLineTop?.visibility = View.INVISIBLE
            }
        }

    private val animCrossFadeIn: Animation by lazy { AnimationUtils.loadAnimation(context, R.anim.fade_in) }
    private val animCrossFadeOut: Animation by lazy { AnimationUtils.loadAnimation(context, R.anim.fade_out) }

    /**
     * Assigned on each reload, so it stays null until currentDate or defaultCallHandling is first
     * set.
     */
    var dayNumberTextView: TextView? = null

    private var lastInstruction = ForwardingInstruction.ALWAYS.name

    /** Day shown by this [ScheduleHeaderView]. */
    var currentDate: DateTime? = null
        set(date) {
            field = date
            reload()
        }

    /** Current phone config used to resolve the forwarding instruction. */
    var defaultCallHandling: DefaultCallHandling? = null
        set(value) {
            field = value
            reload()
        }

    private var eventAdapter: HeaderEventAdapter? = null

    private lateinit var binding: ScheduleHeaderViewBinding;

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = ScheduleHeaderViewBinding.inflate(LayoutInflater.from(getContext()), this, true)
        initView()
        initListener()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        binding = ScheduleHeaderViewBinding.inflate(LayoutInflater.from(getContext()), this, true)
        initView()
        initListener()
    }

    private fun initView() {

    }

    private fun initListener() {
    }

    /**
     * Restyles the date texts when currentDate is set, then resets the selection look and repaints
     * the event rows.
     */
    private fun reload() {
        // Load and update the text views
        dayNumberTextView = binding.tvDayNumber
        currentDate?.also {
            // Short weekday name in the device locale, upper-cased, for example "MON" for a Monday
            // under an English locale.
            binding.tvDayTitle?.text = it.dayOfWeek().getAsShortText(Locale.getDefault()).uppercase(Locale.getDefault())
            binding.tvDayNumber?.text = it.dayOfMonth().asString

            // Both branches set the same 18dp size; only bold weight and black versus dark gray
            // color mark today.
            val colorId = if (it.isToday()) {
                binding.tvDayNumber?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
                binding.tvDayNumber?.setTypeface(null, Typeface.BOLD)
                binding.tvDayTitle?.setTypeface(null, Typeface.BOLD)
                R.color.black
            } else {
                binding.tvDayNumber?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
                binding.tvDayNumber?.setTypeface(null, Typeface.NORMAL)
                binding.tvDayTitle?.setTypeface(null, Typeface.NORMAL)
                R.color.darkGray
            }
            binding.tvDayNumber?.setTextColor(ContextCompat.getColor(context, colorId))

            binding.tvDayTitle?.setTextColor(ContextCompat.getColor(context, colorId))
        }
        // Goes through the overridden setSelected, so every reload restores the gray background
        // and fades the image back in.
        isSelected = false

        eventAdapter?.notifyDataSetChanged()

        // Resolve the forwarding instruction text.
        var newInstruction: String? = resources.getString(R.string.instruction_forward_alll_text)
        defaultCallHandling?.also {
            if (!it.forwardingInstruction.isNullOrEmpty()) {
                if (it.forwardingInstruction == lastInstruction) return@also
                when (it.forwardingInstruction) {
                    ForwardingInstruction.ALWAYS.name -> {
                        newInstruction = resources.getString(R.string.instruction_forward_alll_text)
                        lastInstruction = ForwardingInstruction.ALWAYS.name
                    }
                    ForwardingInstruction.VIPS.name -> {
                        newInstruction = resources.getString(R.string.instruction_forward_vip_text)
                        lastInstruction = ForwardingInstruction.VIPS.name
                    }
                    ForwardingInstruction.NEVER.name -> {
                        newInstruction = resources.getString(R.string.instruction_donot_forward_text)
                        lastInstruction = ForwardingInstruction.NEVER.name
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Scans every loaded event by id; if several share the id, the last match wins. Passing false,
     * or having no adapter, leaves the index at -1, which clears any highlight.
     */
    fun setHighlightedEvent(isHighlighted: Boolean, event: IEvent) {
        val events = if (isHighlighted) eventAdapter?.events else null
        var hightlightedIndex: Int = -1
        if (isHighlighted && events != null) {
            events.forEachIndexed { index, eventItem ->
                if (event.id == eventItem.id) {
                    hightlightedIndex = index
                }
            }
        }
        eventAdapter?.highlightedIndex = hightlightedIndex
        eventAdapter?.notifyDataSetChanged()
        // Scrolls only when a match was found, so clearing a highlight leaves the scroll position
        // alone.
        if (hightlightedIndex != -1) {
            binding.eventListView?.smoothScrollToPosition(hightlightedIndex)
        }
    }

    /**
     * A null index keeps the adapter's current selection but still repaints the rows.
     */
    fun reloadHeaderEvents(selectedIndex: Int?) {
        selectedIndex?.also {
            eventAdapter?.selectedIndex = it
        }
        eventAdapter?.notifyDataSetChanged()
    }

    fun reloadEventList() {
        val list = allDayEvents ?: emptyList()
        // The adapter is built once with the listener current at that moment; later calls only
        // swap its event list.
        if (eventAdapter == null) {
            eventAdapter = HeaderEventAdapter(context, allDayEventClickedListener)
            binding.eventListView?.setAdapter(eventAdapter)
        }
        // Not null here because the branch above creates the adapter if it is missing.
        eventAdapter!!.events = list
        eventAdapter!!.notifyDataSetChanged()

        val listView = binding.eventListView
        if (listView != null) {
            val listAdapter = eventAdapter!!
            var totalHeight = 0
            // For example 14 events give 10 measured rows, while 3 events give 3.
            val items = Math.min(listAdapter.count, MAX_DISPLAY_ALL_DAY_EVENT)
            for (i in 0 until items) {
                val listItem = listAdapter.getView(i, null, listView)

                // Measure specs of 0 mean UNSPECIFIED in both directions, so each row reports its
                // natural height.
                listItem.measure(0, 0)
                totalHeight += listItem.measuredHeight
            }

            // For example three rows of 40px give 120, plus 10 of padding gives 130. An empty list
            // stays at 0, so the list collapses.
            totalHeight += if (totalHeight > 0) MAX_DISPLAY_ALL_DAY_EVENT else 0 //extra padding
            val params = listView.layoutParams
            // Dividers sit only between rows: three rows add two divider heights, and zero rows
            // add none.
            params.height = totalHeight + listView.dividerHeight * Math.max(items - 1, 0)
            listView.layoutParams = params
            listView.requestLayout()
        }
    }

    /**
     * Blue background when selected, gray when not. A 100ms fade on the image container's parent
     * animates its visibility change, and INVISIBLE keeps its space so the layout does not jump.
     */
    override fun setSelected(isSelected: Boolean) {
        super.setSelected(isSelected)
        if (isSelected) {
            binding.dateBackgroundLL?.setBackgroundResource(R.drawable.ic_round_corner_top_shape_blue)
            val transition = Fade()
            transition.duration = 100
            transition.addTarget(binding.secretaryImageRL)
            TransitionManager.beginDelayedTransition(binding.secretaryImageRL?.parent as ViewGroup?, transition)
            binding.secretaryImageRL?.visibility = View.INVISIBLE
        } else {
            binding.dateBackgroundLL?.setBackgroundResource(R.drawable.ic_round_corner_top_shape_gray)
            val transition = Fade()
            transition.duration = 100
            transition.addTarget(binding.secretaryImageRL)
            TransitionManager.beginDelayedTransition(binding.secretaryImageRL?.parent as ViewGroup?, transition)
            binding.secretaryImageRL?.visibility = View.VISIBLE
        }
    }
}
