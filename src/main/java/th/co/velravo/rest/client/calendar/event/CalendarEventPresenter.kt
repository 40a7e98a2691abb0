/*
 * Loads the user's calendar accounts and call-handling calendars from the repository, joins them
 * into local call-handling entries and hands them to the view sorted by priority. The constructor
 * registers the presenter and the user account on the view, and start triggers the load. The two
 * loads run one after the other, the second inside the first's success callback, so the join sees
 * both lists.
 */
package th.co.velravo.rest.client.calendar.event

import de.miverix.android.calendars.data.ForwardingInstruction
import th.co.velravo.rest.client.calendar.setting.data.CalendarRepository
import th.co.velravo.rest.client.calendar.setting.data.source.remote.ICalendarDataSource.LoadDataListCallback
import th.co.velravo.rest.client.calendar.setting.model.LocalCallHandlingCalendar
import th.co.velravo.rest.model.calendar.CalendarAccount
import th.co.velravo.rest.model.calendar.CallHandlingCalendar
import th.co.velravo.rest.model.calendar.CallHandlingCalendarEvent
import th.co.velravo.rest.model.useraccount.UserAccount

class CalendarEventPresenter(val view: CalendarEventFragment,
                             val userAccount: UserAccount,
                             private val repo: CalendarRepository
): CalendarEventContract.Presenter {

    init {
        // The view gets its presenter and account during construction, so both are set before
        // start can lead to any view callback.
        view.presenter = this
        view.userAccount = userAccount
    }

    override fun start() {
        showLocalCalendars()
    }

    override  fun showLocalCalendars(){
        // The false flag is passed to both repository loads, and the nested callback keeps the
        // account list in scope for the join.
        repo.getCalendarAccounts(userAccount.userAccountId, false, object : LoadDataListCallback<CalendarAccount> {
            override fun onDataListLoaded(calendars: List<CalendarAccount>) {
                repo.getCallHandlingCalendars(
                    userAccount.userAccountId,
                    userAccount.phoneServiceId,
                    false,
                    object : LoadDataListCallback<CallHandlingCalendar> {
                        override fun onDataListLoaded(callHandlingCalendars: List<CallHandlingCalendar>) {
                            val localCallHandlingCalendars =
                                    convertToLocalCallHandlingCalendar(calendars = calendars, callHandlingCalendars = callHandlingCalendars)
                            // sortedBy is ascending and stable, so entries with equal priority
                            // keep the order the join produced.
                            view.onCallHandlingCalendarLoaded(localCallHandlingCalendars.sortedBy { it.priority })
                        }

                        override fun onError(error: String?) {
                        }

                    })
            }

            override fun onError(error: String?) {

            }

        })

    }

    /**
     * Joins each sub-calendar of each account with every call-handling calendar whose calendar id
     * matches, giving one entry per match. Output order follows the accounts, then their
     * sub-calendars, then the handling list. A sub-calendar matched by two handling calendars
     * gives two entries, and one with no match gives none. A handling calendar whose calendar is
     * null throws NullPointerException at the !! check.
     */
    internal fun convertToLocalCallHandlingCalendar(calendars: List<CalendarAccount>,
                                                    callHandlingCalendars: List<CallHandlingCalendar>): List<LocalCallHandlingCalendar> {
        val result: MutableList<LocalCallHandlingCalendar> = mutableListOf()
        val calendarAccounts = calendars.toMutableList()
        val callHandlingCalendarList = callHandlingCalendars.toMutableList()
        calendarAccounts.forEach { calendarAccount ->
            calendarAccount.calendars?.forEach { subCalendar ->
                callHandlingCalendarList.forEach { callHandlingCalendar ->
                    if (subCalendar.id == callHandlingCalendar.calendar!!.id) {
                        // Null email and name become empty strings. valueOf is case-sensitive and
                        // throws on unknown text, so a null instruction (turned into "") or any
                        // spelling that matches no constant falls back to NEVER.
                        result += LocalCallHandlingCalendar(callHandlingCalendarId = callHandlingCalendar.id.toString(),
                                email = calendarAccount.emailAddress ?: "",
                                type = calendarAccount.type.orEmpty(),
                                excuse = callHandlingCalendar.excuse,
                                name = subCalendar.name ?: "",
                                info = callHandlingCalendar.info,
                                userAccountId = calendarAccount.userAccountId.toString(),
                                phoneServiceId = callHandlingCalendar.phoneServiceId.toString(),
                                calendarId = callHandlingCalendar.calendar!!.id.toString(),
                                forwardingInstruction = try { ForwardingInstruction.valueOf(callHandlingCalendar.forwardingInstruction ?: "")}  catch (e : Exception) {  ForwardingInstruction.NEVER },
                                priority = callHandlingCalendar.priority)

                    }
                }
            }
        }
        return result
    }




    override fun saveCallHandlingCalendar(
        callHandlingCalendarId: String,
        deleteOverlaping: Boolean,
        callHandlingCalendarEvent: CallHandlingCalendarEvent
    ) {
    }
}
