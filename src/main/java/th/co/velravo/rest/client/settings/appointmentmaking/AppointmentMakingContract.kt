/*
 * Defines the two sides of the appointment-making screen. The presenter loads, deletes and updates
 * appointment calendars, requests a service, and reports a base URL and address visibility. It
 * delivers results either through the View methods or through the lambdas passed to it. The View
 * shows messages, loaded calendars and a loading state, and it learns when a service request has
 * completed.
 */
package th.co.velravo.rest.client.settings.appointmentmaking

import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView
import th.co.velravo.rest.model.appointment.AppointmentCalendar
import th.co.velravo.rest.model.appointment.AppointmentCalendarRequest
import th.co.velravo.rest.model.appointment.AvailableSlotResponse
import th.co.velravo.rest.model.useraccount.UserAccount

interface AppointmentMakingContract {

    /**
     * The presenter type is nullable because the hosting activity sets it to null when no account
     * is available.
     */
    interface View : BaseView<Presenter?> {

        fun showMessage(message: String?)

        fun onAppointmentCalendarsLoaded(appointmentCalendars: List<AppointmentCalendar>)
        fun onServiceRequested()

        fun setLoadingIndicator(active: Boolean)
    }

    interface Presenter : BasePresenter {
        fun getAppointmentCalendars(
            isRemote: Boolean,
            account: UserAccount,
            fetchAppointment: Boolean,
            startDate: String?,
            endDate: String?
        )

        fun deleteAppointmentCalendar(account: UserAccount, appointmentCalendarId: Int)
        /**
         * The callback receives null when no updated calendar is produced.
         */
        fun updateAppointment(
            account: UserAccount,
            appointmentCalendarId: Int,
            request: AppointmentCalendarRequest,
            availableSlots: List<AvailableSlotResponse>,
            callback: (appointmentCalendar: AppointmentCalendar?) -> Unit,
        )
 		fun requestService(userAccount: UserAccount,message: String)
        fun getNewBaseUrl(callback: (baseUrl: String) -> Unit)
        /**
         * Each flag states separately whether one of the two address views should be visible.
         */
        fun getVisibleExternalView(callback: (address1Visible: Boolean, address2Visible: Boolean) -> Unit)
    }
}
