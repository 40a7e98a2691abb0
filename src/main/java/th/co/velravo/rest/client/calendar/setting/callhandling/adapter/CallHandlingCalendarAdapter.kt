/*
 * Shows call-handling calendars as rows that the user can reorder by dragging. Each row shows the
 * calendar's name, its excuse, and a forwarding icon and label. Pressing a row's handle records
 * that row's id in dragFromCallHandlingId and asks the owner to start a drag. onItemMove then
 * reorders the shared list step by step, and onItemDrop reports the final positions and clears the
 * recorded id. Tapping a row passes its calendar to onItemClicked.
 */
package th.co.velravo.rest.client.calendar.setting.callhandling.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import de.miverix.android.R
import de.miverix.android.calendars.data.ForwardingInstruction
import de.miverix.android.databinding.ItemCallHandlingCalendarBinding
import java.util.Collections
import th.co.velravo.rest.client.calendar.helper.ItemTouchHelperAdapter
import th.co.velravo.rest.client.calendar.helper.ItemTouchHelperViewHolder
import th.co.velravo.rest.client.calendar.setting.model.LocalCallHandlingCalendar

class CallHandlingCalendarAdapter(
    callHandlingCalendars: MutableList<LocalCallHandlingCalendar>,
    private val context: Context?,
    private val dragStartListener: OnStartDragListener,
    private val onItemClicked: (LocalCallHandlingCalendar)->Unit,
    private val onItemDragged: (Int,Int)->Unit
) : RecyclerView.Adapter<CallHandlingCalendarAdapter.ItemViewHolder>(),
    ItemTouchHelperAdapter {

    companion object {
        const val VIEW_TYPE = 2222
    }

    /**
     * Replacing the list redraws every row. Changes made through onItemMove and onItemDismiss
     * instead change the current list in place.
     */
    var callHandlingCalendars: MutableList<LocalCallHandlingCalendar> = callHandlingCalendars
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Empty when no drag is running. It holds the pressed row's callHandlingCalendarId from the
     * first touch on a handle until onItemDrop.
     */
    var dragFromCallHandlingId = ""

    override fun getItemViewType(position: Int): Int {
        return VIEW_TYPE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_call_handling_calendar, parent, false)
        return ItemViewHolder(ItemCallHandlingCalendarBinding.inflate(LayoutInflater.from(
            parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = callHandlingCalendars[position]
        holder.bind(item)
    }

    override fun getItemCount(): Int {
        return callHandlingCalendars.size
    }

    inner class ItemViewHolder(private val binding: ItemCallHandlingCalendarBinding) : RecyclerView.ViewHolder(binding.root),
        ItemTouchHelperViewHolder {

        fun bind(calendar: LocalCallHandlingCalendar) {

            val icon = if (calendar.type == "GOOGLE") {
                null
            }else if(calendar.type == "SELFHOSTED") {
                null
            }else{
                null
            }

            // Any value not listed here, null included, falls back to the "all" label.
            var textResForwardingInstruction = when (calendar.forwardingInstruction) {
                ForwardingInstruction.ALWAYS -> R.string.cell_call_handling_all
                ForwardingInstruction.VIPS -> R.string.cell_call_handling_vip
                ForwardingInstruction.NEVER -> R.string.cell_call_handling_none
                else -> R.string.cell_call_handling_all
            }

            // The fallback here is the "never" icon, so an unlisted value shows the "all" label
            // next to the "never" icon.
            val forwardingInstructionIcon = when (calendar.forwardingInstruction) {
                ForwardingInstruction.ALWAYS -> R.drawable.ic_dp_forwarding_all_color_22dp
                ForwardingInstruction.VIPS -> R.drawable.ic_dp_forwarding_vip_color_22dp
                ForwardingInstruction.NEVER -> R.drawable.ic_dp_forwarding_never_color_22dp
                else -> R.drawable.ic_dp_forwarding_never_color_22dp
            }

            binding.ivIcon?.setImageResource(forwardingInstructionIcon)
            binding.tvTitle?.text = calendar.name
            // When the adapter has no context, the subtitle is set to null.
            binding.tvSubTitle?.text = context?.getString(textResForwardingInstruction)
            binding.tvExcuse?.text = calendar.excuse

            // Only ACTION_DOWN starts a drag. Returning false does not consume the event, so other
            // handlers still receive it.
            binding.ivHandle?.setOnTouchListener { v, event ->
                if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                    dragFromCallHandlingId = calendar.callHandlingCalendarId
                    dragStartListener.onStartDrag(this@ItemViewHolder)
                }
                return@setOnTouchListener false
            }

            binding.rlContent?.setOnClickListener {
                onItemClicked.invoke(calendar)
            }
        }

        override fun onItemSelected() {
            itemView.setBackgroundColor(Color.LTGRAY)
        }

        override fun onItemClear() {
            // Colour 0 is fully transparent, which removes the grey set when the row was selected.
            itemView.setBackgroundColor(0)
        }
    }

    override fun onItemDismiss(position: Int) {
        // Removes the entry from the same list the rows are drawn from, so the list and the
        // display stay in step.
        callHandlingCalendars.removeAt(position)
        notifyItemRemoved(position)
    }

    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        // Moves are ignored when either position is at or past the end of the list.
        if ((fromPosition < callHandlingCalendars.size) && (toPosition < callHandlingCalendars.size)) {
            if (fromPosition < toPosition) {
                // Moves the item one place at a time through adjacent swaps. For a move from 1 to
                // 3 the code swaps (1,2) and then (2,3), so the item ends at 3 and the old items
                // at 2 and 3 each shift up by one.
                for (i in fromPosition until toPosition) {
                    Collections.swap(callHandlingCalendars, i, i + 1)
                }
            } else {
                for (i in fromPosition downTo toPosition + 1) {
                    Collections.swap(callHandlingCalendars, i, i - 1)
                }
            }
            notifyItemMoved(fromPosition, toPosition)
        }
    }

    override fun onItemDrop(fromPosition: Int, toPosition: Int) {
        // Receives the drag's start and end positions after the list has already been reordered by
        // onItemMove.
        onItemDragged.invoke(fromPosition, toPosition)
        dragFromCallHandlingId = ""
    }

    /**
     * The owner implements this to begin a drag for the holder whose handle was pressed.
     */
    interface OnStartDragListener {
        fun onStartDrag(viewHolder: RecyclerView.ViewHolder)
    }
}
