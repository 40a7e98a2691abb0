/*
 * Defines the view and presenter pair for the appointment calendar screen. View methods receive
 * loaded data and outcomes such as calendars, providers and account-link results, while several
 * Presenter methods hand their results back through Kotlin callbacks instead. Most Presenter calls
 * take the UserAccount they act for.
 */
package th.co.velravo.rest.client.settings.appointmentmaking.newappointmentmaking

import th.co.velravo.rest.client.calendar.setting.model.LocalCallHandlingCalendar
import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model.OfficeHourOfDayModel
import th.co.velravo.rest.model.appointment.AppointmentCalendar
import th.co.velravo.rest.model.appointment.AppointmentCalendarRequest
import th.co.velravo.rest.model.appointment.CheckURLResponse
import th.co.velravo.rest.model.calendar.CalendarAccount
import th.co.velravo.rest.model.calendar.Provider
import th.co.velravo.rest.model.calendar.ProviderOAuthInfo
import th.co.velravo.rest.model.useraccount.UserAccount

interface NewAppointmentMakingContract {

    /**
     * The presenter type is nullable, matching the Activity, which assigns null when the
     * parcelable account is missing.
     */
    interface View : BaseView<Presenter?> {

        fun showSnackBar(resId: Int)

        fun showMessage(message: String?)

        fun setLoadingIndicator(active: Boolean)

        fun onAccountAlreadyLinked(calendarAccountId: Int)

        fun onLinkAccountSuccess(calendarAccountId: Int)

        fun onCalendarAccountLoaded(
            calendars: List<CalendarAccount>,
            callHandlingCalendars: List<LocalCallHandlingCalendar>
        )

        fun onLinkAccountFailed()
        fun onCalendarProvidersLoaded(providers: List<Provider>)
        fun onAppointmentCalendarsLoaded(appointmentCalendars: List<AppointmentCalendar>)

        /**
         * The Activity sets this from the intent: 0 means a new calendar, and any other value
         * means an existing one is being edited.
         */
        var appointmentCalendarId: Int

    }

    interface Presenter : BasePresenter {

        fun getNewBaseUrl(callback: (url: String) -> Unit)
        fun getVisibleExternalView(callback: (Boolean,Boolean) -> Unit)
        fun getAppointmentCalendars(isRemote: Boolean,account: UserAccount,fetchAppointment: Boolean,startDate: String?,endDate: String?)
        fun getCalendars(userAccount: UserAccount)
        fun fetchCalendarProviders(userAccount: UserAccount)

        /**
         * The callback's argument is nullable, so callers must handle a missing ProviderOAuthInfo.
         */
        fun getCalendarProviderLoginInfo(
            userAccount: UserAccount,
            provider: Provider,callback: (providerOAuthInfo: ProviderOAuthInfo?) -> Unit)

        fun checkExternalURL(
            account: UserAccount,
            url: String,
            callback: (response: CheckURLResponse?) -> Unit
        )

        /**
         * Creation's callback always receives a non-null AppointmentCalendar, while
         * updateAppointment's callback may receive null and its office-hour list may itself be
         * null.
         */
        fun createAppointmentCalendar(
            account: UserAccount,
            request: AppointmentCalendarRequest,timeHour: List<OfficeHourOfDayModel>,
            isDurationMode : Boolean,
            callback: (response: AppointmentCalendar) -> Unit
        )
        fun updateAppointment(
            account: UserAccount,
            appointmentCalendarId : Int,
            request: AppointmentCalendarRequest,
            timeHour: List<OfficeHourOfDayModel>?,
            callback: (response: AppointmentCalendar?) -> Unit
        )
        fun validateStateTokenResult(userAccount: UserAccount)
    }
}
