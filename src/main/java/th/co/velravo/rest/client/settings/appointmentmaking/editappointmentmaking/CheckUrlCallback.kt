/*
 * Applies the result of a URL availability check to the booking URL field of an
 * EditAppointmentMakingFragment. It first clears the field's end icon, then sets or clears the
 * field's error according to the status code.
 */
package th.co.velravo.rest.client.settings.appointmentmaking.editappointmentmaking

import android.view.View
import de.miverix.android.R
import java.net.HttpURLConnection
import th.co.velravo.rest.model.appointment.CheckURLResponse

internal class CheckUrlCallback(
    private val view: View?,
    private val fragment: EditAppointmentMakingFragment
) : ((CheckURLResponse?) -> Unit) {

    override fun invoke(checkURLResponse: CheckURLResponse?) {
        // Drops results that arrive after the fragment was detached or its view was recreated,
        // because binding would then refer to another view or to none.
        if (view == null || !fragment.isAdded || fragment.view !== view) {
            return
        }

        fragment.binding.apply {
            bookingUrlInputLayout.endIconDrawable = null

            // Other status codes leave the current error untouched
            when (checkURLResponse?.statusCode) {
                HttpURLConnection.HTTP_OK -> {
                    this.bookingUrlInputLayout.error = null
                }
                HttpURLConnection.HTTP_BAD_REQUEST -> {
                    this.bookingUrlInputLayout.error = fragment.requireContext().getString(
                        R.string.appointment_oba_create_config_url_already_used
                    )
                }
                // A null response or a null status code shows the same error as HTTP 400.
                null -> {
                    this.bookingUrlInputLayout.error = fragment.requireContext().getString(
                        R.string.appointment_oba_create_config_url_already_used
                    )
                }
            }
        }
    }
}
