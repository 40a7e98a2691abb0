/*
 * Pairs the view and presenter of the add/edit call-handling calendar screen. The presenter saves,
 * deletes and loads excuse phrases, and the view receives loading state, result codes, errors and
 * phrase suggestions.
 */
package th.co.velravo.rest.client.calendar.instruction.calendar

import th.co.velravo.rest.client.calendar.instruction.model.InstructionData
import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView
import th.co.velravo.rest.model.calendar.CallHandlingCalendar
import th.co.velravo.rest.model.calendar.Excuse

interface AddEditCallHandlingCalendarContract {
    interface View : BaseView<Presenter?> {
        fun setLoadingIndicator(active: Boolean)
        fun onAddEditCalendarCallHandling(result: Int)
        fun onError(message: String?)
        fun setExcuseSuggestionAdapter(messageList: List<Excuse>)
    }

    interface Presenter : BasePresenter {
        /**
         * The flag defaults to null, so callers may leave it out.
         */
        fun updateCallHandlingCalendar(callHandlingCalendar: CallHandlingCalendar, instruction: InstructionData, deleteOverlapping: Boolean? = null)
        fun getExcusePhraseList()
        fun deleteCallHandlingCalendar(callHandlingCalendar: CallHandlingCalendar)
    }
}
