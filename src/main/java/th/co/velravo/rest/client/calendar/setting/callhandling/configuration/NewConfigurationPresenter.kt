/*
 * Implements the configuration presenter on top of the calendar and excuse-phrase repositories.
 * getExcusePhrase loads phrases for the account's phone service and current language, falling back
 * once to a remote load when the local result is empty. createCallHandlingCalendar reads the
 * highest existing priority, queues one ACTIVE request per chosen calendar with consecutive
 * priorities above it, then sends them one at a time and reports success or the first error to the
 * view. fetchCalendars returns active calendars of active accounts, excluding those already linked
 * by a call-handling entry that is not inactive.
 */
package th.co.velravo.rest.client.calendar.setting.callhandling.configuration

import android.content.Context

import de.miverix.android.calendars.data.ForwardingInstruction
import de.miverix.android.settings.utils.LocaleHelper

import th.co.velravo.rest.client.calendar.excuse.data.ExcusePhraseRepository
import th.co.velravo.rest.client.calendar.excuse.data.ExcusePhraseDataSource
import th.co.velravo.rest.client.calendar.setting.account.CalendarAccountRemoteDataSource
import th.co.velravo.rest.client.calendar.setting.data.CalendarRepository
import th.co.velravo.rest.client.calendar.setting.data.ICalendarRepository
import th.co.velravo.rest.client.calendar.setting.data.source.remote.ICalendarDataSource
import th.co.velravo.rest.model.calendar.Calendar
import th.co.velravo.rest.model.calendar.CalendarAccount
import th.co.velravo.rest.model.calendar.CallHandling
import th.co.velravo.rest.model.calendar.CallHandlingCalendar
import th.co.velravo.rest.model.calendar.CallHandlingCalendarRequest
import th.co.velravo.rest.model.calendar.Excuse
import th.co.velravo.rest.model.useraccount.UserAccount

