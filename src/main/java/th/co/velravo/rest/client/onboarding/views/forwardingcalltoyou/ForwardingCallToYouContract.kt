/*
 * Defines the view and presenter pair for listing and deleting call forwarding numbers: the
 * presenter loads or deletes numbers, and the view receives progress state, loaded lists, a
 * deletion notice, snackbar text and errors.
 */
package th.co.velravo.rest.client.onboarding.views.forwardingcalltoyou

import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView
import th.co.velravo.rest.model.callforwarding.CallForwardingNumber

interface ForwardingCallToYouContract {

    interface View : BaseView<Presenter?> {

        fun setProgressBar(active: Boolean)

        fun showSnackBar(message: String?)

        fun onLoadedCallForwardingNumbers(callForwardingNumberList: List<CallForwardingNumber>)

        fun onCallForwardingNumberDeleted()

        fun onError(message: String?)
    }

    interface Presenter : BasePresenter {

        fun getCallForwardingNumbers(isRemote: Boolean)

        fun deleteCallForwardingNumber(callForwardingNumber: CallForwardingNumber)
    }
}
