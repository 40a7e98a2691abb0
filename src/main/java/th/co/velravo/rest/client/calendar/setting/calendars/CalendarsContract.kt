/*
 * Defines the two sides of the calendars screen. The presenter loads calendars mapped to their
 * call handling entries, deletes a calendar login and handles activity results. The view reports
 * loading, errors, snack bars, the loaded map, add or edit results and account removal.
 */
package th.co.velravo.rest.client.calendar.setting.calendars

import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView
import th.co.velravo.rest.model.calendar.Calendar
import th.co.velravo.rest.model.calendar.CalendarAccount
import th.co.velravo.rest.model.calendar.CallHandlingCalendar
import th.co.velravo.rest.model.useraccount.UserAccount

interface CalendarsContract {

    interface View : BaseView<Presenter> {
        var calendarAccount: CalendarAccount?

        var userAccount: UserAccount

        fun onError(error: String)

        fun showLoadingIndicator(active: Boolean)

        fun showSnackBar(resId: Int)

        /**
         * A null value marks a calendar that has no call handling entry yet.
         */
        fun onMappedCalendarsLoaded(mappedCalendars: Map<Calendar, CallHandlingCalendar?>)

        fun onAddEditCallHandlingCalendarSuccess(resultCode: Int)

        fun onAccountRemoved()
    }

    interface Presenter : BasePresenter {
        fun getCalendars()

        fun deleteCalendarLogin(calendarLoginId: Int)

        fun result(requestCode: Int, resultCode: Int)
    }
}
