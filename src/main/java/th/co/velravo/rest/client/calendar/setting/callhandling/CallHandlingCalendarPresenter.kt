/*
 * Shows a user's call-handling calendars and handles edits to them. Each load first fetches
 * calendar accounts, then the call-handling calendars for the account's phone service. It drops
 * entries linked as "INACTIVE", merges the rest with the accounts through
 * CallHandlingCalendarUtil, and hands the view a list sorted by descending priority. Local loads
 * pass false to the repository and remote loads pass true. Priority changes, unlinking and results
 * from other screens all end in a reload. The view is nullable and reached only through safe
 * calls, so callbacks that arrive with no view do nothing visible.
 */
package th.co.velravo.rest.client.calendar.setting.callhandling

import android.content.Context
import de.miverix.android.R
import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.calendar.CallHandlingCalendarUtil
import th.co.velravo.rest.client.calendar.setting.data.CalendarRepository
import th.co.velravo.rest.client.calendar.setting.data.ICalendarRepository
import th.co.velravo.rest.client.calendar.setting.data.source.remote.ICalendarDataSource
import th.co.velravo.rest.client.calendar.setting.model.LocalCallHandlingCalendar
import th.co.velravo.rest.client.onboarding.views.appointmentmaking.source.AppointmentDataSource
import th.co.velravo.rest.model.appointment.AppointmentCalendar
import th.co.velravo.rest.model.calendar.Calendar
import th.co.velravo.rest.model.calendar.CalendarAccount
import th.co.velravo.rest.model.calendar.CallHandling
import th.co.velravo.rest.model.calendar.CallHandlingCalendar
import th.co.velravo.rest.model.calendar.CallHandlingCalendarRequest
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * Presenter bound to one user account; the repository and account are fixed for its lifetime, and
 * every repository call uses account.userAccountId.
 */
