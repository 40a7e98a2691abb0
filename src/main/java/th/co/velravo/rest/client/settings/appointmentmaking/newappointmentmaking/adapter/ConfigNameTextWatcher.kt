/*
 * Reacts to each edit of the configuration name. It validates the name's length and uniqueness,
 * and derives a booking URL slug from the account name plus the typed words. It writes that slug
 * into the booking URL field and starts a debounced URL check on the adapter's handler. The shared
 * adapter state it reads and writes includes hasChanged, appointmentCalendar,
 * appointmentCalendars, account, handler and checkUrl.
 */
package th.co.velravo.rest.client.settings.appointmentmaking.newappointmentmaking.adapter

import android.text.Editable
import android.text.TextWatcher
import android.util.Log

import de.miverix.android.R

import th.co.velravo.rest.client.settings.appointmentmaking.newappointmentmaking.adapter.NewAppointmentMakingViewHolder.CreateConfig

class ConfigNameTextWatcher(
  private val viewHolder: CreateConfig, private val adapter: NewAppointmentMakingAdapter
) : TextWatcher {
  override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
  }

  override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
  }

  override fun afterTextChanged(editable: Editable?) {
    if (viewHolder.configNameInputText.text?.isNotEmpty() == true) {
      viewHolder.bookingUrlInputLayout.error = null
      adapter.appointmentCalendar?.name?.let {
        // hasChanged is only updated when the adapter holds a calendar with a name, and it becomes
        // true whenever the typed text differs from that name.
        adapter.hasChanged = !it.equals(viewHolder.configNameInputText.text.toString())
      }
      // Over 70 characters the booking URL is left as it was and is not regenerated.
      if (viewHolder.configNameInputText.text.toString().length > 70){
        viewHolder.configNameInputLayout.error = adapter.context.getString(R.string.appointment_text_exceed)
      }
      else{
        viewHolder.configNameInputLayout.error = null
        // The slug is "first.last." in lowercase, then each lowercased word passed through
        // onlyAlphanumericChars, joined with "-". For example, Ann Lee typing "Team Call" gives
        // "ann.lee.team-call" if those words pass through unchanged.
        val s = viewHolder.configNameInputText.text.toString().lowercase().split(" ")
        val builder = StringBuilder()
        builder.append("${adapter.account.firstName}.${adapter.account.lastName}.".lowercase())
        s.forEachIndexed { index, s ->
          if (index != 0)
            builder.append("-${with(adapter) { s.onlyAlphanumericChars() }}")
          else builder.append(with(adapter) { s.onlyAlphanumericChars() })
        }
        viewHolder.bookingUrlInputText.setText(builder.toString())
        // Cancelling before reposting debounces the URL check, so checkUrl runs only once, 3
        // seconds after the last edit.
        adapter.handler.removeCallbacks(adapter.checkUrl)
        adapter.handler.postDelayed(adapter.checkUrl, 3000)
        Log.d(
          "making",
          adapter.appointmentCalendars?.any { it.name.lowercase() ==
            viewHolder.configNameInputText.text.toString().lowercase() }
            .toString()
        )
        adapter.appointmentCalendars?.let { calendars ->
          if (adapter.appointmentCalendar?.name != viewHolder.configNameInputText.text.toString()) {
            if (calendars.any { it.name.lowercase() ==
                viewHolder.configNameInputText.text.toString().lowercase() })
              viewHolder.configNameInputLayout.error =
                adapter.context.getString(R.string.appointment_oba_create_config_name_already_used)
            else viewHolder.configNameInputLayout.error = null
          }
        }
      }
    } else {
      // An empty name resets the URL to the bare account prefix and leaves the name errors as they
      // were.
      viewHolder.bookingUrlInputText.setText("${adapter.account.firstName}.${adapter.account.lastName}.")
    }

  }
}
