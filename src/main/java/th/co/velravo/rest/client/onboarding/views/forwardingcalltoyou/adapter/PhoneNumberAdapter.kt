/*
 * Adapter that lists call-forwarding destination numbers, one row per CallForwardingNumber. Each
 * row shows the destination text and picks a landline or mobile icon by parsing the number with
 * libphonenumber. A delete button passes that row's item to the listener. Assigning
 * forwardingNumbers rebinds the whole list, and showIconDelete is read at bind time.
 */
package th.co.velravo.rest.client.onboarding.views.forwardingcalltoyou.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.i18n.phonenumbers.PhoneNumberUtil

import de.miverix.android.R
import de.miverix.android.databinding.PhoneNumberAdapterListviewBinding

import java.util.Locale

import th.co.velravo.rest.model.callforwarding.CallForwardingNumber

class PhoneNumberAdapter(
    list: ArrayList<CallForwardingNumber>,
    val actionListener: ActionListenerPhoneNumberAdapter
) : RecyclerView.Adapter<PhoneNumberAdapter.ViewHolderItemViewHolder>() {
    private val phoneNumberUtil: PhoneNumberUtil =
        PhoneNumberUtil.getInstance() // Obtain a PhoneNumberUtil instance
    /**
     * Read only inside bind, so changing it affects rows only when they are next bound, for
     * example after forwardingNumbers is reassigned.
     */
    var showIconDelete: Boolean = true;

    /**
     * Only assigning a new list notifies the view; adding to or removing from the current list in
     * place does not trigger a redraw.
     */
    var forwardingNumbers = list
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    interface ActionListenerPhoneNumberAdapter {
        fun onClickDelete(callForwardingNumber: CallForwardingNumber)
    }

    inner class ViewHolderItemViewHolder(private val binding: PhoneNumberAdapterListviewBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(forwardingNumber: CallForwardingNumber) {
            binding.destinationNumber?.text = forwardingNumber.reachability?.destination

            // Hides the divider under the last row only: with three numbers, the row at position 2
            // gets INVISIBLE and rows 0 and 1 get VISIBLE.
            if (position == itemCount - 1) {
                binding.separatorLine?.visibility = View.INVISIBLE
            } else {
                binding.separatorLine?.visibility = View.VISIBLE
            }

            // Parse the number with the device's country as default region
            try {

                // A number without a leading + is read as local to the device's region. A null
                // destination or text that cannot be parsed throws, and the catch block falls back
                // to the mobile icon.
                val number =
                    phoneNumberUtil.parse(
                        forwardingNumber.reachability?.destination,
                        Locale.getDefault().country
                    )
                // Determine the phone number type
                val phoneNumberType = phoneNumberUtil.getNumberType(number)
                // Only a pure FIXED_LINE result gets the landline icon; MOBILE,
                // FIXED_LINE_OR_MOBILE, UNKNOWN and other types all get the mobile icon.
                if (phoneNumberType == PhoneNumberUtil.PhoneNumberType.FIXED_LINE) {
                    binding.icon?.setImageResource(R.drawable.ic_landline_icon)
                } else {
                    binding.icon?.setImageResource(R.drawable.ic_mobile_small_icon)
                }
            } catch (e: Exception) {
                binding.icon?.setImageResource(R.drawable.ic_mobile_small_icon)
            }
            // The lambda captures the item bound to this row, so a click reports the number
            // currently shown there.
            binding.deleteButton?.setOnClickListener {
                actionListener.onClickDelete(forwardingNumber)
            }

            binding.deleteButton.visibility = if(showIconDelete) View.VISIBLE else View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderItemViewHolder {
        val binding =
            PhoneNumberAdapterListviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolderItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolderItemViewHolder, position: Int) {
        holder.bind(forwardingNumbers[position])
    }

    override fun getItemCount(): Int = forwardingNumbers.size

    /**
     * The item id is just the row position, so ids follow positions rather than the numbers
     * themselves.
     */
    override fun getItemId(position: Int): Long = position.toLong()
}
