/*
 * Sets the contract between the incoming-call onboarding screen and its presenter: the presenter
 * loads call forwarding and secretary numbers and saves the setting, then reports back through the
 * view's callbacks.
 */
package th.co.velravo.rest.client.onboarding.views.incomingcall

import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView
import th.co.velravo.rest.model.callforwarding.CallForwardingNumber
import th.co.velravo.rest.model.phoneservice.SecretaryNumber

interface IncomingCallContract {
    interface View : BaseView<Presenter?> {
        fun showMessage(message: String)
        fun setProgressBar(active: Boolean)
        fun onLoadedCallForwardingNumbers(callForwardingNumberList: List<CallForwardingNumber>)
        fun onEmergencyNumberCreated()
        fun onSecretaryNumberIsEmpty()
        fun onLoadedSecretaryNumber(secretaryNumberList: List<SecretaryNumber>)
    }

    interface Presenter : BasePresenter {
        fun getCallForwardingNumbers(isRemote: Boolean)
        fun getSecretaryNumbers(isRemote: Boolean)
        /**
         * Unlike the loaders, these two return their outcome through the lambda and not through
         * View methods.
         */
        fun checkEnabled(callback: (Boolean) -> Unit)
        fun saveIncomingCallSetting(callback: (Boolean) -> Unit)
        fun updateEnableForPreviewIncomingCall(callForwardingNumber: CallForwardingNumber)
    }
}
