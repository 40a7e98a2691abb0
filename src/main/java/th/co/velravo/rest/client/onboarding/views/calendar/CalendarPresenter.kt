/*
 * Drives the calendar onboarding screen by turning view requests into asynchronous repository and
 * remote calls and reporting each result back through the nullable view, usually switching its
 * loading indicator on before a call and off in each callback. Linking a provider account takes
 * two steps: getCalendarProviderLoginInfo stores the state token and chosen provider, and
 * validateStateTokenResult later uses both to read the link outcome. Creating call handling
 * calendars fills a shared request queue and then drains it one request at a time. Other methods
 * load accounts, providers, excuse phrases and call handling calendars, combining account and call
 * handling lists where both are needed.
 */
package th.co.velravo.rest.client.onboarding.views.calendar

import android.annotation.SuppressLint
import android.content.Context

import de.miverix.android.calendars.data.ForwardingInstruction
import de.miverix.android.settings.utils.LocaleHelper

import th.co.velravo.rest.client.calendar.excuse.data.ExcusePhraseRepository
import th.co.velravo.rest.client.calendar.excuse.data.ExcusePhraseDataSource
import th.co.velravo.rest.client.calendar.setting.account.CalendarAccountRemoteDataSource
import th.co.velravo.rest.client.calendar.setting.data.CalendarRepository
import th.co.velravo.rest.client.calendar.setting.data.ICalendarRepository
import th.co.velravo.rest.client.calendar.setting.data.source.remote.ICalendarDataSource
import th.co.velravo.rest.client.calendar.setting.model.LocalCallHandlingCalendar
import th.co.velravo.rest.client.calendar.CallHandlingCalendarUtil
import th.co.velravo.rest.model.calendar.CalendarAccount
import th.co.velravo.rest.model.calendar.CallHandling
import th.co.velravo.rest.model.calendar.CallHandlingCalendar
import th.co.velravo.rest.model.calendar.CallHandlingCalendarRequest
import th.co.velravo.rest.model.calendar.Excuse
import th.co.velravo.rest.model.calendar.IExcusePhrase
import th.co.velravo.rest.model.calendar.Provider
import th.co.velravo.rest.model.calendar.ProviderOAuthInfo
import th.co.velravo.rest.model.calendar.StateTokenResult
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * The presenter registers itself with the view at construction, so it must be created after the
 * view can accept it; repository and calendarRepository are separate constructor arguments and are
 * used by different methods.
 */
