/*
 * Declares the View and Presenter pair for the reachable-numbers screen. The presenter loads,
 * deletes, reorders and updates call forwarding numbers, their preview setting and their
 * reachabilities. The view receives the loaded lists, the incoming call setting, completion
 * signals and errors. The View is typed over a nullable Presenter, so an implementation may hold
 * no presenter.
 */
package th.co.velravo.rest.client.settings.forwardingcalls.numberwecanreach

import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView
import th.co.velravo.rest.client.incomingcall.data.model.IncomingCallSetting
import th.co.velravo.rest.model.callforwarding.CallForwardingNumber
import th.co.velravo.rest.model.callforwarding.Reachability

interface PhoneNumberWeCanReachContract {
    interface View : BaseView<Presenter?> {

        //  show/hide progress bar
        fun setLoadingIndicator(active: Boolean)

        // Update the list view
        fun onCallForwardingNumberLoaded(callForwardingNumbers: List<CallForwardingNumber>)

        // Deleted callForwardingNumber
        fun onCallForwardingNumberDeleted()

        // error occurred
        fun onError(errorMessage: String?)

        fun showSnackBar(message: String?)

        fun onIncomingCallSettingLoaded(incomingCallSetting: IncomingCallSetting?)

        fun onCallForwardingOrderingUpdated()

    }

    interface Presenter : BasePresenter {
        // load the phone-number-we-can-reach-data
        fun getCallForwardingNumbers(isRemote: Boolean)

        // delete callForwardingNumber
        fun deleteCallForwardingNumber(callForwardingNumber: CallForwardingNumber)

        // enable/disable for preview incoming call of callForwardingNumber
        fun updateEnableForPreviewIncomingCall(isEnable: Boolean, callForwardingNumber: CallForwardingNumber)

        // update the reachability of callForwardingNumber
        fun updateReachability(callForwardingNumber: CallForwardingNumber)

        // load the reachabilities
        fun getReachabilities(isRemote: Boolean)

        /**
         * Declared as a var holding a MutableList, so callers through the interface can replace
         * the list or change its contents.
         */
        var reachabilities: MutableList<Reachability>

        /**
         * Takes the moved item's from and to indexes together with the list those indexes refer
         * to.
         */
        fun sortingOrder(from: Int, to: Int, numbers: List<CallForwardingNumber>)
    }
}
