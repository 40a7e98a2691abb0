/*
 * Passes a loaded CallHandlingCalendar list straight to onDataListLoaded, without filtering or
 * copying it, so an empty list still counts as success.
 */
package th.co.velravo.rest.client.calendar.setting.data.source.remote

import th.co.velravo.rest.model.calendar.CallHandlingCalendar

internal class GetCallHandlingCalendarsSuccessHandler(
    private val callback: ICalendarDataSource.LoadDataListCallback<CallHandlingCalendar>
) : (List<CallHandlingCalendar>) -> Unit {

    override fun invoke(calendars: List<CallHandlingCalendar>) {
        callback.onDataListLoaded(calendars)
    }
}
