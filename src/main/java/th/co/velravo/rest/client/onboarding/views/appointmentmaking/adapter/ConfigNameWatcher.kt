/*
 * Keeps the booking URL and the name errors in step with the config name as it is typed, acting
 * only in afterTextChanged. A valid name is turned into a URL slug, a delayed URL check is
 * rescheduled on the adapter's handler, and the name is compared with the adapter's existing
 * calendars.
 */
package th.co.velravo.rest.client.onboarding.views.appointmentmaking.adapter

import android.text.Editable
import android.text.TextWatcher

import de.miverix.android.R

class ConfigNameWatcher(
    private val viewHolder: SubStep1AppointmentMakingViewHolder.CreateConfig,
    private val adapter: SubStep1AppointmentMakingAdapter,
): TextWatcher {
    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int,
    ) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // An empty name resets the URL field to the first.last. prefix, not lowercased.
        if (viewHolder.configNameInputText.text.isNullOrEmpty()) {
            viewHolder.bookingUrlInputText.setText("${adapter.account.firstName}.${adapter.account.lastName}.")
        } else {
            viewHolder.bookingUrlInputLayout.error = null
            // Names over 70 characters get an error and skip rebuilding the URL.
            if (viewHolder.configNameInputText.text.toString().length > 70) {
                viewHolder.configNameInputLayout.error =
                    adapter.context.getString(R.string.appointment_text_exceed)
            } else {
                viewHolder.configNameInputLayout.error = null
                // The lowercased name is split on single spaces, and each word, passed through the
                // adapter's onlyAlphanumericChars, is appended to the lowercased prefix, with a
                // hyphen before every word but the first.
                val filteredName =
                    viewHolder.configNameInputText.text.toString().lowercase()
                        .split(" ")
                val url = StringBuilder(
                    "${adapter.account.firstName}.${adapter.account.lastName}.".lowercase()
                )
                filteredName.forEachIndexed { index, value ->
                    if (index != 0) {
                        url.append("-${with(adapter) { value.onlyAlphanumericChars() }}")
                    } else {
                        url.append(with(adapter) { value.onlyAlphanumericChars() })
                    }
                }
                viewHolder.bookingUrlInputText.setText(url.toString())
                // Removing the pending check first debounces it: only the last edit within 3000 ms
                // runs checkUrl.
                adapter.handler.removeCallbacks(adapter.checkUrl)
                adapter.handler.postDelayed(adapter.checkUrl, 3000)
                // A case-insensitive match with an existing calendar name overrides the error that
                // was cleared above.
                if (adapter.appointmentCalendars?.any { appointmentCalendar ->
                        appointmentCalendar.name?.lowercase()
                            ?.equals(viewHolder.configNameInputText.text.toString().lowercase()) == true
                    } == true
                ) {
                    viewHolder.configNameInputLayout.error = adapter.context.getString(
                        R.string.appointment_oba_create_config_name_already_used
                    )
                } else {
                    viewHolder.configNameInputLayout.error = null
                }
            }
        }

    }
}
