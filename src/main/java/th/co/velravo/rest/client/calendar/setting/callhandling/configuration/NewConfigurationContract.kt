/*
 * Defines the view and presenter pair for creating call-handling calendars: the view receives
 * loading state, messages, success and loaded excuse phrases, and the presenter loads excuses,
 * fetches selectable calendars and submits the creation.
 */
package th.co.velravo.rest.client.calendar.setting.callhandling.configuration

import de.miverix.android.calendars.data.ForwardingInstruction

import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView
import th.co.velravo.rest.model.calendar.Calendar
import th.co.velravo.rest.model.calendar.Excuse

interface NewConfigurationContract {

    interface View : BaseView<Presenter?> {
        fun setLoadingIndicator(active: Boolean)
        fun showMessage(message: String?)
        fun onCreateCallHandlingCalendarSuccess()
        fun onExcusePhraseLoaded(excuses: List<Excuse>)
        fun onError(error: String)
    }

    interface Presenter : BasePresenter {
        /**
         * isRemote picks the source; the presenter retries remotely when a local load comes back
         * empty.
         */
        fun getExcusePhrase(isRemote: Boolean)
        fun createCallHandlingCalendar(calendars: List<Calendar>, forwardingInstruction: ForwardingInstruction, excuse: String)
        /**
         * The presenter passes null on any load failure and a possibly empty list on success.
         */
        fun fetchCalendars(callback: (List<Calendar>?) -> Unit)
    }
}
