/*
 * Defines the contract between the add/edit call handling event screen and its presenter. The
 * presenter loads calendars, excuse phrases and the default call handling, and creates, updates,
 * deletes or moves events. It reports back through the View callbacks for loading, saving, errors
 * and loaded data.
 */
package th.co.velravo.rest.client.calendar.instruction.event

import th.co.velravo.rest.client.calendar.setting.model.LocalCallHandlingCalendar
import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView
import th.co.velravo.rest.model.calendar.CallHandlingCalendarEvent
import th.co.velravo.rest.model.calendar.Excuse
import th.co.velravo.rest.model.phoneservice.DefaultCallHandling
import th.co.velravo.rest.model.useraccount.UserAccount

interface AddEditCallHandlingEventContract {
    interface View : BaseView<Presenter> {
        fun setLoadingIndicator(active: Boolean)
        fun setSwipeRefreshing(active: Boolean)
        fun onInstructionSaved()
        fun onError(message: String?)

        fun setCallHandlingCalendarAdapter(calendars : List<LocalCallHandlingCalendar>)
        fun setExcuseSuggestionAdapter(messageList : List<Excuse>)
        fun onDefaultCallHandlingLoaded(defaultCallHandling : DefaultCallHandling)
    }

    interface Presenter : BasePresenter {
        fun onAccountChanged(account : UserAccount)
        /**
         * isForceLoadLocal defaults to false, so callers may leave it out.
         */
        fun getCallHandlingCalendarList(isForceLoadLocal: Boolean = false)
        fun getExcusePhraseList()
        fun createCallHandlingEvent(event: CallHandlingCalendarEvent)
        /**
         * priorityStep is nullable, matching the optional step the activity forwards to the
         * fragment.
         */
        fun updateCallHandlingEvent(event: CallHandlingCalendarEvent, eventId: String, priorityStep: Int?)
        fun getDefaultCallHandling(isRemote: Boolean)

        fun deleteCallHandlingEvent(event: CallHandlingCalendarEvent)

        /**
         * A move takes the event, its id and the source and target calendar ids as separate
         * arguments.
         */
        fun moveCallHandlingEvent(event: CallHandlingCalendarEvent, eventId: String
                                  , fromCallHandlingCalendarId: Int, toCallHandlingCalendarId: Int)
    }
}
