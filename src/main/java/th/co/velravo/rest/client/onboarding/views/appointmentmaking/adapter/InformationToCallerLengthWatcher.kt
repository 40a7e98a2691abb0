/*
 * Checks the length of the information-to-caller field after each edit and sets or clears the
 * error on its input layout. It reads the field itself rather than the passed Editable.
 */
package th.co.velravo.rest.client.onboarding.views.appointmentmaking.adapter

import android.text.Editable
import android.text.TextWatcher
import android.util.Log

import de.miverix.android.R

class InformationToCallerLengthWatcher(
    private val viewHolder: SubStep1AppointmentMakingViewHolder.CreateConfig,
    private val adapter: SubStep1AppointmentMakingAdapter,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // Non-empty contents are written to the debug log under the tag test.
        if (!viewHolder.informationToCallerInputText.text.isNullOrEmpty()) Log.d(
            "test",
            viewHolder.informationToCallerInputText.text.toString()
        )
        // The limit is 255 characters: 255 clears the error and 256 sets it, with the field's
        // label string filling both format arguments.
        if (viewHolder.informationToCallerInputText.text.toString().length > 255) {
            viewHolder.informationToCallerInputLayout.error = String.format(
                adapter.context.getString(R.string.error_text_exceed),
                adapter.context.getString(R.string.appointment_oba_create_config_information_to_caller),
                adapter.context.getString(R.string.appointment_oba_create_config_information_to_caller),
            )
        } else {
            viewHolder.informationToCallerInputLayout.error = null
        }
    }
}
