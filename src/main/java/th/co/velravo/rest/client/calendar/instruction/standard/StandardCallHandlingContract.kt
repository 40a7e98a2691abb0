/*
 * Defines the two sides of the standard call-handling screen: the presenter loads and saves the
 * default call handling and the excuse phrases and reacts to account changes, while the view
 * receives the loaded data, the loading and refresh states, the save confirmation and error
 * messages.
 */
package th.co.velravo.rest.client.calendar.instruction.standard

import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView
import th.co.velravo.rest.model.calendar.Excuse
import th.co.velravo.rest.model.phoneservice.DefaultCallHandling
import th.co.velravo.rest.model.useraccount.UserAccount

interface StandardCallHandlingContract {

    interface View : BaseView<Presenter>{

        fun onDefaultCallHandlingLoaded(defaultCallHandling: DefaultCallHandling)

        fun setExcuseSuggestionAdapter( messageList:List<Excuse>)

        fun setLoadingIndicator(active: Boolean)

        fun setSwipeRefreshing(active: Boolean)

        fun onInstructionSaved()

        fun onError(message: String?)
    }

    interface Presenter: BasePresenter {

        fun getDefaultInstruction()

        fun getExcusePhraseList()

        fun updateDefaultInstruction(defaultCallHandling: DefaultCallHandling)

        fun onAccountChanged(account: UserAccount)
    }
}