class NewConfigurationPresenter(
    internal val view: NewConfigurationContract.View?,
    private val context: Context,
    private val userAccount: UserAccount,
    private val repository: CalendarRepository,
    private val excusePhraseRepository: ExcusePhraseRepository
) : NewConfigurationContract.Presenter {

    private val remoteService by lazy {
        CalendarAccountRemoteDataSource.getInstance(context)
    }

    /**
     * Queue of pending creation requests shared between createCallHandlingCalendar, which fills
     * it, and doCreateCallHandlingCalendars, which treats index 0 as the next request to send.
     */
    private val callHandlingCalendars = mutableListOf<CallHandlingCalendarRequest>()

    init {
        // Registering on the view here lets the view call back into this presenter without
        // separate wiring.
        view?.presenter = this
    }

    override fun getExcusePhrase(isRemote: Boolean) {
        val phoneServiceId = userAccount.phoneServiceId
        val languageId = LocaleHelper.getLanguageId(LocaleHelper.getLanguage(context))
        excusePhraseRepository.getExcusePhrase(userAccount.userAccountId, phoneServiceId, languageId, isRemote,
            object : ExcusePhraseDataSource.LoadExcusessCallback<Excuse> {
                override fun onExcusesLoaded(result: List<Excuse>) {
                    // An empty local result triggers exactly one remote load; an empty remote
                    // result ends there, because isRemote is then true, and the view is not
                    // notified.
                    if (result.isEmpty()) {
                        if (!isRemote) {
                            getExcusePhrase(true)
                        }
                    } else {
                        view?.onExcusePhraseLoaded(result)
                    }
                }

                override fun onError(error: String?) {}
            }
        )
    }

    override fun createCallHandlingCalendar(
        calendars: List<Calendar>, forwardingInstruction: ForwardingInstruction, excuse: String
    ) {
        // Clears requests left from an earlier run that failed partway, so they are not sent
        // again.
        callHandlingCalendars.clear()
repository.getHighestCallHandingCalendarPriority(userAccount.phoneServiceId, object : ICalendarRepository.GetLocalDataCallback<Int> {
                override fun onDataLoaded(result: Int) {
                    // The loading indicator is shown only once the current highest priority is
                    // known.
                    view?.setLoadingIndicator(true)
                    calendars.forEachIndexed { index, calendar ->
                        val request: CallHandlingCalendarRequest
                        val calHandle: CallHandling

                        request = CallHandlingCalendarRequest()
                        request.phoneServiceId = userAccount.phoneServiceId.toString()

                        request.calendar = calendar

                        calHandle = CallHandling()
                        calHandle.forwardingInstruction = forwardingInstruction.name
                        calHandle.excuse = excuse
                        // Priorities continue after the current highest in selection order: with a
                        // highest of 3 and two calendars, indices 0 and 1 get 4 and 5.
                        calHandle.priority = result + 1 + index
                        request.callHandling = calHandle
                        request.status = "ACTIVE"
                        callHandlingCalendars.add(request)

                    }

                    // Runs once every request has been sent or one has failed; the indicator is
                    // hidden in both cases.
                    doCreateCallHandlingCalendars(userAccount) { success, error ->
                        view?.also {
                            it.setLoadingIndicator(false)
                            if (success) {
                                it.onCreateCallHandlingCalendarSuccess()
                            } else {
                                it.showMessage(error)
                            }
                        }
                    }
                }

                override fun onDataNotAvailable() {}
            })
    }

    // Creates the queued requests one after another, stopping at the first error.
    private fun doCreateCallHandlingCalendars(userAccount: UserAccount,
                                              callback: (Boolean, String?) -> Unit) {
        // An empty queue means every request succeeded, so an empty calendar list also reports
        // success at once.
        if (callHandlingCalendars.isEmpty()) {
            callback(true, null)
            return
        }

        val request = callHandlingCalendars[0]
        repository.createCallHandlingCalendar(userAccount.userAccountId, request, object :
            ICalendarDataSource.GetDataCallback<CallHandlingCalendar> {
            override fun onDataLoaded(data: CallHandlingCalendar) {
                // A request is removed only after the server confirms it; a failed one stays at
                // the front until the next createCallHandlingCalendar clears the queue.
                callHandlingCalendars.removeAt(0)
                doCreateCallHandlingCalendars(userAccount, callback)
            }

            override fun onError(error: String) {
                // Stops the chain here, so the requests behind the failed one are never sent.
                callback(false, error)
            }
        })
    }

    /**
     * Two chained loads, calendar accounts and then existing call-handling links, where a failure
     * in either yields null.
     */
    override fun fetchCalendars(callback: (List<Calendar>?) -> Unit) {
        repository.getCalendarAccounts(userAccount.userAccountId, false,
            object: ICalendarDataSource.LoadDataListCallback<CalendarAccount> {
                override fun onDataListLoaded(result: List<CalendarAccount>) {
                    val calendarsList = mutableListOf<Calendar>()
                    result.forEach { calendarAccount ->
                        if (calendarAccount.status?.lowercase() == "active") {
                            calendarAccount.calendars?.forEach { calendar ->
                                if (calendar.calendarStatus?.lowercase() == "active") {
                                    calendarsList.add(calendar)
                                }
                            }
                        }
                    }

                    repository.getCallHandlingCalendars(userAccount.userAccountId, userAccount.phoneServiceId, false,
                        object: ICalendarDataSource.LoadDataListCallback<CallHandlingCalendar> {
                            override fun onDataListLoaded(callHandlingCalendars: List<CallHandlingCalendar>) {
                                val filtered = callHandlingCalendars.filter {
                                    // An entry with a null linkedStatus passes this filter, so its
                                    // calendar still counts as already linked.
                                    it.linkedStatus?.lowercase() != "inactive"
                                }
                                val availableCalendars = mutableListOf<Calendar>()
                                calendarsList.forEach { calendar ->
                                    if (filtered.none { it.calendarId == calendar.id }) {
                                        availableCalendars.add(calendar)
                                    }
                                }

                                callback(availableCalendars)
                            }

                            override fun onError(error: String?) {
                                callback(null)
                            }
                        }
                    )
                }

                override fun onError(error: String?) {
                    callback(null)
                }
            }
        )
    }

    /**
     * Nothing is loaded on start; work begins only when the view calls one of the methods above.
     */
    override fun start() {}
}
