/*
 * Defines how a day-view screen and its presenter talk to each other. The View only receives
 * results: loaded call-handling events, the default call handling, errors, and loading or
 * interaction state. The Presenter loads, prioritises and updates those events for a given date
 * and user account.
 */
package th.co.velravo.rest.client.calendar.dayview

import de.miverix.android.calendars.data.IEvent
import org.joda.time.DateTime
import th.co.velravo.rest.client.calendar.weekview.TimelineEvent
import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView
import th.co.velravo.rest.model.calendar.CallHandlingCalendarEvent
import th.co.velravo.rest.model.phoneservice.DefaultCallHandling
import th.co.velravo.rest.model.useraccount.UserAccount

interface DayViewContract {

    /**
     * The generic argument is a nullable Presenter type.
     */
    interface View : BaseView<Presenter?> {

        fun showLoadingIndicator(active: Boolean)

        fun onCallHandlingEventsLoaded(calendars: List<CallHandlingCalendarEvent>, dateTime: DateTime)

        fun onDefaultCallHandlingLoaded(defaultCallHandling: DefaultCallHandling)

        fun onError(error: String)

        fun reloadData()

        fun setUserInteractionEnabled(enable: Boolean)
    }

    interface Presenter : BasePresenter {

        fun getDefaultCallHandling(isRemote: Boolean)

        /**
         * Unlike the loaders below, this returns its events directly instead of reporting them
         * through the View.
         */
        fun getWeekViewEvents(dateTime: DateTime): List<CallHandlingCalendarEvent>

        fun getCallHandlingCalendarsEvents(dateTime: DateTime, isRemote: Boolean, isReloadLocallyData: Boolean)

        fun onAccountChanged(account: UserAccount)

        fun setEventTopPriority(event: IEvent)

        /**
         * Only priorityStep is nullable, so callers may leave the step unset.
         */
        fun updateCallHandlingEvent(
            event: CallHandlingCalendarEvent,
            currentDateTime: DateTime,
            setToHighestPriority: Boolean,
            priorityStep: Int?
        )

        fun getDayEvents(dateTime: DateTime): List<TimelineEvent>

        fun disposeEvent()

        /**
         * Returns nothing; its answer is delivered only through the callback.
         */
        fun hasGoogleAccountLinked(userAccountId: Int, callback: (hasLinked: Boolean) -> Unit)
    }

}
