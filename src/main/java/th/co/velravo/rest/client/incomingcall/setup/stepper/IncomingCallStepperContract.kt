/*
 * Declares the view and presenter interfaces of the incoming-call setup stepper, pairing a view
 * that shows progress and loaded number lists with a presenter that loads and saves the setting.
 * The isRemote flags and the callbacks are passed to implementations that are not in this file.
 */
package th.co.velravo.rest.client.incomingcall.setup.stepper

import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView
import th.co.velravo.rest.model.callforwarding.CallForwardingNumber
import th.co.velravo.rest.model.callforwarding.Reachability
import th.co.velravo.rest.model.phoneservice.SecretaryNumber

interface IncomingCallStepperContract {

    interface View: BaseView<Presenter>{
        fun setProgressBar(active: Boolean)
        /**
         * Lets the view react separately when there are no secretary numbers, instead of getting
         * an empty list.
         */
        fun onNotHaveSecretaryNumbers()
        fun onLoadedCallForwardingNumbers(callForwardingNumberList: List<CallForwardingNumber>)
        fun onLoadedSecretaryNumber(secretaryNumberList: List<SecretaryNumber>)
    }

    interface Presenter: BasePresenter{
        fun getReachabilities(isRemote: Boolean)
        fun getCallForwardingNumbers(isRemote: Boolean)
        fun loadData(isRemote: Boolean)
        /**
         * The result comes back through the Boolean callback instead of a return value, so it can
         * be delivered after the call returns.
         */
        fun checkSavedSetting(callback: (Boolean) -> Unit)
        fun saveIncomingCallSetting(callback: (Boolean) -> Unit)
        var reachabilities: List<Reachability>
        /**
         * True or false for whether the given name clashes with an entry in the reachabilities
         * list.
         */
        fun checkNameDuplicateWithReachabilities(name: String): Boolean
        fun updateEnableForPreviewIncomingCall(isEnable: Boolean ,callForwardingNumber : CallForwardingNumber)
    }
}
