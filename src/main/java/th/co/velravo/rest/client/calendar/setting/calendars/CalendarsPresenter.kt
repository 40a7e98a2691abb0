/*
 * Shows one calendar account's calendars, each paired with the call-handling calendar that points
 * to it, and refreshes that pairing after add, edit, delete or logout results. getCalendars finds
 * the account whose id matches calendarAccount, then loads call-handling calendars and fills
 * calendarModels, which it hands to the view. result and deleteCalendarLogin first call
 * getRemoteCallHandlingCalendars, which reloads both lists with the true flag and then rebuilds
 * the map through getCalendars. calendarModels is shared state that is cleared on each rebuild,
 * and the view is given this same map object every time.
 */
package th.co.velravo.rest.client.calendar.setting.calendars

import android.content.Context
import de.miverix.android.R
import th.co.velravo.rest.client.calendar.setting.data.CalendarRepository
import th.co.velravo.rest.client.calendar.setting.data.source.remote.ICalendarDataSource
import th.co.velravo.rest.model.calendar.Calendar
import th.co.velravo.rest.model.calendar.CalendarAccount
import th.co.velravo.rest.model.calendar.CallHandlingCalendar
import th.co.velravo.rest.model.useraccount.UserAccount

class CalendarsPresenter(val context: Context,
                         val userAccount : UserAccount,
                         val repository: CalendarRepository,
                         val calendarAccount: CalendarAccount,
                         val view: CalendarsContract.View): CalendarsContract.Presenter {


    /**
     * Insertion order follows the account's calendar list, and a null value means that no
     * call-handling calendar references that calendar.
     */
    internal var calendarModels: MutableMap<Calendar, CallHandlingCalendar?> = LinkedHashMap()

    /**
     * Wires the view to this presenter and its accounts at construction, so the view has them
     * before start is called.
     */
    init{
        view.presenter = this
        view.userAccount = userAccount
        view.calendarAccount = calendarAccount
    }

    override fun start() {
        view.calendarAccount = calendarAccount
        getCalendars()
    }

    override fun getCalendars() {

        // Cleared before the loads run, so a view that still holds this map sees it empty until
        // the callback refills it.
        calendarModels.clear()

        repository.getCalendarAccounts(userAccount.userAccountId,false ,object: ICalendarDataSource.LoadDataListCallback<CalendarAccount>{
            override fun onDataListLoaded(result: List<CalendarAccount>) {

                // Matches by id rather than by the object passed in. If no account matches, the
                // view gets an error with an empty message.
                val account = result.firstOrNull { (it as CalendarAccount).id == calendarAccount.id } as CalendarAccount?
                if (account != null) {
                    val calendars = account.calendars
                    repository.getCallHandlingCalendars(userAccount.userAccountId, userAccount.phoneServiceId, false, object: ICalendarDataSource.LoadDataListCallback<CallHandlingCalendar> {
                        override fun onDataListLoaded(result: List<CallHandlingCalendar>) {
                            // If the matched account's calendars are null, the view gets onError
                            // with an empty message instead of a map.
                            calendars?.run {
                                for (calendar in this) {
                                    // If several entries reference the same calendar id, the first
                                    // one in the list wins. For calendars with ids 1 and 2 and a
                                    // single entry for id 2, the map becomes {1=null, 2=entry}.
                                    val model = result.firstOrNull { (it as CallHandlingCalendar).calendar?.id == calendar.id } as CallHandlingCalendar?
                                    calendarModels[calendar] = model
                                }
                                view.onMappedCalendarsLoaded(calendarModels)
                            } ?: view.onError("")
                        }

                        override fun onError(errorMessage: String?) {
                            view.onError(errorMessage.orEmpty())
                        }
                    })
                } else {
                    view.onError("")
                }
            }

            override fun onError(errorMessage: String?) {
                view.onError(errorMessage.orEmpty())
            }
        })
    }

    /**
     * Only request code 99 is handled. Result codes 100, 102 and 103 each refresh and then show
     * their added, updated or deleted snackbar, and any other code is ignored.
     */
    override fun result(requestCode: Int, resultCode: Int) {
        if (requestCode == 99) {
            when (resultCode) {
                100 -> {
                    getRemoteCallHandlingCalendars {
                        view.onAddEditCallHandlingCalendarSuccess(resultCode)
                        view.showSnackBar(R.string.calendar_call_handling_added)
                    }
                }
                102 -> {
                    getRemoteCallHandlingCalendars {
                        view.onAddEditCallHandlingCalendarSuccess(resultCode)
                        view.showSnackBar(R.string.calendar_call_handling_updated)
                    }
                }
                103 -> {
                    getRemoteCallHandlingCalendars {
                        view.onAddEditCallHandlingCalendarSuccess(resultCode)
                        view.showSnackBar(R.string.calendar_call_handling_deleted)
                    }
                }
            }
        }
    }

    /**
     * The outer result is not read, because the first call only orders the two refreshes. The
     * success callback runs on every outcome, with true or false.
     */
    private fun getRemoteCallHandlingCalendars(success: (Boolean) -> Unit) {
        view.showLoadingIndicator(true)
        repository.getCalendarAccounts(userAccount.userAccountId, true, object: ICalendarDataSource.LoadDataListCallback<CalendarAccount>{
            override fun onDataListLoaded(result: List<CalendarAccount>) {
                repository.getCallHandlingCalendars(userAccount.userAccountId, userAccount.phoneServiceId, true, object: ICalendarDataSource.LoadDataListCallback<CallHandlingCalendar>{
                    override fun onDataListLoaded(result: List<CallHandlingCalendar>) {
                        // Rebuilds the map from the repository with the false flag once both
                        // forced loads have succeeded.
                        getCalendars()
                        view.showLoadingIndicator(false)
                        success(true)
                    }

                    override fun onError(errorMessage: String?) {
                        view.showLoadingIndicator(false)
                        view.onError(errorMessage.orEmpty())
                        success(false)
                    }

                })
            }

            override fun onError(errorMessage: String?) {
                view.showLoadingIndicator(false)
                view.onError(errorMessage.orEmpty())
                success(false)
            }
        })
    }

    override fun deleteCalendarLogin(calendarLoginId: Int) {
        view.showLoadingIndicator(true)
        // The indicator is hidden here and shown again by the refresh, and onAccountRemoved runs
        // when that refresh ends, whether it succeeded or failed.
        repository.deleteCalendarAccount(userAccount.userAccountId, calendarLoginId, object: ICalendarDataSource.GetDataCallback<Boolean> {
            override fun onDataLoaded(data: Boolean) {
                view.showLoadingIndicator(false)
                getRemoteCallHandlingCalendars {
                    view.onAccountRemoved()
                }
            }

            override fun onError(errorMessage: String) {
                view.showLoadingIndicator(false)
                view.onError(errorMessage.orEmpty())
            }
        })
    }
}
