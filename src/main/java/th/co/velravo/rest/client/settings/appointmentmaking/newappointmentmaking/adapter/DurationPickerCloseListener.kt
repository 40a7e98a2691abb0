/*
 * Clears focus from the duration field when the picker closes, so the field does not stay active.
 */
package th.co.velravo.rest.client.settings.appointmentmaking.newappointmentmaking.adapter

import com.google.android.material.textfield.TextInputEditText

/**
 * @see NewAppointmentMakingAdapter.showTimePickerDialog
 * */
class DurationPickerCloseListener(
    private val view: TextInputEditText
) : () -> Unit {
    override fun invoke() {
        view.clearFocus()
    }
}
