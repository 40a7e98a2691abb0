/*
 * Drives the add-calendar-account screen: it runs the provider OAuth link flow, loads and unlinks
 * accounts, and turns an account's active calendars into call-handling entries, reporting outcomes
 * back through the nullable view. Requests go either to the repository or to a lazily obtained
 * remote data source, and the loading indicator turned on before a request is turned off again
 * when it ends. Linking is stateful: getCalendarProviderLoginInfo stores the state token and
 * chosen provider, and validateStateTokenResult does nothing until that has succeeded. Creating
 * call handling fills a shared request queue that a recursive helper drains one server call at a
 * time.
 */
package th.co.velravo.rest.client.calendar.setting.account.addaccount

import th.co.velravo.rest.model.calendar.Excuse
import android.content.Context

import de.miverix.android.R
import de.miverix.android.calendars.data.ForwardingInstruction
import de.miverix.android.settings.utils.LocaleHelper

import java.util.Locale

import th.co.velravo.rest.client.calendar.excuse.data.ExcusePhraseRepository
import th.co.velravo.rest.client.calendar.excuse.data.ExcusePhraseDataSource
import th.co.velravo.rest.client.calendar.setting.account.CalendarAccountRemoteDataSource
import th.co.velravo.rest.client.calendar.setting.data.CalendarRepository
import th.co.velravo.rest.client.calendar.setting.data.ICalendarRepository
import th.co.velravo.rest.client.calendar.setting.data.source.remote.ICalendarDataSource
import th.co.velravo.rest.model.calendar.CalendarAccount
import th.co.velravo.rest.model.calendar.CallHandling
import th.co.velravo.rest.model.calendar.CallHandlingCalendar
import th.co.velravo.rest.model.calendar.CallHandlingCalendarRequest
import th.co.velravo.rest.model.calendar.Provider
import th.co.velravo.rest.model.calendar.ProviderOAuthInfo
import th.co.velravo.rest.model.calendar.StateTokenResult
import th.co.velravo.rest.model.useraccount.UserAccount