class CallHandlingCalendarPresenter(val view: CallHandlingCalendarFragment?,
                                    val repository: CalendarRepository,
                                    val account: UserAccount
) : CallHandlingCalendarContract.Presenter {
    /**
     * Set by the first start() so the remote fetch happens once per presenter instance; onRefresh
     * and other remote reloads do not touch it.
     */
    private var isFirstLoaded = false

    init {
        // Registers this presenter and the account on the view so the view's callbacks and screens
        // can reach them.
        view?.presenter = this
        view?.userAccount = account
    }

    /**
     * The local list is shown on every start; the remote fetch runs only on the first. For
     * example, the first start runs both loads, while a later start (such as returning to the
     * screen) runs only the local one.
     */
    override fun start() {
        getLocalCallHandlingCalendars()
        if (!isFirstLoaded) {
            getRemoteCallHandlingCalendars()
            isFirstLoaded = true
        }
    }

    /**
     * Runs both loads unconditionally, so the view gets the local list first and then the remote
     * list when it arrives.
     */
    override fun onRefresh() {
        getLocalCallHandlingCalendars()
        getRemoteCallHandlingCalendars()
    }

    /**
     * Chained load of accounts and then call-handling calendars with the local flag; it shows no
     * loading indicators, and errors at either stage are dropped, leaving the view unchanged.
     */
    private fun getLocalCallHandlingCalendars() {
        repository.getCalendarAccounts(account.userAccountId, false, object : ICalendarDataSource.LoadDataListCallback<CalendarAccount> {
            override fun onDataListLoaded(calendars: List<CalendarAccount>) {
                view?.onCalendarAccountLoaded(calendars.toMutableList())
                repository.getCallHandlingCalendars(account.userAccountId, account.phoneServiceId, false,
                        object : ICalendarDataSource.LoadDataListCallback<CallHandlingCalendar> {
                            override fun onDataListLoaded(_callHandlingCalendars: List<CallHandlingCalendar>) {
                                // Exact, case-sensitive match: only linkedStatus equal to
                                // "INACTIVE" is removed, and any other value is kept.
                                val callHandlingCalendars = _callHandlingCalendars.filter { it -> it.linkedStatus != "INACTIVE" }
                                val list = CallHandlingCalendarUtil.convertToLocalCallHandlingCalendar(calendars, callHandlingCalendars)
                                // Highest priority first, for example priorities 1, 3, 2 are shown
                                // as 3, 2, 1.
                                view?.onCallHandlingCalendarLoaded(list.sortedByDescending { it.priority }.toMutableList())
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
     * Same chain as the local load but with the remote flag and indicators. The account indicator
     * is turned off on either outcome, and the call-handling indicator is turned on only after
     * accounts arrive.
     */
    private fun getRemoteCallHandlingCalendars() {
        view?.showCalendarAccountLoadingIndicator(true)
        repository.getCalendarAccounts(account.userAccountId, true, object : ICalendarDataSource.LoadDataListCallback<CalendarAccount> {
            override fun onDataListLoaded(calendars: List<CalendarAccount>) {
                view?.showCalendarAccountLoadingIndicator(false)
                view?.onCalendarAccountLoaded(calendars.toMutableList())
                view?.showCallHandlingCalendarLoadingIndicator(true)
                repository.getCallHandlingCalendars(account.userAccountId, account.phoneServiceId, true,
                        object : ICalendarDataSource.LoadDataListCallback<CallHandlingCalendar> {
                            override fun onDataListLoaded(_callHandlingCalendars: List<CallHandlingCalendar>) {
                                view?.showCallHandlingCalendarLoadingIndicator(false)
                                val callHandlingCalendars = _callHandlingCalendars.filter { it -> it.linkedStatus != "INACTIVE" }
                                val list = CallHandlingCalendarUtil.convertToLocalCallHandlingCalendar(calendars, callHandlingCalendars)
                                view?.onCallHandlingCalendarLoaded(list.sortedByDescending { it.priority }.toMutableList())
                            }

                            override fun onError(error: String?) {
                                view?.showCallHandlingCalendarLoadingIndicator(false)
                                // Accounts were already delivered, but a failed call-handling
                                // fetch shows the empty view and passes the error on.
                                view?.showEmptyView()
                                view?.onError(error)
                            }

                        })
            }

            // The call-handling stage never starts here, so its indicator was never turned on and
            // needs no reset.
            override fun onError(error: String?) {
                view?.showCalendarAccountLoadingIndicator(false)
                view?.onError(error)
            }
        })
    }

    /**
     * Saves the calendar at priority `to` by building a full update request from the stored
     * Calendar and the local entry's fields, then reloads both lists remotely so the shown order
     * comes from the server.
     */
    override fun updateCalendarPriority(fromCalendar: LocalCallHandlingCalendar, to: Int,
                                        calendars: List<LocalCallHandlingCalendar>) {
        repository.getCalendar(fromCalendar.calendarId.toInt(), object : ICalendarRepository.GetLocalDataCallback<Calendar> {
            override fun onDataLoaded(calendar: Calendar) {
                if (calendar == null)
                    return

                // The request reuses the existing call-handling id; phoneServiceId is sent as a
                // string and forwardingInstruction as its enum name.
                val req = CallHandlingCalendarRequest()
                req.id = fromCalendar.callHandlingCalendarId.toInt()
                req.phoneServiceId = account.phoneServiceId.toString()
                req.calendar = calendar

                val callHandling = CallHandling()
                callHandling.forwardingInstruction = fromCalendar.forwardingInstruction.name
                callHandling.excuse = fromCalendar.excuse
                callHandling.priority = to
                req.callHandling = callHandling

                // Both statuses are forced to ACTIVE, so a priority change also marks the entry
                // active and linked.
                req.status = "ACTIVE"
                req.linkedStatus = "ACTIVE"

                // Turned off after the post-update reload succeeds or when the update itself
                // fails.
                view?.showCallHandlingCalendarLoadingIndicator(true)
                repository.updateCallHandlingCalendar(account.userAccountId,
                        fromCalendar.callHandlingCalendarId.toInt(), req,
                        object : ICalendarDataSource.GetDataCallback<CallHandlingCalendar> {
                            override fun onDataLoaded(result: CallHandlingCalendar) {
                                // The returned result is not used; both lists are fetched again so
                                // every item's priority reflects the server state.
                                repository.getCalendarAccounts(account.userAccountId, true, object : ICalendarDataSource.LoadDataListCallback<CalendarAccount> {
                                    override fun onDataListLoaded(calendars: List<CalendarAccount>) {
                                        view?.onCalendarAccountLoaded(calendars.toMutableList())
                                        repository.getCallHandlingCalendars(account.userAccountId, account.phoneServiceId, true,
                                                object : ICalendarDataSource.LoadDataListCallback<CallHandlingCalendar> {
                                                    override fun onDataListLoaded(result: List<CallHandlingCalendar>) {
                                                        view?.showCallHandlingCalendarLoadingIndicator(false)
                                                        val callHandlingCalendars = result.filter { it -> it.linkedStatus != "INACTIVE" }
                                                        val list = CallHandlingCalendarUtil.convertToLocalCallHandlingCalendar(calendars, callHandlingCalendars)
                                                        view?.onCallHandlingCalendarLoaded(list.sortedByDescending { it.priority }.toMutableList())
                                                    }

                                                    override fun onError(error: String?) {
                                                        view?.showLoadingIndicator(false)
                                                        view?.showEmptyView()
                                                        view?.onError(error)
                                                    }

                                                })
                                    }

                                    override fun onError(error: String?) {
                                        view?.showLoadingIndicator(false)
                                        view?.onError(error)
                                    }
                                })
                            }

                            // After a failed update, the locally stored list is shown again,
                            // replacing whatever order the view was displaying.
                            override fun onError(error: String) {
                                view?.showCallHandlingCalendarLoadingIndicator(false)
                                view?.onError(error)
                                getLocalCallHandlingCalendars()
                            }
                        })
            }

            // No indicator has been shown yet at this point, so a missing calendar simply leaves
            // the view as it is.
            override fun onDataNotAvailable() {
            }

        })
    }

    /**
     * Maps activity results to a refresh and a snackbar. Request codes and result codes that are
     * not listed are ignored. For example, request 99 with result 103 refreshes and shows the
     * deleted message.
     */
    override fun result(requestCode: Int, resultCode: Int) {
        when (requestCode) {
            // add/edit call handling calendar screen
            99 -> {
                when (resultCode) {
                    100 -> {
                        onRefresh()
                        view?.showSnackBar(R.string.call_handling_calendar_added)
                    }
                    102 -> {
                        onRefresh()
                        view?.showSnackBar(R.string.call_handling_calendar_updated)
                    }
                    103 -> {
                        onRefresh()
                        view?.showSnackBar(R.string.call_handling_calendar_deleted)
                    }
                }
            }
            // For requests 100 and 101, result 100 means added and result 101 refreshes without a
            // message. For example, request 101 with result 100 shows the added message.
            100, 101 -> {
                when (resultCode) {
                    100 -> {
                        onRefresh()
                        view?.showSnackBar(R.string.call_handling_calendar_added)
                    }
                    101 -> {
                        onRefresh()
                    }
                }
            }

        }
    }

    /**
     * Loads the stored call-handling calendar and then the local accounts, and opens the add/edit
     * screen with the account whose id matches the calendar's calendarAccountId.
     */
    override fun onItemClick(localCalendar: LocalCallHandlingCalendar) {
        repository.getCallHandlingCalendar(localCalendar.callHandlingCalendarId.toInt(),
            object : ICalendarRepository.GetLocalDataCallback<CallHandlingCalendar> {
                override fun onDataLoaded(result: CallHandlingCalendar) {
                    if (result == null)
                        return

                    repository.getCalendarAccounts(account.userAccountId, false, object : ICalendarDataSource.LoadDataListCallback<CalendarAccount> {
                        override fun onDataListLoaded(_calendarAccounts: List<CalendarAccount>) {
                            // first with a predicate throws NoSuchElementException if no account
                            // matches, including when result.calendar is null and no account id is
                            // null.
                            val calendarAccount = _calendarAccounts.first { it.id == result.calendar?.calendarAccountId }
                            view?.onAddEditCallHandlingCalendar(calendarAccount, result)
                        }

                        override fun onError(error: String?) {
                        }

                    })
                }

                override fun onDataNotAvailable() {
                }

            })
        repository.getCalendar(localCalendar.calendarId.toInt(), object : ICalendarRepository.GetLocalDataCallback<Calendar> {
            override fun onDataLoaded(result: Calendar) {
            }

            override fun onDataNotAvailable() {
            }

        })
    }

    /**
     * Deletes the account link remotely. On success it reloads remotely so the account and its
     * calendars drop out of the lists. The snackbar is shown while that reload is still running.
     */
    override fun unlinkCalendarAccount(calendarAccount: CalendarAccount) {
        view?.showLoadingIndicator(true)
        repository.deleteCalendarAccount(account.userAccountId, calendarAccount.id,
            object : ICalendarDataSource.GetDataCallback<Boolean> {
                override fun onDataLoaded(result: Boolean) {
                    view?.showLoadingIndicator(false)
                    getRemoteCallHandlingCalendars()
                    view?.showSnackBar(R.string.calendar_account_unlinked)
                }

                override fun onError(error: String) {
                    view?.showLoadingIndicator(false)
                    view?.onError(error)
                }

            })
    }

    /**
     * Passes to the callback the active calendars of active accounts that have no call-handling
     * entry yet. It passes null if either load fails and an empty list if none qualify. For
     * example, with an active account holding A (active), B (inactive) and C (active), where C is
     * already configured, the callback receives [A].
     */
    override fun getNonConfigurationCalendar(callback: ((List<Calendar>?)->Unit)) {
        repository.getCalendarAccounts(account.userAccountId, false, object : ICalendarDataSource.LoadDataListCallback<CalendarAccount> {
            override fun onDataListLoaded(calendarAccounts: List<CalendarAccount>) {
                val calendarStateList = ArrayList<Calendar>()
                calendarAccounts.forEach {
                    // Compared case-insensitively, so "Active" and "ACTIVE" both match; a null
                    // status skips the account or calendar.
                    if (it.status?.lowercase() == "active") {
                        it.calendars?.forEach { calendar ->
                            when(calendar.calendarStatus?.lowercase()){
                                "active" -> {
                                    calendarStateList.add(calendar)
                                }
                            }
                        }
                    }
                }
                repository.getCallHandlingCalendars(account.userAccountId, account.phoneServiceId, false,
                    object : ICalendarDataSource.LoadDataListCallback<CallHandlingCalendar> {
                        override fun onDataListLoaded(_callHandlingCalendars: List<CallHandlingCalendar>) {
                            // Entries linked as INACTIVE do not count as configured, so their
                            // calendars are offered again.
                            val local = _callHandlingCalendars.filter { it -> it.linkedStatus != "INACTIVE" }

                            // keep only calendars that have no call handling configured yet
                            val list = ArrayList<Calendar>()
                            calendarStateList.forEach { calendarState ->
                                val calendarId = local.none { it.calendarId == calendarState.id }
                                if (calendarId){
                                    list.add(calendarState)
                                }
                            }
                            callback(list)
                        }

                        override fun onError(error: String?) {
                            callback(null)
                        }

                    })

            }

            override fun onError(error: String?) {
                callback(null)
            }

        })
    }

    /**
     * Loads appointment calendars and passes them to the view; errors are dropped. The account
     * parameter shadows the presenter's own account, so the caller chooses which account is
     * queried.
     */
    override fun getAppointmentCalendars(
        context: Context,
        isRemote: Boolean,
        account: UserAccount,
        fetchAppointment: Boolean,
        startDate: String?,
        endDate: String?
    ) {
        // This local repository shadows the presenter's CalendarRepository, so the appointment
        // repository is used only within this method.
        val repository = Injection.provideAppointmentRepository(context)
        repository.getAppointmentCalendars(isRemote, account, fetchAppointment, startDate, endDate,
            object : AppointmentDataSource.GetDataCallBack<List<AppointmentCalendar>> {
                override fun onDataLoaded(value: List<AppointmentCalendar>) {
                    view?.onAppointmentCalendarsLoaded(value.toMutableList())
                }

                override fun onError(string: String) {
                }

            })
    }
}
