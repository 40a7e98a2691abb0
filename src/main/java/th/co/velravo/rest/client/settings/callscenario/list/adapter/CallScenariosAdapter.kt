/*
 * Adapter for a drag-and-drop list of call scenarios; each row shows the scenario's name, message,
 * an icon chosen from its forwarding instruction, and a label when validity limits are set. The
 * scenario whose sort is 1000 is the fallback: it cannot be dragged or dropped over, and its drag
 * icon is grayed. Rows are bound by indexing the mutable datasource with the position. Tapping a
 * row stores the scenario in the detail view model, then navigates to the add/edit screen with
 * fallback data and external-handling flags from the list view model.
 */
package th.co.velravo.rest.client.settings.callscenario.list.adapter

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeAdapter
import de.miverix.android.R
import de.miverix.android.calendars.data.ForwardingInstruction
import de.miverix.android.databinding.CallScenarioListItemBinding
import javax.inject.Inject
import org.joda.time.format.DateTimeFormat
import th.co.velravo.rest.client.settings.callscenario.navigateSafely
import th.co.velravo.rest.client.settings.callscenario.data.model.CallScenario
import th.co.velravo.rest.client.settings.callscenario.list.CallScenariosFragment
import th.co.velravo.rest.client.settings.callscenario.list.CallScenariosFragmentDirections
import th.co.velravo.rest.client.settings.callscenario.viewmodels.CallScenariosDetailViewModel
import th.co.velravo.rest.client.settings.callscenario.viewmodels.CallScenariosViewModel

