/*
 * Defines the two sides of the add-calendar-account screen. The presenter receives requests such
 * as loading providers, calendars and excuses, or linking and unlinking an account. The view
 * receives the results as callbacks and shows them.
 */
package th.co.velravo.rest.client.calendar.setting.account.addaccount

import de.miverix.android.calendars.data.ForwardingInstruction

import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView
import th.co.velravo.rest.model.calendar.CalendarAccount
import th.co.velravo.rest.model.calendar.Excuse
import th.co.velravo.rest.model.calendar.Provider
import th.co.velravo.rest.model.calendar.ProviderOAuthInfo

interface AddCalendarAccountContract {

    interface View : BaseView<AddCalendarAccountContract.Presenter?>{

        fun setLoadingIndicator(active: Boolean)

        fun showSnackBar(resId: Int)

        fun onError(error: String)

        fun showMessage(message: String)

        fun onLinkAccountSuccess(calendarAccountId: Int)

        fun onAccountAlreadyLinked(calendarAccountId: Int)

        fun onLinkAccountFailed()

        fun onCalendarProvidersLoaded(providers: List<Provider>)

        fun onExcusePhraseLoaded(excuses: List<Excuse>)

        fun onUnlinkCalendarAccountSuccess()

        fun onCalendarAccountLoaded(calendarAccount: CalendarAccount)

        fun onCreateCallHandlingCalendarSuccess()
    }

    interface Presenter : BasePresenter{

        fun fetchCalendarProviders()

        /**
         * Unlike the other requests, this one returns its answer through the lambda rather than a
         * view callback. The lambda may receive null.
         */
        fun getCalendarProviderLoginInfo(provider: Provider, callback : (providerOAuthInfo : ProviderOAuthInfo?) -> Unit)

        fun fetchCalendars()

        /**
         * The flag chooses the source of the excuses. The results come back through
         * onExcusePhraseLoaded.
         */
        fun getExcusePhrase(isRemote: Boolean)

        fun unlinkCalendarAccount(calendarAccount: CalendarAccount)

        fun getCalendars(calendarAccountId: Int)

        fun createCallHandlingCalendar(calendarAccount: CalendarAccount ,forwardingInstruction: ForwardingInstruction, excuse: String)

        fun validateStateTokenResult()

    }
}
