/*
 * Checks the secretary-information field after every edit. Above 255 characters it shows a length
 * error on the field's layout, and otherwise it clears the error. When the field has text, it also
 * recomputes the adapter's hasChanged flag.
 */
package th.co.velravo.rest.client.settings.appointmentmaking.newappointmentmaking.adapter

import android.text.Editable
import android.text.TextWatcher
import android.util.Log

import de.miverix.android.R

import th.co.velravo.rest.client.settings.appointmentmaking.newappointmentmaking.adapter.NewAppointmentMakingViewHolder.CreateConfig

class InformationToSecretaryTextWatcher(
  private val viewHolder: CreateConfig, private val adapter: NewAppointmentMakingAdapter
) : TextWatcher {
  override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
  }

  override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
  }

  override fun afterTextChanged(editable: Editable?) {
    if (viewHolder.informationToSecretaryInputText.text?.isNotEmpty() == true) {
      Log.d("test", viewHolder.informationToSecretaryInputText.text.toString())
      adapter.appointmentCalendar?.name?.let {
        adapter.hasChanged = !it.equals(viewHolder.informationToSecretaryInputText.text.toString())
      }
    }
    // This runs whether or not the field is empty, so emptying it drops a stale error. 255
    // characters are allowed, and 256 are not.
    if (viewHolder.informationToSecretaryInputText.text.toString().length > 255){
      // The error_text_exceed format string is filled with this field's label.
      viewHolder.informationToSecretaryInputLayout.error =
        String.format(
          adapter.context.getString(R.string.error_text_exceed),
          adapter.context.getString(R.string.appointment_oba_create_config_information_to_secretary),
          adapter.context.getString(R.string.appointment_oba_create_config_information_to_secretary)
        )
    }
    else {
      viewHolder.informationToSecretaryInputLayout.error = null
    }
  }
}
