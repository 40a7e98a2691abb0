/*
 * Declares the view and presenter pair for editing an appointment calendar. The view exposes the
 * calendar id being edited, along with hooks for loading state, messages and loaded calendar
 * lists. The presenter loads calendars, checks a booking URL and sends an update. Results of the
 * URL check and the update come back through the caller's lambda rather than the view, and the
 * callers here treat a null argument as no usable result.
 */
package th.co.velravo.rest.client.settings.appointmentmaking.editappointmentmaking

import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model.OfficeHourOfDayModel
import th.co.velravo.rest.model.appointment.AppointmentCalendar
import th.co.velravo.rest.model.appointment.AppointmentCalendarRequest
import th.co.velravo.rest.model.appointment.CheckURLResponse
import th.co.velravo.rest.model.useraccount.UserAccount

interface EditAppointmentMakingContract {

    interface View : BaseView<Presenter?> {

        /**
         * Written by the hosting activity before it attaches the presenter.
         */
        var appointmentCalendarId: Int

        fun onAppointmentCalendarsLoaded(appointmentCalendars: List<AppointmentCalendar>)

        fun setLoadingIndicator(active: Boolean)

        fun showMessage(message: String?)
    }

    interface Presenter : BasePresenter {

        fun getAppointmentCalendars(isRemote: Boolean, account: UserAccount, fetchAppointment: Boolean, startDate: String?, endDate: String?)

        fun checkExternalURL(account: UserAccount, url: String, callback: (response: CheckURLResponse?) -> Unit)

        fun updateAppointment(account: UserAccount, appointmentCalendarId: Int, request: AppointmentCalendarRequest, timeHour: List<OfficeHourOfDayModel>, callback: (response: AppointmentCalendar?) -> Unit)

    }

}
