/*
 * Shows a reorderable list of call forwarding numbers. Each row has a name, a destination, a
 * public/private radio choice, an incoming-call switch, edit and delete buttons and a drag handle.
 * `bind` wires every control to `PhoneNumberAdapterListener`, which receives the user's changes.
 * Touching the handle stores the row's forwardingId in `dragFromCallHandlingId` and asks
 * `OnStartDragListener` to begin a drag. `onItemMove` then reorders the shared list step by step,
 * and `onItemDrop` reports the final positions and resets the id. Whether a row is expanded is
 * kept in `visibleState`, keyed by forwardingId.
 */
package th.co.velravo.rest.client.settings.forwardingcalls.numberwecanreach.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import de.miverix.android.R
import de.miverix.android.databinding.ItemForwardingNumberSelectionBinding
import java.util.Collections
import java.util.Locale
import th.co.velravo.rest.client.calendar.helper.ItemTouchHelperAdapter
import th.co.velravo.rest.client.calendar.helper.ItemTouchHelperViewHolder
import th.co.velravo.rest.model.callforwarding.CallForwardingNumber

/**
 * The given list is reordered and shrunk in place by `onItemMove` and `onItemDismiss`, so the
 * caller's list changes too.
 */
class PhoneNumberAdapter(
    forwardingNumbers: MutableList<CallForwardingNumber>,
    private val context: Context?,
    private val dragStartListener: OnStartDragListener,
    private val onItemDragged: (Int, Int) -> Unit
) :
    RecyclerView.Adapter<PhoneNumberAdapter.ItemViewHolder>(),
    ItemTouchHelperAdapter {

    /**
     * Read only in `bind`, so rows already on screen keep their switch visibility until they are
     * bound again.
     */
    var enabledIncomingCall = false
    var listener: PhoneNumberAdapterListener? = null
    /**
     * Keys are forwardingIds. Clicking a row's head toggles it only if its id is already a key;
     * while the map is empty, `bind` leaves the visibilities as they are.
     */
    var visibleState = hashMapOf<Int, Boolean>()
    /**
     * Swapping in a new list redraws every row.
     */
    var forwardingNumbers = forwardingNumbers
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * 0 means no drag is in progress. It is set when the handle is pressed and cleared in
     * `onItemDrop`.
     */
    var dragFromCallHandlingId = 0
    val phoneNumberUtil: PhoneNumberUtil = PhoneNumberUtil.getInstance()

    inner class ItemViewHolder(private val binding: ItemForwardingNumberSelectionBinding) :
        RecyclerView.ViewHolder(binding.root), ItemTouchHelperViewHolder {

        fun bind(forwardingNumber: CallForwardingNumber) {
            binding.name?.text = forwardingNumber.reachability?.name
            binding.destinationNumber?.text = forwardingNumber.reachability?.destination
            binding.textMakePublic?.text = if (forwardingNumber.reachability?.makePublicOnRequest == true) context?.getText(R.string.call_forwarding_number_type_public)
                else
                context?.getText(R.string.call_forwarding_number_type_private)
            // A number with no forwardingId gets no drag handle and no expand/collapse behaviour.
            forwardingNumber.forwardingId?.toInt()?.let { id ->
                binding.ivHandle?.setOnTouchListener { _, event ->
                    if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                        dragFromCallHandlingId = id
                        dragStartListener.onStartDrag(this)
                    }
                    // Returning false leaves the touch unconsumed, so other handlers still receive
                    // it.
                    return@setOnTouchListener false
                }

                // Example: with `visibleState = {5: true}`, row 5 shows its content and hides the
                // public/private label, while a row whose id is absent collapses and shows the
                // label.
                if (visibleState.isNotEmpty()) {
                    binding.layoutContent?.visibility =
                        if (visibleState[id] == true) View.VISIBLE else View.GONE
                    binding.textMakePublic?.visibility =
                        if (visibleState[id] == true) View.GONE else View.VISIBLE
                }
                binding.layoutHead?.setOnClickListener {
                    visibleState[id]?.let {
                        visibleState[id] = !it
                        // Rebinding the row applies the toggled value through the visibility check
                        // above.
                        notifyItemChanged(position)
                    }
                }
            }

            val radioButtonToSelect =
                if (forwardingNumber.reachability?.makePublicOnRequest == true) R.id.radio_button_public else R.id.radio_button_private
            binding.radioGroup?.check(radioButtonToSelect)
            // The first matching state wins, so a checked button gets the checked colour and any
            // other enabled button gets the unchecked colour.
            val colors = IntArray(2)
            val states = arrayOfNulls<IntArray>(2)
            states[0] = intArrayOf(android.R.attr.state_checked)
            // Throws if the adapter was created with a null context.
            colors[0] = ContextCompat.getColor(context!!, R.color.calendar_check_box_checked)
            states[1] = intArrayOf(android.R.attr.state_enabled)
            colors[1] = ContextCompat.getColor(context, R.color.calendar_check_box_unchecked)
            val colorStateList = ColorStateList(states, colors)
            binding.radioButtonPublic?.buttonTintList = colorStateList
            binding.radioButtonPrivate?.buttonTintList = colorStateList

            binding.radioButtonPrivate?.setOnClickListener {
                forwardingNumber.reachability?.makePublicOnRequest = false
                listener?.onRadioCheckedChange(forwardingNumber)
            }
            binding.radioButtonPublic?.setOnClickListener {
                forwardingNumber.reachability?.makePublicOnRequest = true
                listener?.onRadioCheckedChange(forwardingNumber)
            }
            binding.thisPhoneSwitch?.isChecked = forwardingNumber.useInPreviewIncomingCall == true
            // The listener is only notified on user clicks, using the latest checked state
            binding.thisPhoneSwitch?.setOnCheckedChangeListener { buttonView, isChecked ->
                buttonView.setOnClickListener {
                    if (isChecked) {
                        listener?.onSwitchEnable(forwardingNumber)
                    } else {
                        // `enabledSize` counts the rows whose model flag is true, e.g. 2 if two
                        // numbers are used for incoming calls. This row's own flag is not changed
                        // here, so it is counted as the model currently holds it.
                        listener?.onSwitchDisable(forwardingNumber, forwardingNumbers.filter { it.useInPreviewIncomingCall == true }.size)
                    }
                }
            }

            binding.btnDelete?.setOnClickListener {
                listener?.onClickDeleteButton(forwardingNumber)
            }

            binding.btnEdit?.setOnClickListener {
                listener?.onClickEditButton(forwardingNumber)
            }

            try {
                // Numbers without a leading + are read in the device locale's country region. A
                // null or unparsable destination throws and lands in the catch.
                val numberProto: Phonenumber.PhoneNumber = phoneNumberUtil.parse(forwardingNumber.reachability?.destination, Locale.getDefault().country)
                // Only FIXED_LINE is treated as a landline. Every other result, including
                // FIXED_LINE_OR_MOBILE and UNKNOWN, gets the mobile icon and a switch controlled
                // by `enabledIncomingCall`.
                if (phoneNumberUtil.getNumberType(numberProto) == PhoneNumberUtil.PhoneNumberType.FIXED_LINE) {
                    binding.icon?.setImageResource(R.drawable.ic_landline_icon)
                    binding.rlSwitch?.visibility = View.GONE
                } else {
                    binding.icon?.setImageResource(R.drawable.ic_mobile_small_icon)
                    binding.rlSwitch?.visibility =
                        if (enabledIncomingCall) View.VISIBLE else View.GONE
                }
            } catch (e: Exception) {
                // If parsing fails, the row falls back to the landline look with no switch.
                binding.icon?.setImageResource(R.drawable.ic_landline_icon)
                binding.rlSwitch?.visibility = View.GONE
            }
        }

        override fun onItemSelected() {
            // Highlights the row while it is being dragged.
            itemView.setBackgroundColor(Color.LTGRAY)
        }

        override fun onItemClear() {
            // 0 is fully transparent, which removes the drag highlight.
            itemView.setBackgroundColor(0)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemForwardingNumberSelectionBinding.inflate(inflater, parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(forwardingNumbers[position])
    }

    override fun getItemCount(): Int {
        return forwardingNumbers.size
    }

    /**
     * Removes the entry from the shared list itself, not just from the screen.
     */
    override fun onItemDismiss(position: Int) {
        forwardingNumbers.removeAt(position)
        notifyItemRemoved(position)
    }

    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        // Positions at or past the end are ignored, leaving the list and the screen unchanged.
        if (fromPosition < forwardingNumbers.size && toPosition < forwardingNumbers.size) {
            // Adjacent swaps shift the items in between. Example: moving 1 to 3 swaps (1,2) then
            // (2,3), so the item ends at 3 and the old items at 2 and 3 move up one place.
            if (fromPosition < toPosition) {
                for (i in fromPosition until toPosition) {
                    Collections.swap(forwardingNumbers, i, i + 1)
                }
            } else {
                for (i in fromPosition downTo toPosition + 1) {
                    Collections.swap(forwardingNumbers, i, i - 1)
                }
            }
            notifyItemMoved(fromPosition, toPosition)
        }
    }

    /**
     * By this point `onItemMove` has already reordered the list, so the callback only reports
     * where the drag began and ended.
     */
    override fun onItemDrop(fromPosition: Int, toPosition: Int) {
        onItemDragged(
            fromPosition,
            toPosition
        )
        dragFromCallHandlingId = 0
    }

    override fun getItemViewType(position: Int): Int {
        // Every row uses the same layout, so one constant type is returned.
        return VIEW_TYPE
    }

    interface PhoneNumberAdapterListener {
        fun onRadioCheckedChange(forwardingNumber: CallForwardingNumber)
        fun onSwitchEnable(forwardingNumber: CallForwardingNumber)
        /**
         * `enabledSize` is the count of rows flagged for incoming calls when the switch was turned
         * off.
         */
        fun onSwitchDisable(forwardingNumber: CallForwardingNumber, enabledSize: Int)
        fun onClickDeleteButton(forwardingNumber: CallForwardingNumber)
        fun onClickEditButton(forwardingNumber: CallForwardingNumber)
    }

    companion object {
        const val VIEW_TYPE = 2222
    }

    interface OnStartDragListener {
        fun onStartDrag(viewHolder: RecyclerView.ViewHolder)
    }
}
