/*
 * Defines the two sides of the call-handling calendar screen. The View shows loaded calendar
 * accounts, call-handling calendars and appointment calendars, plus loading, empty, error and
 * snackbar states. The Presenter takes user actions and refresh requests and answers through those
 * View callbacks. The activity builds the presenter with the fragment as its View.
 */
package th.co.velravo.rest.client.calendar.setting.callhandling

import android.content.Context
import th.co.velravo.rest.client.calendar.setting.model.LocalCallHandlingCalendar
import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView
import th.co.velravo.rest.model.appointment.AppointmentCalendar
import th.co.velravo.rest.model.calendar.Calendar
import th.co.velravo.rest.model.calendar.CalendarAccount
import th.co.velravo.rest.model.calendar.CallHandlingCalendar
import th.co.velravo.rest.model.useraccount.UserAccount

interface CallHandlingCalendarContract {

    interface View : BaseView<Presenter?> {
        fun showLoadingIndicator(active: Boolean)
        fun onCalendarAccountLoaded(calendarAccounts: MutableList<CalendarAccount>)
        fun onCallHandlingCalendarLoaded(calendars: MutableList<LocalCallHandlingCalendar>)
        fun showCallHandlingCalendarLoadingIndicator(active: Boolean)
        fun showCalendarAccountLoadingIndicator(active: Boolean)
        /**
         * The call-handling calendar is nullable, so the view must also handle an account with no
         * call-handling calendar given.
         */
        fun onAddEditCallHandlingCalendar(calendarAccount: CalendarAccount, callHandlingCalendar: CallHandlingCalendar?)
        fun showSnackBar(resId: Int)
        /**
         * The message defaults to null, so callers may report an error without any text.
         */
        fun onError(error: String? = null)
        fun showEmptyView()
        fun onAppointmentCalendarsLoaded(appointmentCalendars: MutableList<AppointmentCalendar>)
    }

    interface Presenter : BasePresenter {
        /**
         * Only the two codes are passed, never the result data.
         */
        fun result(requestCode: Int, resultCode: Int)
        /**
         * Both date bounds are nullable strings, so callers may leave either one open.
         */
        fun getAppointmentCalendars(
            context: Context,
            isRemote: Boolean,
            account: UserAccount,
            fetchAppointment: Boolean,
            startDate: String?,
            endDate: String?
        )

        /**
         * Receives the moved item, an integer target and the whole list, so an implementation can
         * reorder against every entry.
         */
        fun updateCalendarPriority(
            fromCalendar: LocalCallHandlingCalendar,
            to: Int,
            calendars: List<LocalCallHandlingCalendar>
        )

        fun onRefresh()


        fun onItemClick(localCalendar: LocalCallHandlingCalendar)
        fun unlinkCalendarAccount(calendarAccount: CalendarAccount)

        /**
         * The result arrives through the callback, and its list may be null.
         */
        fun getNonConfigurationCalendar(callback: (calendars: List<Calendar>?) -> Unit)
    }
}
