/*
 * Checks the length of the information-to-secretary field after each edit and sets or clears the
 * error on its input layout. It reads the field itself rather than the passed Editable.
 */
package th.co.velravo.rest.client.onboarding.views.appointmentmaking.adapter

import android.text.Editable
import android.text.TextWatcher
import android.util.Log

import de.miverix.android.R

class InformationToSecretaryLengthWatcher(
    private val viewHolder: SubStep1AppointmentMakingViewHolder.CreateConfig,
    private val adapter: SubStep1AppointmentMakingAdapter,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // Non-empty contents are written to the debug log under the tag test.
        if (!viewHolder.informationToSecretaryInputText.text.isNullOrEmpty()) Log.d(
            "test",
            viewHolder.informationToSecretaryInputText.text.toString()
        )
        // The limit is 255 characters: 255 clears the error and 256 sets it, with the field's
        // label string filling both format arguments.
        if (viewHolder.informationToSecretaryInputText.text.toString().length > 255) {
            viewHolder.informationToSecretaryInputLayout.error = String.format(
                adapter.context.getString(R.string.error_text_exceed),
                adapter.context.getString(R.string.appointment_oba_create_config_information_to_secretary),
                adapter.context.getString(R.string.appointment_oba_create_config_information_to_secretary),
                )
        } else {
            viewHolder.informationToSecretaryInputLayout.error = null
        }
    }
}