class AddCalendarAccountPresenter(internal val view: AddCalendarAccountContract.View?,
                                  private val context: Context,
                                  private val userAccount: UserAccount,
                                  private val repository: CalendarRepository,
                                  private val excusePhraseRepository: ExcusePhraseRepository)
    : AddCalendarAccountContract.Presenter {

    /**
     * Obtained on first use, so the remote data source is not fetched unless a provider, OAuth or
     * state-token request is made.
     */
    private val remoteService by lazy { CalendarAccountRemoteDataSource.getInstance(context) }

    /**
     * State token from the last successful getCalendarProviderLoginInfo; while it is null,
     * validateStateTokenResult returns without any request.
     */
    private var mStateToken: String? = null
    /**
     * Provider stored by that same call; it only selects which linked-account snackbar is shown.
     */
    private var selectedProvider: Provider? = null
    /**
     * Queue of pending call-handling requests, filled by createCallHandlingCalendar and consumed
     * from the front by doCreateCallHandlingCalendars.
     */
    private var callHandlingCalendars = mutableListOf<CallHandlingCalendarRequest>()

    /**
     * Registers itself as the view's presenter; with a null view this and every later view call is
     * skipped by the safe calls.
     */
    init {
        view?.presenter = this
    }

    /**
     * The callback URI goes in unencoded, followed by the response type, client id, state and flow
     * name joined with '&'. For example, callbackUri X gives
     * ...&redirect_uri=X&response_type=code&client_id=..., so those pairs read as separate query
     * parameters of the final URL.
     */
    private fun processGoogleLoginURL(clientId: String, stateToken: String, callbackUri: String): String {
        val googleLoginUrl = "https://accounts.google.com/o/oauth2/v2/auth/oauthchooseaccount"
        // Kept already percent-encoded, so it is inserted as is.
        val scopes = "https%3A%2F%2Fwww.googleapis.com%2Fauth%2Fuserinfo.profile%20https%3A%2F%2Fwww.googleapis.com%2Fauth%2Fuserinfo.email%20https%3A%2F%2Fwww.googleapis.com%2Fauth%2Fcalendar.readonly%20https%3A%2F%2Fwww.googleapis.com%2Fauth%2Fcalendar.events"
        var loginUrl = callbackUri + "&response_type=code&client_id=" + clientId + "&state=" + stateToken + "&flowName=GeneralOAuthFlow"
        loginUrl = "$googleLoginUrl?scope=$scopes&access_type=offline&include_granted_scopes=true&prompt=select_account&redirect_uri=$loginUrl"
        return loginUrl
    }

    override fun start() {
    }

    override fun validateStateTokenResult() {
        val stateToken = mStateToken ?: return
        view?.setLoadingIndicator(true)
        // The stored token is checked on the server for this user, and the returned result string
        // decides which view callback runs.
        remoteService.getStateTokenResult(userAccount.userAccountId, stateToken, object : ICalendarDataSource.GetDataCallback<StateTokenResult> {
            override fun onDataLoaded(result: StateTokenResult) {
                view?.setLoadingIndicator(false)
                result.result?.let {
                    // Only SUCCESS makes isSuccess true. IN_PROGRESS and unknown values give false
                    // with no message and no view callback. ALREADY_LINKED shows a snackbar and is
                    // handled again below.
                    val isSuccess = when (it) {
                        "SUCCESS" -> {
                            // Inside this let, it is the provider; the outer it, the result
                            // string, is used again in the ALREADY_LINKED check below. A null
                            // provider skips the snackbar, but the link still counts as success.
                            selectedProvider?.let {
                                when (it.name) {
                                    "O365" -> {
                                        //Office 365 Calendar
                                        view?.showSnackBar(R.string.calendar_account_microsoft_linked)
                                    }
                                    "GOOGLE" -> {
                                        view?.showSnackBar(R.string.calendar_account_google_linked)
                                    }
                                    else -> {
                                        view?.showSnackBar(R.string.calendar_account_linked)
                                    }
                                }
                            }
                            true
                        }
                        "IN_PROGRESS" -> {
                            false
                        }
                        "ALREADY_LINKED" -> {
                            view?.showSnackBar(R.string.calendar_account_was_already_linked)
                            false
                        }
                        "REVOKE_IN_PROGRESS" -> {
                            view?.onLinkAccountFailed()
                            // The enclosing let is inline, so this return leaves onDataLoaded
                            // entirely and skips the success and already-linked handling below.
                            return
                        }
                        else -> {
                            false
                        }
                    }
                    if (isSuccess) {
                        // The id is converted with toInt before it is passed on; a null id means
                        // no success callback even though the snackbar was shown.
                        result.calendarAccountId?.let { view?.onLinkAccountSuccess(it.toInt()) }
                    } else if (it == "ALREADY_LINKED") {
                        result.calendarAccountId?.let { view?.onAccountAlreadyLinked(it.toInt()) }
                    }
                }
            }

            override fun onError(error: String) {
                view?.setLoadingIndicator(false)
                view?.showMessage(error.orEmpty())
            }
        })
    }

    override fun fetchCalendars() {
        view?.setLoadingIndicator(true)
        // Call-handling calendars are requested only after the account list arrives. The indicator
        // stays on across both requests and is turned off when the second one ends, and an error
        // in either step goes to onError.
        repository.getCalendarAccounts(userAccount.userAccountId, true, object : ICalendarDataSource.LoadDataListCallback<CalendarAccount> {
            override fun onDataListLoaded(calendars: List<CalendarAccount>) {
                repository.getCallHandlingCalendars(userAccount.userAccountId, userAccount.phoneServiceId, true, object : ICalendarDataSource.LoadDataListCallback<CallHandlingCalendar> {
                    override fun onDataListLoaded(result: List<CallHandlingCalendar>) {
                        view?.setLoadingIndicator(false)
                    }

                    override fun onError(error: String?) {
                        view?.setLoadingIndicator(false)
                        view?.onError(error.orEmpty())
                    }
                })
            }

            override fun onError(error: String?) {
                view?.setLoadingIndicator(false)
                view?.onError(error.orEmpty())
            }
        })
    }

    override fun getCalendars(calendarAccountId: Int) {
        view?.setLoadingIndicator(true)
        repository.getCalendarAccounts(userAccount.userAccountId, true, object : ICalendarDataSource.LoadDataListCallback<CalendarAccount> {
            override fun onDataListLoaded(calendars: List<CalendarAccount>) {
                view?.setLoadingIndicator(false)
                // Linear search for the first account with a matching id; with no match the
                // indicator is hidden but the view receives no account.
                for (calendarAccount in calendars) {
                    if (calendarAccount.id == calendarAccountId) {
                        view?.onCalendarAccountLoaded(calendarAccount)
                        break
                    }
                }
            }

            override fun onError(error: String?) {
                view?.setLoadingIndicator(false)
                view?.onError(error.orEmpty())
            }
        })
    }

    override fun unlinkCalendarAccount(calendarAccount: CalendarAccount) {
        view?.setLoadingIndicator(true)
        repository.deleteCalendarAccount(userAccount.userAccountId, calendarAccount.id, object : ICalendarDataSource.GetDataCallback<Boolean> {
            // The view is told of success whenever a result arrives, whatever the Boolean value.
            override fun onDataLoaded(result: Boolean) {
                view?.setLoadingIndicator(false)
                view?.onUnlinkCalendarAccountSuccess()
            }

            override fun onError(error: String) {
                view?.setLoadingIndicator(false)
                view?.onError(error.orEmpty())
            }
        })
    }

    override fun createCallHandlingCalendar(calendarAccount: CalendarAccount, forwardingInstruction: ForwardingInstruction, excuse: String) {
        // Status is lowercased with Locale.ROOT, so ACTIVE and Active both match; a null calendars
        // list leaves activeCalendars null.
        val activeCalendars = calendarAccount.calendars?.filter {
            val status = it.calendarStatus?.lowercase(Locale.ROOT)
            status == "active"
        }
        // Cleared up front so that requests left over from an earlier failed run are not sent
        // again.
        callHandlingCalendars.clear()
        repository.getHighestCallHandingCalendarPriority(userAccount.phoneServiceId, object : ICalendarRepository.GetLocalDataCallback<Int> {
            override fun onDataLoaded(result: Int) {
                view?.setLoadingIndicator(true)
                activeCalendars?.forEachIndexed { index, calendar ->
                    val callHandlingCalendarRequest = CallHandlingCalendarRequest()
                    callHandlingCalendarRequest.phoneServiceId = userAccount.phoneServiceId.toString()
                    callHandlingCalendarRequest.calendar = calendar
                    val callHandling = CallHandling()
                    callHandling.forwardingInstruction = forwardingInstruction.name
                    callHandling.excuse = excuse
                    // Priorities continue after the current highest, in list order: with a highest
                    // of 3 and two active calendars, they get 4 and 5.
                    callHandling.priority = result + index + 1
                    callHandlingCalendarRequest.callHandling = callHandling
                    callHandlingCalendarRequest.status = "ACTIVE"
                    callHandlingCalendars.add(callHandlingCalendarRequest)
                }
                // With no active calendars the queue is empty, and success is reported at once
                // without any server call.
                doCreateCallHandlingCalendars(userAccount) { success, error ->
                    view?.setLoadingIndicator(false)
                    if (success) {
                        view?.onCreateCallHandlingCalendarSuccess()
                    } else {
                        view?.showMessage(error.orEmpty())
                    }
                }
            }

            // Without a highest priority nothing is queued or sent, and the view gets no callback.
            override fun onDataNotAvailable() {}
        })
    }

    /**
     * Sends the head of the queue, removes it only after the server accepts it, then recurses for
     * the next, so requests go out one at a time and in order. The first error stops the chain and
     * leaves the failed and remaining requests queued. The callback runs once, either when the
     * queue is empty or at the first error.
     */
    private fun doCreateCallHandlingCalendars(userAccount: UserAccount, callback: (isSuccess: Boolean, error: String?) -> Unit) {
        if (callHandlingCalendars.isEmpty()) {
            callback(true, null)
            return
        }
        val callHandlingCalendarRequest = callHandlingCalendars[0]
        repository.createCallHandlingCalendar(userAccount.userAccountId, callHandlingCalendarRequest, object : ICalendarDataSource.GetDataCallback<CallHandlingCalendar> {
            override fun onDataLoaded(result: CallHandlingCalendar) {
                callHandlingCalendars.removeAt(0)
                doCreateCallHandlingCalendars(userAccount, callback)
            }

            override fun onError(error: String) {
                callback(false, error)
            }
        })
    }

    override fun fetchCalendarProviders() {
        view?.setLoadingIndicator(true)
        // Providers are listed for this user's brand and passed to the view as received.
        remoteService.getProviders(userAccount.userAccountId, userAccount.brandId, object : ICalendarDataSource.LoadDataListCallback<Provider> {
            override fun onDataListLoaded(result: List<Provider>) {
                view?.setLoadingIndicator(false)
                view?.onCalendarProvidersLoaded(result)
            }

            override fun onError(error: String?) {
                view?.setLoadingIndicator(false)
                view?.showMessage(error.orEmpty())
            }
        })
    }

    /**
     * On success the state token and provider are stored for validateStateTokenResult before the
     * caller receives the OAuth info. On error the message is shown, the caller gets null, and any
     * earlier token stays in place.
     */
    override fun getCalendarProviderLoginInfo(provider: Provider, callback: (provider: ProviderOAuthInfo?) -> Unit) {
        view?.setLoadingIndicator(true)
        remoteService.getProviderOAuthInfo(userAccount.userAccountId, provider.id, object : ICalendarDataSource.GetDataCallback<ProviderOAuthInfo> {
            override fun onDataLoaded(result: ProviderOAuthInfo) {
                mStateToken = result.stateToken
                selectedProvider = provider
                view?.setLoadingIndicator(false)
                callback(result)
            }

            override fun onError(error: String) {
                view?.setLoadingIndicator(false)
                view?.showMessage(error.orEmpty())
                callback(null)
            }
        })
    }

    override fun getExcusePhrase(isRemote: Boolean) {
        val phoneSerivceId = userAccount.phoneServiceId
        // The language id is derived from the language LocaleHelper reports for this context.
        val languageId = LocaleHelper.getLanguageId(LocaleHelper.getLanguage(context))
        excusePhraseRepository.getExcusePhrase(userAccount.userAccountId, phoneSerivceId, languageId, isRemote, object : ExcusePhraseDataSource.LoadExcusessCallback<Excuse> {
            override fun onExcusesLoaded(result: List<Excuse>) {
                // An empty local result triggers one remote retry, while an empty remote result
                // ends silently, so the recursion goes at most one level deep.
                if (result.isEmpty()) {
                    if (!isRemote) {
                        // Nothing cached locally, fall back to the remote source
                        getExcusePhrase(true)
                    }
                } else {
                    view?.onExcusePhraseLoaded(result)
                }
            }

            override fun onError(error: String?) {

            }
        })
    }
}
