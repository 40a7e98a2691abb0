/*
 * Handles sign-in info coming from a bottom sheet. For non-null info it dismisses the sheet, sets
 * observeOnLinkCalendar and opens the info's URL in the fragment's web view dialog. Null info
 * leaves the sheet open.
 */
package th.co.velravo.rest.client.onboarding.views.appointmentmaking

import com.google.android.material.bottomsheet.BottomSheetDialog

import th.co.velravo.rest.model.calendar.ProviderOAuthInfo

internal class LinkAccountSheetResultHandler(
    private val dialog: BottomSheetDialog,
    private val fragment: AppointmentMakingFragment,
) : (ProviderOAuthInfo?) -> Unit {
    override fun invoke(info: ProviderOAuthInfo?) {
        info?.let {
            dialog.dismiss()
            fragment.observeOnLinkCalendar = true
            fragment.presentWebViewDialog(it.url)
        }
    }
}
