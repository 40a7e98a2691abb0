/*
 * Implements IInstructionRepository over two sources. Excuse phrases come from a shared
 * AgendaMessageLoader through an update listener, and call handling updates go to
 * InstructionService as RxJava requests. The callbacks from getExcusePhraseList are stored in
 * fields, so one listener forwards loader events to whichever caller asked last. disposeEvent
 * clears the pending subscriptions and the stored callbacks.
 */
package th.co.velravo.rest.client.calendar.instruction.data

import android.content.Context
import de.miverix.android.callinstruction.db.AgendaMessageLoader_
import de.miverix.android.callinstruction.model.AgendaMessage
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import th.co.velravo.rest.client.utils.APIErrorMessageHandler
import th.co.velravo.rest.core.ServiceGenerator
import th.co.velravo.rest.model.instruction.DefaultCallHandlingRequest
import th.co.velravo.rest.model.phoneservice.DefaultCallHandling
import th.co.velravo.rest.service.instruction.InstructionService

class InstructionRepository(private val context: Context) : IInstructionRepository {

    private var composite = CompositeDisposable()
    private val agendaMessageLoader by lazy { AgendaMessageLoader_.getInstance_(context) }
    /**
     * Set on the first call, so later calls only swap the stored callbacks and do not register the
     * listener again.
     */
    private var excusePhraseListenerAdded = false
    private var excusePhraseOnSuccess: ((List<AgendaMessage>) -> Unit)? = null
    private var excusePhraseOnError: (() -> Unit)? = null

    private val errorMessageHandler by lazy {
        APIErrorMessageHandler.getInstance(context)
    }

    override fun getExcusePhraseList(
        onSuccess: (List<AgendaMessage>) -> Unit,
        onError: () -> Unit
    ) {
        excusePhraseOnSuccess = onSuccess
        excusePhraseOnError = onError
        if (!excusePhraseListenerAdded) {
            excusePhraseListenerAdded = true
            agendaMessageLoader.addUpdateListener { event ->
                when (event.type) {
                    "EXCUSE_PHARSE_FILTER_LOADED" -> {
                        // Event types other than these two fall through the when and are ignored.
                        @Suppress("UNCHECKED_CAST")
                        excusePhraseOnSuccess?.invoke(event.data as List<AgendaMessage>)
                    }
                    "EXCUSE_PHARSE_ERROR_LOADED" -> {
                        excusePhraseOnError?.invoke()
                    }
                }
            }
        }
        // Starts a fetch on every call; results arrive through the listener, not as a return
        // value.
        agendaMessageLoader.fetchExcusePhrase()
    }

    override fun updateDefaultCallHandling(
        userAccountId: Int,
        phoneServiceId: Int,
        defaultCallHandling: DefaultCallHandling,
        callback: IInstructionRepository.UpdateDataCallback
    ) {
        val instructionService =
            ServiceGenerator.createService(
                context,
                InstructionService::class.java,
                userAccountId.toString()
            )

        composite.add(
            instructionService.updateDefaultInstruction(
                phoneServiceId,
                DefaultCallHandlingRequest(defaultCallHandling)
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    callback.onDataUpdated(it)
                }, {
                    // Errors reach the caller as a message string that the handler builds from
                    // this class's simple name and the throwable.
                    callback.onError(
                        errorMessageHandler.genericServiceErrorMessageHandler(
                            javaClass.simpleName,
                            it
                        )
                    )
                })
        )
    }

    override fun disposeEvent() {
        // clear disposes pending requests but keeps the composite usable for later calls; the
        // loader listener stays registered and simply has no callbacks to forward to.
        composite.clear()
        excusePhraseOnSuccess = null
        excusePhraseOnError = null
    }
}
