/*
 * Acts as an (hour, minute) callback that writes duration text into the field, clears its focus,
 * then parses both range dropdowns through the adapter to show or hide the range error.
 */
package th.co.velravo.rest.client.onboarding.views.appointmentmaking.adapter

import android.view.View
import com.google.android.material.textfield.TextInputEditText

/**
 * Writes the picked duration into [view] and, when the time range option is checked,
 * shows the range error if the minimum is greater than the maximum.
 **/

internal class TimePickerChangeListener(private val maxHour: Int, private val view: TextInputEditText, private val adapter: SubStep1AppointmentMakingAdapter) : (Int, Int) -> Unit  {
    override fun invoke(hour: Int, minute: Int) {
        if (hour == 0) {
            if (minute == 0) {
                // A zero duration becomes "15 min" when maxHour is 3 and "30 min" otherwise.
                if(maxHour == 3) {
                    view.setText("15 min")
                } else {
                    view.setText("30 min")
                }
            } else {
                view.setText("$minute min")
            }
        } else if (minute ==0) {
            view.setText("$hour h")
        }else {
            view.setText("$hour h $minute min")
        }
        view.clearFocus()

        // A null view holder fails the == true check, so the error is hidden.
        if(adapter.createConfigViewHolder?.radioTimeRange?.isChecked == true) {
            val minMinuteValue = adapter.getMinuteFromText(adapter.createConfigViewHolder?.timeRangeMinDropdown?.text.toString())
            val maxMinuteValue = adapter.getMinuteFromText(adapter.createConfigViewHolder?.timeRangeMaxDropdown?.text.toString())
            var clearView = adapter.createConfigViewHolder?.timeRangeError

            // Equal values count as valid, so only min greater than max shows the error.
            if(minMinuteValue > maxMinuteValue) {
                clearView?.visibility = View.VISIBLE
            } else {
                clearView?.visibility = View.GONE
            }
        } else {
            var clearView = adapter.createConfigViewHolder?.timeRangeError
            clearView?.visibility = View.GONE
        }
    }
}