class CalendarPresenter(
        private val view: CalendarContract.View?,
        @SuppressLint("StaticFieldLeak")
        private val context: Context,
        private val userAccount: UserAccount,
        private val repository: CalendarRepository,
        private val excusePhraseRepository: ExcusePhraseRepository,
        private val calendarRepository: CalendarRepository
) : CalendarContract.Presenter {

    /**
     * Set only when provider OAuth info loads successfully; while it stays null,
     * validateStateTokenResult does nothing.
     */
    private var mStateToken: String? = null
    /**
     * Chooses which "linked" snackbar validateStateTokenResult shows; if it is null, no snackbar
     * is shown on success.
     */
    private var selectedProvider: Provider? = null

    /**
     * Resolved on first use, so the remote data source is not fetched until a provider or state
     * token call is made.
     */
    private val remoteService by lazy {
        CalendarAccountRemoteDataSource.getInstance(context)
    }

    /**
     * Shared queue filled by createCallHandlingCalendar and drained from the front by
     * doCreateCallHandlingCalendars; after a failure the unsent requests stay here until the next
     * createCallHandlingCalendar clears them.
     */
    private val callHandlingCalendars = mutableListOf<CallHandlingCalendarRequest>()

    init {
        view?.presenter = this
    }

    private fun processGoogleLoginURL(clientId: String, stateToken: String, callbackURI: String): String {
        // Appends the response type, client id and state token to the callback URI; the result is
        // placed last in the URL as the redirect_uri value.
        val redirectURI = "$callbackURI&response_type=code&client_id=$clientId&state=$stateToken&flowName=GeneralOAuthFlow"
        // Builds the authorization URL with fixed URL-encoded scopes, offline access and an
        // account chooser prompt.
        return "https://accounts.google.com/o/oauth2/v2/auth/oauthchooseaccount" +
                "?scope=https%3A%2F%2Fwww.googleapis.com%2Fauth%2Fuserinfo.profile" +
                "%20https%3A%2F%2Fwww.googleapis.com%2Fauth%2Fuserinfo.email" +
                "%20https%3A%2F%2Fwww.googleapis.com%2Fauth%2Fcalendar.readonly" +
                "%20https%3A%2F%2Fwww.googleapis.com%2Fauth%2Fcalendar.events" +
                "&access_type=offline" +
                "&include_granted_scopes=true" +
                "&prompt=select_account" +
                "&redirect_uri=$redirectURI"
    }

    override fun start() {

    }

    override fun validateStateTokenResult() {
        // Without a state token from an earlier getCalendarProviderLoginInfo call there is nothing
        // to check, so the view is left as it is.
        val stateToken = mStateToken ?: return
        view?.setLoadingIndicator(true)
        remoteService.getStateTokenResult(userAccount.userAccountId, stateToken, object : ICalendarDataSource.GetDataCallback<StateTokenResult> {
            override fun onDataLoaded(result: StateTokenResult) {
                view?.setLoadingIndicator(false)

                // Result strings other than the four listed change nothing beyond clearing the
                // loading indicator; "IN_PROGRESS" is handled the same way.
                when (result.result) {
                    "SUCCESS" -> {
                        selectedProvider?.let {
                            when (it.name) {
                                "O365" -> {
                                    view?.showSnackBar(de.miverix.android.R.string.calendar_account_microsoft_linked)
                                }
                                "GOOGLE" -> {
                                    view?.showSnackBar(de.miverix.android.R.string.calendar_account_google_linked)
                                }
                                else -> {
                                    view?.showSnackBar(de.miverix.android.R.string.calendar_account_linked)
                                }
                            }
                        }
                        // The view is told about the new account only when the server returns an
                        // id.
                        result.calendarAccountId?.let {
                            view?.onLinkAccountSuccess(it.toInt())
                        }
                    }
                    "ALREADY_LINKED" -> {
                        view?.showSnackBar(de.miverix.android.R.string.calendar_account_was_already_linked)
                        result.calendarAccountId?.let {
                            view?.onAccountAlreadyLinked(it.toInt())
                        }
                    }
                    "IN_PROGRESS" -> {
                    }
                    "REVOKE_IN_PROGRESS" -> {
                        view?.onLinkAccountFailed()
                    }
                }
            }

            override fun onError(error: String) {
                view?.setLoadingIndicator(false)
                view?.onError(error)
            }
        })
    }

    override fun getCalendars(calendarAccountId: Int?, isLinked: Boolean) {
        view?.setLoadingIndicator(true)

        repository.getCalendarAccounts(userAccount.userAccountId, true, object : ICalendarDataSource.LoadDataListCallback<CalendarAccount> {
            override fun onDataListLoaded(calendars: List<CalendarAccount>) {
                view?.setLoadingIndicator(false)

                // Counts every account that is not "SELFHOSTED", so the count can include types
                // other than Google and O365.
                val accessibleCalendar = calendars.filter {
                    it.type != "SELFHOSTED"
                }
                val createdCalendarAccountCount = accessibleCalendar.size

                val googleAndO365Calendars = calendars.filter {
                    it.type == "GOOGLE" || it.type == "O365"
                }
                // When several Google or O365 accounts exist, only the one whose id equals
                // calendarAccountId is reported, with true as the last argument. If none matches
                // or the id is null, the view gets no account callback, though the loading
                // indicator is already off. Example: GOOGLE id 1, O365 id 2 and SELFHOSTED id 3
                // with calendarAccountId 2 reports the O365 account with a count of 2.
                if (googleAndO365Calendars.size > 1) {
                    googleAndO365Calendars.find {
                        it.id == calendarAccountId
                    }?.let {
                        view?.onCalendarAccountLoaded(it, createdCalendarAccountCount, isLinked, true)
                    }
                } else {
                    // With exactly one Google or O365 account it is reported with false; with none
                    // the view gets null and the count of non-self-hosted accounts.
                    if (googleAndO365Calendars.isNotEmpty()) {
                        val googleAndO365Calendar = googleAndO365Calendars[0]
                        googleAndO365Calendar?.let {
                            view?.onCalendarAccountLoaded(googleAndO365Calendar, createdCalendarAccountCount, isLinked, false)
                        }
                    } else {
                        view?.onCalendarAccountLoaded(null, createdCalendarAccountCount, isLinked, false)
                    }
                }
            }

            override fun onError(error: String?) {
                view?.setLoadingIndicator(false)
                view?.onError(error)
            }
        })
    }

    override fun unlinkCalendarAccount(calendarAccount: CalendarAccount) {
        view?.setLoadingIndicator(true)
        repository.deleteCalendarAccount(userAccount.userAccountId, calendarAccount.id, object : ICalendarDataSource.GetDataCallback<Boolean> {
            // The returned Boolean is not checked; any successful callback counts as an unlink.
            override fun onDataLoaded(result: Boolean) {
                view?.setLoadingIndicator(false)
                view?.onUnlinkCalendarAccountSuccess()
            }

            override fun onError(error: String) {
                view?.setLoadingIndicator(false)
                view?.onError(error)
            }

        })
    }

    override fun createCallHandlingCalendar(calendarAccount: CalendarAccount, forwardingInstruction: ForwardingInstruction, excuse: String) {
        // Clears requests left over from an earlier failed run so they are not sent again.
        callHandlingCalendars.clear()
        val activeCalendars = calendarAccount.calendars?.filter {
            // Status is compared in lower case, so "ACTIVE" and "Active" both qualify; a null
            // calendar list leaves activeCalendars null.
            it.calendarStatus?.lowercase() == "active"
        }
        repository.getHighestCallHandingCalendarPriority(userAccount.phoneServiceId.toInt(),
                object : ICalendarRepository.GetLocalDataCallback<Int> {
                    override fun onDataLoaded(result: Int) {
                        // The loading indicator turns on only after the highest priority is known;
                        // if it is unavailable, nothing further happens and the view gets no
                        // callback.
                        view?.setLoadingIndicator(true)
                        activeCalendars?.forEachIndexed { index, calendar ->
                            val callHandlingCalendarRequest = CallHandlingCalendarRequest()
                            callHandlingCalendarRequest.phoneServiceId = userAccount.phoneServiceId.toString()
                            callHandlingCalendarRequest.calendar = calendar
                            val callHandling = CallHandling()
                            callHandling.forwardingInstruction = forwardingInstruction.name
                            callHandling.excuse = excuse
                            // Gives each new calendar a priority above the current highest, in
                            // list order: with a highest priority of 3 and two active calendars,
                            // they get 4 and 5.
                            callHandling.priority = (result + (index + 1))
                            callHandlingCalendarRequest.callHandling = callHandling
                            callHandlingCalendarRequest.status = "ACTIVE"
                            callHandlingCalendars.add(callHandlingCalendarRequest)
                        }

                        // With no active calendars the queue is empty, so this reports success at
                        // once without a network call.
                        doCreateCallHandlingCalendars(userAccount) { successful, errorMessage ->
                            view?.setLoadingIndicator(false)
                            if (successful) {
                                view?.onCreateCallHandlingCalendarSuccess()
                            } else {
                                view?.showMessage(errorMessage)
                            }
                        }
                    }

                    override fun onDataNotAvailable() {

                    }
                })
    }

    // Sends the queued requests one at a time, stopping at the first error.
    @SuppressLint("CheckResult")
    private fun doCreateCallHandlingCalendars(account: UserAccount, callback: (successful: Boolean, errorMessage: String?) -> Unit) {
        // An empty queue ends the chain successfully, which also happens after the last request
        // has been removed.
        if (callHandlingCalendars.isEmpty()) {
            callback(true, null)
        } else {
            val callHandlingCalendarRequest = callHandlingCalendars[0]
            repository.createCallHandlingCalendar(account.userAccountId, callHandlingCalendarRequest,
                    object : ICalendarDataSource.GetDataCallback<CallHandlingCalendar> {
                        override fun onDataLoaded(result: CallHandlingCalendar) {
                            // The head is removed only after the server accepts it, and the next
                            // request is sent from this callback, so requests go out strictly in
                            // order and never overlap.
                            callHandlingCalendars.removeAt(0)
                            doCreateCallHandlingCalendars(account, callback)
                        }

                        override fun onError(error: String) {
                            // Stops the chain; the failed request and those after it remain
                            // queued.
                            callback(false, error)
                        }
                    })
        }
    }

    override fun fetchCalendarProviders() {
        view?.setLoadingIndicator(true)
        remoteService.getProviders(userAccount.userAccountId, userAccount.brandId, object : ICalendarDataSource.LoadDataListCallback<Provider> {
            override fun onDataListLoaded(result: List<Provider>) {
                view?.setLoadingIndicator(false)
                view?.onCalendarProvidersLoaded(result)
            }

            override fun onError(error: String?) {
                view?.setLoadingIndicator(false)
                // Provider load errors go to showMessage rather than onError, unlike the account
                // methods.
                view?.showMessage(error)
            }
        })
    }

    override fun getCalendarProviderLoginInfo(provider: Provider, callback: (providerOAuthInfo: ProviderOAuthInfo?) -> Unit) {
        view?.setLoadingIndicator(true)
        remoteService.getProviderOAuthInfo(userAccount.userAccountId, provider.id,
                object : ICalendarDataSource.GetDataCallback<ProviderOAuthInfo> {
                    override fun onDataLoaded(result: ProviderOAuthInfo) {
                        // Stores the state token and provider for validateStateTokenResult, which
                        // runs once the user returns from the provider login.
                        mStateToken = result.stateToken
                        selectedProvider = provider

                        view?.setLoadingIndicator(false)
                        callback(result)
                    }

                    override fun onError(error: String) {
                        view?.setLoadingIndicator(false)
                        view?.showMessage(error)
                        // The caller still gets a callback on failure, with null, after the
                        // message is shown.
                        callback(null)
                    }
                })
    }

    override fun getExcusePhrase(isRemote: Boolean) {
        // The excuse phrases are requested with the language id of the app's current language.
        val locale = LocaleHelper.getLanguage(context)
        val localeId = LocaleHelper.getLanguageId(locale)
        excusePhraseRepository.getExcusePhrase(userAccount.userAccountId, userAccount.phoneServiceId, localeId,
                isRemote, object : ExcusePhraseDataSource.LoadExcusessCallback<Excuse> {
            override fun onExcusesLoaded(alIExcusePhrase: List<Excuse>) {
                // An empty local result triggers exactly one remote request; an empty remote
                // result ends the chain without any view callback.
                if (alIExcusePhrase.isEmpty()) {
                    if (!isRemote) {
                        getExcusePhrase(true)
                    }
                } else {
                    view?.onExcusePhraseLoaded(alIExcusePhrase)
                }
            }

            override fun onError(error: String?) {
                // Errors go to the view without changing the loading indicator, which this method
                // never sets.
                this@CalendarPresenter.view?.onError(error)
            }
        })
    }

    override fun checkShareCloudCalendar(account: UserAccount, callback: (hasCloudCalendar: Boolean, isCloudShared: Boolean) -> Unit) {
        // The account list and the call handling list are loaded one after another because the
        // conversion below needs both.
        calendarRepository.getCalendarAccounts(account.userAccountId, false, object : ICalendarDataSource.LoadDataListCallback<CalendarAccount> {
            override fun onDataListLoaded(calendars: List<CalendarAccount>) {
                calendarRepository.getCallHandlingCalendars(account.userAccountId, account.phoneServiceId,
                        false, object : ICalendarDataSource.LoadDataListCallback<CallHandlingCalendar> {
                    override fun onDataListLoaded(result: List<CallHandlingCalendar>) {
                        val callHandlingCalendar = result.filter {
                            // Calendars whose linked status is "INACTIVE" are dropped before
                            // conversion and cannot count as shared.
                            it.linkedStatus != "INACTIVE"
                        }
                        val localCallHandlingCalendars = CallHandlingCalendarUtil.convertToLocalCallHandlingCalendar(calendars, callHandlingCalendar)

                        // hasCloudCalendar looks at every account, while isCloudShared only looks
                        // at converted call handling calendars, so a Google account with no active
                        // call handling calendar gives (true, false).
                        val hasCloudCalendar = calendars.any {
                            it.type == "GOOGLE" || it.type == "O365"
                        }
                        val isCloudShared = localCallHandlingCalendars.any {
                            it.type == "GOOGLE" || it.type == "O365"
                        }

                        callback(hasCloudCalendar, isCloudShared)
                    }

                    // On either error the view is told and the callback is never invoked.
                    override fun onError(error: String?) {
                        this@CalendarPresenter.view?.onError(error)
                    }
                })
            }

            override fun onError(error: String?) {
                this@CalendarPresenter.view?.onError(error)
            }
        })
    }

    override fun getCallHandlingCalendars(account: UserAccount, calendarId: Int, callback: (callHandlingCalendar: LocalCallHandlingCalendar?) -> Unit) {
        calendarRepository.getCalendarAccounts(account.userAccountId, true, object : ICalendarDataSource.LoadDataListCallback<CalendarAccount> {
            override fun onDataListLoaded(calendars: List<CalendarAccount>) {
                calendarRepository.getCallHandlingCalendars(account.userAccountId, account.phoneServiceId,
                        true, object : ICalendarDataSource.LoadDataListCallback<CallHandlingCalendar> {
                    override fun onDataListLoaded(result: List<CallHandlingCalendar>) {
                        val callHandlingCalendar = result.filter {
                            it.linkedStatus != "INACTIVE"
                        }
                        val localCallHandlingCalendars = CallHandlingCalendarUtil.convertToLocalCallHandlingCalendar(calendars, callHandlingCalendar)

                        // Matches by comparing the calendar id as a string and passes null when no
                        // calendar matches; on error the callback is not called.
                        callback(localCallHandlingCalendars.find { it.calendarId == calendarId.toString() })
                    }

                    override fun onError(error: String?) {
                        this@CalendarPresenter.view?.onError(error)
                    }
                })
            }

            override fun onError(error: String?) {
                this@CalendarPresenter.view?.onError(error)
            }
        })
    }

}
