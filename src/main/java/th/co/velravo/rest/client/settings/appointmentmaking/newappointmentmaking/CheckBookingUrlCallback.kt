/*
 * Applies the result of a booking-URL availability check to the booking URL input field of the
 * fragment's adapter. It clears that field's end icon and then sets or clears the field's error
 * message.
 */
package th.co.velravo.rest.client.settings.appointmentmaking.newappointmentmaking

import de.miverix.android.R

import th.co.velravo.rest.model.appointment.CheckURLResponse

class CheckBookingUrlCallback(private val fragment : NewAppointmentMakingFragment) : (CheckURLResponse?) -> Unit {
    override fun invoke(it: CheckURLResponse?) {
        // Once the fragment has no view, the result is dropped, so a check that completes late
        // touches no input layout.
        if (fragment.view == null){
            return
        }
        fragment.adapter?.createConfigViewHolder?.bookingUrlInputLayout?.endIconDrawable  = null

        if (it != null) {
            // 200: URL is available, 400: URL is already in use; other codes leave the error as is
            when (it.statusCode) {
                200 -> fragment.adapter?.createConfigViewHolder?.bookingUrlInputLayout?.error  = null
                400 -> fragment.adapter?.createConfigViewHolder?.bookingUrlInputLayout?.error  = fragment.requireContext()
                    .getString(R.string.appointment_oba_create_config_url_already_used)
            }
        }else{
            // A null response shows the same already-used message as status 400.
            fragment.adapter?.createConfigViewHolder?.bookingUrlInputLayout?.error  = fragment.requireContext()
                .getString(R.string.appointment_oba_create_config_url_already_used)
        }

    }
}
