/*
 * Handles an hour and minute picked in a duration picker. It writes the duration as text into one
 * field, marks the adapter as changed, clears the field's focus, then re-checks the time-range
 * rule. When the time-range radio is checked, both dropdown texts are turned back into minutes
 * through the adapter's getMinuteFromText, and the error view shows only if the minimum exceeds
 * the maximum.
 */
package th.co.velravo.rest.client.settings.appointmentmaking.newappointmentmaking.adapter

import android.view.View
import com.google.android.material.textfield.TextInputEditText

/**
 * @see NewAppointmentMakingAdapter.showTimePickerDialog
 * */
class DurationPickedListener(
    private val maxHour: Int,
    private val view: TextInputEditText,
    private val adapter: NewAppointmentMakingAdapter
) : (Int, Int) -> Unit {
    override fun invoke(hour: Int, minute: Int) {
        /* Format the picked hour and minute */
        if (hour == 0) {
            if (minute == 0) {
                /* Display 15 min if max time is 3 hours, otherwise 30 min */
                if (maxHour == 3) {
                    view.setText("15 min")
                } else {
                    view.setText("30 min")
                }
            } else {
                view.setText("$minute min")
            }
        } else {
            if (minute == 0) {
                view.setText("$hour h")
            } else {
                view.setText("$hour h $minute min")
            }
        }

        adapter.hasChanged = true
        view.clearFocus()

        if (adapter.createConfigViewHolder?.radioTimeRange?.isChecked == true) {
            val minDuration = adapter.getMinuteFromText(adapter.createConfigViewHolder?.timeRangeMinDropdown?.text.toString())
            val maxDuration = adapter.getMinuteFromText(adapter.createConfigViewHolder?.timeRangeMaxDropdown?.text.toString())
            if (minDuration > maxDuration) {
                adapter.createConfigViewHolder?.timeRangeError?.visibility = View.VISIBLE
            } else {
                adapter.createConfigViewHolder?.timeRangeError?.visibility = View.GONE
            }
        } else {
            // With the time-range radio unchecked, the error is always hidden.
            adapter.createConfigViewHolder?.timeRangeError?.visibility = View.GONE
        }
    }
}
