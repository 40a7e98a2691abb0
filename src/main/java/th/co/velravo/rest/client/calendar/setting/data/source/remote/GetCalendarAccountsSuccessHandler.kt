/*
 * Forwards a loaded CalendarAccount list unchanged to the list callback, so an empty list still
 * arrives as a successful load.
 */
package th.co.velravo.rest.client.calendar.setting.data.source.remote

import th.co.velravo.rest.model.calendar.CalendarAccount

internal class GetCalendarAccountsSuccessHandler(
    private val callback: ICalendarDataSource.LoadDataListCallback<CalendarAccount>
) : (List<CalendarAccount>) -> Unit {

    override fun invoke(accounts: List<CalendarAccount>) {
        callback.onDataListLoaded(accounts)
    }
}
