/*
 * Takes the same steps as CalendarSignInResultHandler: for non-null sign-in info it sets
 * observeOnLinkCalendar, then opens the info's URL in the fragment's web view dialog.
 */
package th.co.velravo.rest.client.onboarding.views.appointmentmaking

import th.co.velravo.rest.model.calendar.ProviderOAuthInfo

internal class CalendarSignInResultHandlerTwo(private val fragment: AppointmentMakingFragment) :
    (ProviderOAuthInfo?) -> Unit {
    override fun invoke(info: ProviderOAuthInfo?) {
        info?.let {
            fragment.observeOnLinkCalendar = true
            fragment.presentWebViewDialog(it.url)
        }
    }
}
