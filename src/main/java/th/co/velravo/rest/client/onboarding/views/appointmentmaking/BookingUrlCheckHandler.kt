/*
 * Shows the result of a booking URL check on the booking URL field of the sub-adapter's
 * create-config view holder. It takes a nullable response, clears the field's end icon, then sets
 * or clears the field error from that result.
 */
package th.co.velravo.rest.client.onboarding.views.appointmentmaking

import de.miverix.android.R

import th.co.velravo.rest.model.appointment.CheckURLResponse

internal class BookingUrlCheckHandler(private val fragment: AppointmentMakingFragment) :
    (CheckURLResponse?) -> Unit {
    override fun invoke(response: CheckURLResponse?) {
        // Nothing is updated when the fragment has no view.
        if (fragment.view == null) {
            return
        }

        fragment.subAdapter?.createConfigViewHolder?.bookingUrlInputLayout?.endIconDrawable = null

        // A null response shows the same already-used message as a 400 status.
        if (response == null) {
            fragment.subAdapter?.createConfigViewHolder?.bookingUrlInputLayout?.error =
                fragment.requireContext().getString(
                    R.string.appointment_oba_create_config_url_already_used
                )
        } else {
            // Any status other than 200 or 400 leaves the current error text as it is.
            when (response.statusCode) {
                200 -> {
                    fragment.subAdapter?.createConfigViewHolder?.bookingUrlInputLayout?.error =
                        null
                }
                400 -> {
                    fragment.subAdapter?.createConfigViewHolder?.bookingUrlInputLayout?.error =
                        fragment.requireContext().getString(
                            R.string.appointment_oba_create_config_url_already_used
                        )
                }
            }
        }
    }
}
