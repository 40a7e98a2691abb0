/*
 * Defines the view-presenter contract for the appointment-making screen, which links calendar
 * providers and accounts and manages appointment calendars. Presenter methods start the work, and
 * most results come back through View callbacks such as onCalendarAccountLoaded or
 * onLinkAccountFailed. Several presenter methods instead take a Kotlin lambda, which returns that
 * one result straight to the caller.
 */
package th.co.velravo.rest.client.onboarding.views.appointmentmaking

import th.co.velravo.rest.client.calendar.setting.model.LocalCallHandlingCalendar
import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model.OfficeHourOfDayModel
import th.co.velravo.rest.model.appointment.AppointmentCalendar
import th.co.velravo.rest.model.appointment.AppointmentCalendarRequest
import th.co.velravo.rest.model.appointment.AvailableSlotResponse
import th.co.velravo.rest.model.appointment.CheckURLResponse
import th.co.velravo.rest.model.calendar.CalendarAccount
import th.co.velravo.rest.model.calendar.Provider
import th.co.velravo.rest.model.calendar.ProviderOAuthInfo
import th.co.velravo.rest.model.useraccount.UserAccount

interface AppointmentMakingContract {

    /**
     * The presenter type argument is nullable, so an implementation may hold no presenter.
     */
    interface View : BaseView<Presenter?> {

        fun onCalendarProvidersLoaded(providers: List<Provider>)

        fun showMessage(message: String?)

        fun showSnackBar(resId: Int)

        fun setLoadingIndicator(active: Boolean)

        fun onError(error: String?)

        /**
         * This overload reports one nullable account plus counts and flags. The overload below
         * takes two lists, and the two are told apart only by their parameter types.
         */
        fun onCalendarAccountLoaded(
            calendarAccount: CalendarAccount?,
            sizeWithoutSelfHost: Int,
            isLinked: Boolean,
            isMoreThanOne: Boolean
        )

        fun onAccountAlreadyLinked(calendarAccountId: Int)

        fun onLinkAccountSuccess(calendarAccountId: Int)

        fun onLinkAccountFailed()

        fun onUnlinkCalendarAccountSuccess()

        fun onCalendarAccountLoaded(
            calendars: List<CalendarAccount>,
            callHandlingCalendars: List<LocalCallHandlingCalendar>
        )

        fun onAppointmentCalendarsLoaded(appointmentCalendars: List<AppointmentCalendar>)
    }

    interface Presenter : BasePresenter {

        /**
         * The callback may receive null, so callers must handle a provider with no login info.
         */
        fun getCalendarProviderLoginInfo(
            provider: Provider,
            callback: (providerOAuthInfo: ProviderOAuthInfo?) -> Unit
        )

        /**
         * startDate and endDate are nullable strings, and this contract sets no date format for
         * them.
         */
        fun getAppointmentCalendars(
            isRemote: Boolean,
            account: UserAccount,
            fetchAppointment: Boolean,
            startDate: String?,
            endDate: String?
        )

        fun checkExternalURL(account: UserAccount, url: String, callback: (checkURLResponse: CheckURLResponse?) -> Unit)

        fun getNewBaseUrl(callback: (baseURL: String) -> Unit)

        /**
         * This callback always receives a non-null calendar, while updateAppointment below passes
         * a nullable one that its callers must check.
         */
        fun createAppointmentCalendar(
            account: UserAccount,
            request: AppointmentCalendarRequest,
            timeHour: List<OfficeHourOfDayModel>,
            isDurationMode: Boolean,
            callback: (appointmentCalendar: AppointmentCalendar) -> Unit
        )

        fun updateAppointment(
            account: UserAccount,
            appointmentCalendarId: Int,
            request: AppointmentCalendarRequest,
            availableSlots: List<AvailableSlotResponse>,
            callback: (appointmentCalendar: AppointmentCalendar?) -> Unit
        )

        /**
         * One call returns two separate flags, so visibility and enabled state can differ.
         */
        fun getVisibleExternalView(callback: (isVisible: Boolean, isEnable: Boolean) -> Unit)

        fun fetchCalendarProviders()

        fun getCalendars()

        /**
         * calendarAccountId is nullable, so implementations must decide how to treat a missing id.
         */
        fun getCalendar(calendarAccountId: Int?, isLinked: Boolean)

        fun validateStateTokenResult()

        fun unlinkCalendarAccount(calendarAccount: CalendarAccount)
    }
}
