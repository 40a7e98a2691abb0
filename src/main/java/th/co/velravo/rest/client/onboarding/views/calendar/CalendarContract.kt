/*
 * Defines the contract between the calendar onboarding screen and its presenter. The presenter
 * loads calendar providers, calendar accounts, excuse phrases and call-handling calendars, and
 * links or unlinks accounts. It reports results either through the View callbacks or through
 * lambdas that the caller passes in.
 */
package th.co.velravo.rest.client.onboarding.views.calendar

import de.miverix.android.calendars.data.ForwardingInstruction
import th.co.velravo.rest.client.calendar.setting.model.LocalCallHandlingCalendar
import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView
import th.co.velravo.rest.model.calendar.CalendarAccount
import th.co.velravo.rest.model.calendar.Excuse
import th.co.velravo.rest.model.calendar.Provider
import th.co.velravo.rest.model.calendar.ProviderOAuthInfo
import th.co.velravo.rest.model.useraccount.UserAccount

interface CalendarContract {

    interface View : BaseView<Presenter?> {
        fun setLoadingIndicator(active: Boolean)

        fun showMessage(message: String?)

        fun showSnackBar(resId: Int)

        fun onCalendarProvidersLoaded(providers: List<Provider>)

        /**
         * Receives the loaded account, which may be null, together with a count and two flags
         * computed by the presenter.
         */
        fun onCalendarAccountLoaded(calendarAccount: CalendarAccount?, sizeWithoutSelfHost: Int, isLinked: Boolean, isMoreThanOne: Boolean)

        fun onLinkAccountSuccess(calendarAccountId: Int)

        fun onLinkAccountFailed()

        fun onAccountAlreadyLinked(calendarAccountId: Int)

        fun onUnlinkCalendarAccountSuccess()

        fun onError(error: String?)

        fun onExcusePhraseLoaded(excuses: List<Excuse>)

        fun onCreateCallHandlingCalendarSuccess()


    }

    interface Presenter : BasePresenter {

        fun getCalendars(calendarAccountId: Int?, isLinked: Boolean)

        fun fetchCalendarProviders()

        /**
         * Delivers the provider's OAuth info through the callback instead of a return value; the
         * callback may receive null.
         */
        fun getCalendarProviderLoginInfo(provider: Provider, callback: (providerOAuthInfo: ProviderOAuthInfo?) -> Unit)

        fun unlinkCalendarAccount(calendarAccount: CalendarAccount)

        fun getCallHandlingCalendars(account: UserAccount, calendarAccountId: Int, callback: (calendar: LocalCallHandlingCalendar?) -> Unit)

        /**
         * This method has no callback parameter, so its outcome reaches the caller only through
         * View methods such as onCreateCallHandlingCalendarSuccess.
         */
        fun createCallHandlingCalendar(calendarAccount: CalendarAccount, forwardingInstruction: ForwardingInstruction, excuse: String)

        fun getExcusePhrase(isRemote: Boolean)

        fun validateStateTokenResult()

        /**
         * The callback carries two booleans, a loading state and an outcome.
         */
        fun checkShareCloudCalendar(account: UserAccount, callback: (isLoading: Boolean, isSuccess: Boolean) -> Unit)
    }
}
