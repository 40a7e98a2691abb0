/*
 * Defines the repository contract for loading excuse phrases and updating a phone service's
 * default call handling, plus disposeEvent to stop pending results.
 */
package th.co.velravo.rest.client.calendar.instruction.data

import de.miverix.android.callinstruction.model.AgendaMessage
import th.co.velravo.rest.model.phoneservice.DefaultCallHandling
import th.co.velravo.rest.model.phoneservice.PhoneService

interface IInstructionRepository {

    /**
     * Receives the result of updateDefaultCallHandling, either the updated PhoneService or an
     * error text.
     */
    interface UpdateDataCallback {
        fun onDataUpdated(result: PhoneService)
        fun onError(error: String)
    }

    fun getExcusePhraseList(
        onSuccess: (List<AgendaMessage>) -> Unit,
        onError: () -> Unit
    )

    fun updateDefaultCallHandling(
        userAccountId: Int,
        phoneServiceId: Int,
        defaultCallHandling: DefaultCallHandling,
        callback: UpdateDataCallback
    )

    fun disposeEvent()
}
