/*
 * Does the edit screen's server work: loading excuse phrases, updating a call-handling calendar
 * and deleting it, all through repository callbacks. Each operation turns the view's loading
 * indicator on before its request and reports back through the view, whose presenter field is set
 * to this instance at construction. A successful update or delete makes the view close with the
 * edit or delete result code.
 */
package th.co.velravo.rest.client.calendar.instruction.calendar

import th.co.velravo.rest.model.calendar.Excuse
import android.content.Context

import de.miverix.android.R
import de.miverix.android.calendars.data.ForwardingInstruction

import okhttp3.ResponseBody

import th.co.velravo.rest.client.calendar.excuse.data.ExcusePhraseRepository
import th.co.velravo.rest.client.calendar.excuse.data.ExcusePhraseDataSource
import th.co.velravo.rest.client.calendar.instruction.model.InstructionData
import th.co.velravo.rest.client.calendar.setting.data.CalendarRepository
import th.co.velravo.rest.client.calendar.setting.data.source.remote.ICalendarDataSource
import th.co.velravo.rest.model.calendar.CallHandling
import th.co.velravo.rest.model.calendar.CallHandlingCalendar
import th.co.velravo.rest.model.calendar.CallHandlingCalendarRequest
import th.co.velravo.rest.model.useraccount.UserAccount

class AddEditCallHandlingCalendarPresenter
    (val view: AddEditCallHandlingCalendarContract.View?,
     val context: Context,
     val userAccount: UserAccount,
     private val excusePhraseRepository: ExcusePhraseRepository,
     private val calendarRepository: CalendarRepository) : AddEditCallHandlingCalendarContract.Presenter {

    // Guards start so the excuse phrases load once per presenter instance, however often the view
    // resumes.
    var isFirstLoaded: Boolean = false

    init {
        view?.presenter = this
    }

    override fun start() {
        if (!isFirstLoaded) {
            isFirstLoaded = true
            getExcusePhraseList()
        }
    }

    override fun updateCallHandlingCalendar(callHandlingCalendar: CallHandlingCalendar, instruction: InstructionData,
                                            deleteOverlapping: Boolean?) {
        // The request copies the id, phone service id and linked calendar from the existing record
        // and keeps its priority. Only the excuse and the forwarding instruction come from the
        // form.
        val callHandlingCalendarRequest = CallHandlingCalendarRequest()
        callHandlingCalendarRequest.id = callHandlingCalendar.id
        callHandlingCalendarRequest.phoneServiceId = callHandlingCalendar.phoneServiceId.toString()
        callHandlingCalendarRequest.calendar = callHandlingCalendar.calendar

        val callHandling = CallHandling()
        // A missing excuse or instruction type is sent as an empty string. The instruction type is
        // sent by its enum name.
        callHandling.excuse = instruction.excuse ?: ""
        val instructionType: ForwardingInstruction? = instruction.instructionType
        callHandling.forwardingInstruction = instructionType?.name ?: ""
        val priority = callHandlingCalendar.priority
        callHandling.priority = priority
        callHandlingCalendarRequest.callHandling = callHandling

        // Every update sends both statuses as ACTIVE, whatever the record held before.
        callHandlingCalendarRequest.status = "ACTIVE"
        callHandlingCalendarRequest.linkedStatus = "ACTIVE"

        view?.setLoadingIndicator(true)
        calendarRepository.updateCallHandlingCalendar(userAccount.userAccountId,
                callHandlingCalendar.id, callHandlingCalendarRequest,
                object: ICalendarDataSource.GetDataCallback<CallHandlingCalendar> {
                    override fun onDataLoaded(callHandlingCalendar: CallHandlingCalendar) {
                        view?.setLoadingIndicator(false)
                        view?.onAddEditCalendarCallHandling(AddEditCallHandlingCalendarFragment.EDIT_CALLHANDLING_CALENDAR_RESULT)
                    }

                    override fun onError(error: String) {
                        view?.setLoadingIndicator(false)
                        // The server's error text is replaced here by a fixed localized message,
                        // while delete errors below pass the server text through.
                        view?.onError(context.getString(R.string.call_handling_calendar_change_failed))
                    }
                }
        )
    }

    override fun deleteCallHandlingCalendar(callHandlingCalendar: CallHandlingCalendar) {
        view?.setLoadingIndicator(true)
        calendarRepository.deleteCallHandlingCalendar(userAccount.userAccountId,
                callHandlingCalendar.id,
                object: ICalendarDataSource.GetDataCallback<ResponseBody> {
                    override fun onDataLoaded(data: ResponseBody) {
                        view?.setLoadingIndicator(false)
                        view?.onAddEditCalendarCallHandling(AddEditCallHandlingCalendarFragment.DELETE_CALLHANDLING_CALENDAR_RESULT)
                    }

                    override fun onError(error: String) {
                        view?.setLoadingIndicator(false)
                        view?.onError(error)
                    }
                }
        )
    }

    override fun getExcusePhraseList() {
        val id = userAccount.phoneServiceId
        // brand_id must hold an integer string, because toInt throws NumberFormatException
        // otherwise.
        val brandId = context.resources.getString(R.string.brand_id);

        // The indicator is turned on once for both requests below and turned off only by the
        // second request's callbacks. The first request's result or failure never clears it.
        view?.setLoadingIndicator(true)

        excusePhraseRepository.getExcusePhrase(userAccount.userAccountId, id, brandId.toInt(), false, object : ExcusePhraseDataSource.LoadExcusessCallback<Excuse> {
            override fun onExcusesLoaded(excuses: List<Excuse>) {
                view?.setExcuseSuggestionAdapter(excuses)
            }

            override fun onError(error: String?) {

            }

        })

        // Same request with the flag set to true. Both callbacks set the suggestion adapter, so
        // whichever list arrives last is the one shown.
        excusePhraseRepository.getExcusePhrase(userAccount.userAccountId, userAccount.phoneServiceId, brandId.toInt(), true, object : ExcusePhraseDataSource.LoadExcusessCallback<Excuse> {
            override fun onExcusesLoaded(excuses: List<Excuse>) {
                view?.setLoadingIndicator(false)
                view?.setExcuseSuggestionAdapter(excuses)
            }

            override fun onError(error: String?) {
                view?.setLoadingIndicator(false)
            }

        })
    }

}
