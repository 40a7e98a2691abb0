/*
 * On non-null sign-in info, sets observeOnLinkCalendar on the fragment and then opens the info's
 * URL in its web view dialog. Null info is ignored.
 */
package th.co.velravo.rest.client.onboarding.views.appointmentmaking

import th.co.velravo.rest.model.calendar.ProviderOAuthInfo

internal class CalendarSignInResultHandler(private val fragment: AppointmentMakingFragment) :
    (ProviderOAuthInfo?) -> Unit {
    override fun invoke(info: ProviderOAuthInfo?) {
        info?.let {
            fragment.observeOnLinkCalendar = true
            fragment.presentWebViewDialog(it.url)
        }
    }
}
