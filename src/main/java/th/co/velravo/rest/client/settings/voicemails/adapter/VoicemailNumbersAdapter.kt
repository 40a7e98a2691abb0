/*
 * Shows a list of secretary phone numbers, each row with a switch that is checked when the
 * number's id appears in activeIds, and passes user toggles to actionListener. The caller assigns
 * the two lists directly. The adapter calls no notify method itself, so the caller must refresh
 * the RecyclerView after changing them. A null list gives an empty list view.
 */
package th.co.velravo.rest.client.settings.voicemails.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import de.miverix.android.databinding.LinkedSecretaryNumberItemViewBinding
import th.co.velravo.rest.model.secretary.SecretaryPhoneNumber

class VoicemailNumbersAdapter(
    val actionListener: VoicemailNumbersAdapterActionListener? = null
) : RecyclerView.Adapter<VoicemailNumbersAdapter.ViewHolder>() {

    /**
     * Ids are matched as strings against secretaryNumber.id.toString(). Null leaves every switch
     * unchecked.
     */
    var activeIds: List<String>? = null
    /**
     * Null makes getItemCount return 0, so no rows are bound.
     */
    var secretaryNumbers: List<SecretaryPhoneNumber>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = LinkedSecretaryNumberItemViewBinding.inflate(layoutInflater, parent, false)

        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = secretaryNumbers?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // With a null list the safe call gives null, and the guard below then returns before bind.
        val secretaryNumber: SecretaryPhoneNumber? = secretaryNumbers?.get(position)

        if (secretaryNumbers == null) {
            return
        }

        holder.bind(secretaryNumber)
    }

    inner class ViewHolder(private val binding: LinkedSecretaryNumberItemViewBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(secretaryNumber: SecretaryPhoneNumber?) {
            if (secretaryNumber != null) {
                binding.apply {
                    phoneNumberTextView.text = secretaryNumber.number
                    linkSwitch.isChecked =
                        activeIds?.find { it == secretaryNumber.id.toString() } != null
                    linkSwitch.setOnCheckedChangeListener { _, _ -> }
                    // At the isChecked assignment above, a recycled row still carries its previous
                    // listener. The isPressed check keeps that programmatic change from reaching
                    // actionListener.
                    linkSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                        // Only react to user interaction, not to programmatic changes
                        if (buttonView.isPressed) {
                            actionListener?.onLinkedSwitchCheck(secretaryNumber, isChecked)
                        }
                    }
                }
            }

            // The !! relies on onBindViewHolder returning early when the list is null. With 3
            // numbers, only position 2 hides its separator, and INVISIBLE keeps the row height
            // unchanged.
            if (layoutPosition == secretaryNumbers!!.size - 1) {
                binding.separatorLine.visibility = View.INVISIBLE
            } else {
                binding.separatorLine.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Receives each user switch toggle together with the number and its new checked state.
     */
    interface VoicemailNumbersAdapterActionListener {
        fun onLinkedSwitchCheck(secretaryNumber: SecretaryPhoneNumber, isChecked: Boolean)
    }

}
