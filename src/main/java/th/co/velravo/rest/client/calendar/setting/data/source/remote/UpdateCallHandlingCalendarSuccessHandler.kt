/*
 * Hands the CallHandlingCalendar that the call returned, unchanged, to the single-item callback's
 * onDataLoaded.
 */
package th.co.velravo.rest.client.calendar.setting.data.source.remote

import th.co.velravo.rest.model.calendar.CallHandlingCalendar

internal class UpdateCallHandlingCalendarSuccessHandler(
    private val callback: ICalendarDataSource.GetDataCallback<CallHandlingCalendar>
) : (CallHandlingCalendar) -> Unit {

    override fun invoke(calendar: CallHandlingCalendar) {
        callback.onDataLoaded(calendar)
    }
}
