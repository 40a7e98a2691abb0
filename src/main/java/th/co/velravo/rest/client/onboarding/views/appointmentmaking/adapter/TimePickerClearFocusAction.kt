package th.co.velravo.rest.client.onboarding.views.appointmentmaking.adapter

import com.google.android.material.textfield.TextInputEditText

/**
 * Clears the focus of [view] when the time picker is dismissed.
 **/

internal class TimePickerClearFocusAction(private val view: TextInputEditText) : () -> Unit {
    override fun invoke() {
        // Only focus is dropped; the field text stays as it was.
        view.clearFocus()
    }
}
