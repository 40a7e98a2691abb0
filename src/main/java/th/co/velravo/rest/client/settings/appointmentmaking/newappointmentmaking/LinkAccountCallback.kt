/*
 * Handles a calendar account link result and ignores null. Otherwise it closes the bottom sheet,
 * sets the fragment's observeOnLinkCalendar flag and opens a web view dialog on the result's URL.
 */
package th.co.velravo.rest.client.settings.appointmentmaking.newappointmentmaking

import com.google.android.material.bottomsheet.BottomSheetDialog

import th.co.velravo.rest.model.calendar.ProviderOAuthInfo

class LinkAccountCallback(private val dialog : BottomSheetDialog,
                          private val fragment : NewAppointmentMakingFragment) : (ProviderOAuthInfo?) -> Unit {
    override fun invoke(it: ProviderOAuthInfo?) {
        if (it != null) {
            dialog.dismiss()
            fragment.observeOnLinkCalendar = true
            fragment.presentWebViewDialog(it.url)
        }
    }
}