class CallScenariosAdapter @Inject constructor(
    var datasource: MutableList<CallScenario>,
    private val fragment: CallScenariosFragment,
    private val callScenariosDetailViewModel: CallScenariosDetailViewModel,
    private val callScenariosViewModel: CallScenariosViewModel,
    val mContext: Context
) : DragDropSwipeAdapter<CallScenario, CallScenariosAdapter.ViewHolder>(datasource) {

	/**
	 * Holds only the most recently inflated row; getViewHolder reads this field,
	 * not a particular holder's binding.
	 */
	private lateinit var binding: CallScenarioListItemBinding

    /**
     * The count comes from the datasource field, so it follows whatever list that field currently
     * holds.
     */
    override fun getItemCount(): Int {
        return datasource.size
    }

    override fun canBeDragged(
        item: CallScenario,
        viewHolder: ViewHolder,
        position: Int
    ): Boolean {
        // A null sort counts as draggable; only a sort of exactly 1000 is locked. For example,
        // sort 3 or null gives true, and 1000 gives false.
        return item.sort == null || item.sort != 1000
    }

    override fun canBeDroppedOver(
        item: CallScenario,
        viewHolder: ViewHolder,
        position: Int
    ): Boolean {
        // The same rule stops other rows from being dropped onto the fallback row.
        return item.sort == null || item.sort != 1000
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    	// The binding is also kept in the field so getViewHolder can wrap it.
    	binding = CallScenarioListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(item: CallScenario, viewHolder: ViewHolder, position: Int) {
        // The row is read by position rather than from the item argument, so position must be a
        // valid index into datasource.
        val scenario: CallScenario = datasource[position]
        // This is the first scenario with sort 1000, or null if there is none; it is passed on to
        // the edit screen when a row is tapped.
        val fallBack: CallScenario? = datasource.find { it.sort == 1000 }

        viewHolder.bind(scenario, fallBack)
    }

    override fun getViewHolder(itemView: View): ViewHolder {
        // itemView is ignored. onCreateViewHolder must have run at least once first, or reading
        // the lateinit field throws.
        return ViewHolder(binding)
    }

    override fun getViewToTouchToStartDraggingItem(
        item: CallScenario,
        viewHolder: ViewHolder,
        position: Int
    ): View {

        // The item's container is used as drag handle
        return viewHolder.binding.container
    }

    override fun onDragStarted(item: CallScenario, viewHolder: ViewHolder) {
        // The gray highlight lasts while dragging; onDragFinished sets the background back to
        // white.
        viewHolder.binding.container.setBackgroundColor(ContextCompat.getColor(mContext, R.color.lightGray))
        super.onDragStarted(item, viewHolder)
    }

    override fun onDragFinished(item: CallScenario, viewHolder: ViewHolder) {
        viewHolder.binding.container.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white))
        // The separator is recomputed from the item's index after the drop. For example, in a list
        // of 4, an item dropped at index 3 hides its line.
        viewHolder.binding.separatorLine.visibility = if (datasource.indexOf(item) == datasource.lastIndex) View.GONE else View.VISIBLE
        super.onDragFinished(item, viewHolder)
    }

    /**
     * Maps the instruction string, compared against enum names, to a drawable. CERTAIN_TIMES
     * shares the "all" icon, and null or unknown names get the "none" icon.
     */
    private fun getForwardInstruction(callScenario: CallScenario): Int {

	    // we show the instruction for the current call scenario
			return when (callScenario.forwardingInstruction) {
	        ForwardingInstruction.ALWAYS.name -> R.drawable.ic_call_scenario_forwarding_all
	        ForwardingInstruction.VIPS.name -> R.drawable.ic_call_scenario_forwarding_vip
	        ForwardingInstruction.NEVER.name, ForwardingInstruction.PROVIDE_INFORMATION.name -> R.drawable.ic_call_scenario_forwarding_none
			ForwardingInstruction.ACCOUNT_SWITCH.name -> R.drawable.ic_call_scenario_forwarding_switch_account
			ForwardingInstruction.FORWARD_SINGLE_PERSON.name -> R.drawable.ic_call_scenario_forwarding_certain_caller
			ForwardingInstruction.CERTAIN_TIMES.name -> R.drawable.ic_call_scenario_forwarding_all
			ForwardingInstruction.PROVIDE_INFORMATION.name -> R.drawable.ic_call_scenario_forwarding_none

			// uses the instruction of the "DEFAULT" scenario; datasource may not contain one
	        ForwardingInstruction.NONE.name -> getIconFromFallback(datasource.find { it.name == "DEFAULT" }?.forwardingInstruction)
			ForwardingInstruction.EXTERNAL_HANDLING.name -> R.drawable.ic_forwarding_external_handling

	        else ->  R.drawable.ic_call_scenario_forwarding_none
	    }

    }

	/**
	 * Finds out which icon to use depending on which fallback is set.
	 */
	private fun getIconFromFallback(forwardingInstruction: String?) : Int {

		// A null argument, as when there is no DEFAULT scenario, falls to else and gets the "none"
		// icon. NONE has no branch here, so a DEFAULT whose own instruction is NONE also gets the
		// "none" icon and the lookup does not recurse.
		return when (forwardingInstruction) {
		    ForwardingInstruction.ALWAYS.name -> R.drawable.ic_call_scenario_forwarding_all
			ForwardingInstruction.VIPS.name -> R.drawable.ic_call_scenario_forwarding_vip
			ForwardingInstruction.NEVER.name, ForwardingInstruction.PROVIDE_INFORMATION.name -> R.drawable.ic_call_scenario_forwarding_none
			ForwardingInstruction.ACCOUNT_SWITCH.name -> R.drawable.ic_call_scenario_forwarding_switch_account
			ForwardingInstruction.FORWARD_SINGLE_PERSON.name -> R.drawable.ic_call_scenario_forwarding_certain_caller
			ForwardingInstruction.CERTAIN_TIMES.name -> R.drawable.ic_call_scenario_forwarding_all
			ForwardingInstruction.PROVIDE_INFORMATION.name -> R.drawable.ic_call_scenario_forwarding_none
			ForwardingInstruction.EXTERNAL_HANDLING.name -> R.drawable.ic_forwarding_external_handling
			else -> R.drawable.ic_call_scenario_forwarding_none
		}

	}


    /**
     * It is inner so bind can reach datasource, fragment, the view models and
     * getForwardInstruction.
     */
    inner class ViewHolder(val binding: CallScenarioListItemBinding) : DragDropSwipeAdapter.ViewHolder(binding.root) {

	    fun bind(item: CallScenario, fallBackScenario: CallScenario?) {

		    binding.titleTextview.text = item.name
		    // "DEFAULT" is a reserved keyword for a fallback call scenario
		    if (item.name == "DEFAULT")
			    binding.titleTextview.text = this@CallScenariosAdapter.mContext.getText(R.string.call_scenarios_fallback_title)
		    // Newlines are removed so the description stays on one line; a null message gives null
		    // text.
		    binding.textDescription.text = item.message?.replace("\n", "")
		    val icon = getForwardInstruction(item)
		    // A date range counts only when both ends are non-blank; one end alone is ignored.
		    val hasDate = (!item.validFromDate.isNullOrBlank() && !item.validToDate.isNullOrBlank())
		    val hasTime = (!item.validFromTime.isNullOrBlank() && !item.validToTime.isNullOrBlank())
			val validWeekdays =  item.validWeekdays
		    // Weekdays count only when they are non-blank and not one of the three literal
		    // patterns treated here as unrestricted.
		    val hasDays = validWeekdays != "MDMDFSS" && !validWeekdays.isNullOrBlank() && validWeekdays != "-------" && validWeekdays != "_______"
		    // For example, times 08:00 to 17:00 with blank dates and weekdays make the label
		    // visible.
		    val isTimeRestricted = hasDate || hasTime || hasDays


		    binding.textTimeRestricted.visibility = if (isTimeRestricted) View.VISIBLE else View.GONE
		    binding.icon.setImageResource(icon)
			// This uses layoutPosition at bind time; onDragFinished recomputes the separator after
			// moves.
			binding.separatorLine.visibility =  if (this.layoutPosition == datasource.size - 1) View.GONE else View.VISIBLE // hide last separator line
			binding.container.setOnClickListener {
		        // The loading indicator is switched on here, before navigating; nothing in this
		        // adapter switches it off.
		        fragment.setLoadingIndicator(true)

		        // The item is stored before navigating so the detail screen can read it from the
		        // view model.
		        callScenariosDetailViewModel.callScenarioTemp.value = item

		        val isFallback = item.sort != null && item.sort == 1000
		        val scenarioId = item.id.toString()

				// forwarding instruction of the "DEFAULT" scenario
		        val fallback = datasource.find { it.name == "DEFAULT" }?.forwardingInstruction

				// A null fallback instruction is passed as the literal string "null".
				// visibleExtHandlingBookable is compared with true, so null counts as false.
				val detailFragment =
			        CallScenariosFragmentDirections.actionCallScenariosFragmentToCallScenarioAddEditFragment(
				        isFallback, scenarioId, fallback.toString(), fallBackScenario, callScenariosViewModel.visibleExtHandling, callScenariosViewModel.visibleExtHandlingBookable == true
			        )
		        fragment.findNavController().navigateSafely(detailFragment)
	        }

		    // fallback gets a grayed-out drag-n-drop icon
	        if (item.sort != null && item.sort == 1000) {
				// SRC_IN paints the icon's visible pixels light gray.
				binding.iconDrag.setColorFilter(ContextCompat.getColor(this@CallScenariosAdapter.mContext, R.color.lightGray), PorterDuff.Mode.SRC_IN)
	        } else {
				// Rows are recycled, so the filter must be cleared, or a row that last showed the
				// fallback would stay gray.
				binding.iconDrag.clearColorFilter()
	        }

	    }
    }

    /**
     * Parses a "dd.MM.yy" date and returns "d MMMM", or "d MMMM, HH:mm" when not all-day. For
     * example, ["05.03.24", "09:30"] with false gives "5 March, 09:30", with the month name in the
     * default locale. Input that does not match a pattern makes Joda throw
     * IllegalArgumentException.
     */
    private fun changeTextToDate(timeList: List<String>, isAllDay: Boolean): String {
        return if (isAllDay) {
            val dateString = timeList[0]
            val formatter = DateTimeFormat.forPattern("dd.MM.yy")
            val startDate = formatter.parseDateTime(dateString)
            val dayMonthFormatter = DateTimeFormat.forPattern("d MMMM")
            dayMonthFormatter.print(startDate)
        } else {
            // The non-all-day branch also reads timeList[1], so the list needs at least two
            // entries.
            val dateString = timeList[0]
            val formatter = DateTimeFormat.forPattern("dd.MM.yy")
            var startDate = formatter.parseDateTime(dateString)

            val timeString = timeList[1]
            val timeFormatter = DateTimeFormat.forPattern("HH:mm")
            val startTime = timeFormatter.parseLocalTime(timeString)
            // withTime replaces the parsed date's midnight with the parsed time of day.
            startDate = startDate.withTime(startTime)

            val dayMonthTimeFormatter = DateTimeFormat.forPattern("d MMMM, HH:mm")
            dayMonthTimeFormatter.print(startDate)
        }
    }
}
