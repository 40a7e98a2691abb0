/*
 * Writes a picked duration into a text field as text, then clears the field's focus.
 */
package th.co.velravo.rest.client.settings.appointmentmaking.editappointmentmaking

import com.google.android.material.textfield.TextInputEditText

internal class TimePickedCallback(
    private val maxHour: Int,
    private val view: TextInputEditText
) : (Int, Int) -> Unit {

    override fun invoke(
        hours: Int,
        minutes: Int
    ) {
        when {
            hours != 0      -> {
                view.setText("$hours h $minutes min")
            }
            minutes != 0    -> {
                view.setText("$minutes min")
            }
            else            -> {
                // A pick of 0 h 0 min falls back to 15 min when maxHour is 3, and to 30 min
                // otherwise.
                view.setText(if (maxHour == 3) "15 min" else "30 min")
            }
        }
        view.clearFocus()
    }
}
