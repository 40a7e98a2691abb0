/*
 * Removes focus from the given text field each time it is invoked.
 */
package th.co.velravo.rest.client.settings.appointmentmaking.editappointmentmaking

import com.google.android.material.textfield.TextInputEditText

internal class ClearFocusAction(private val view: TextInputEditText) : () -> Unit {

    override fun invoke() {
        view.clearFocus()
    }
}
