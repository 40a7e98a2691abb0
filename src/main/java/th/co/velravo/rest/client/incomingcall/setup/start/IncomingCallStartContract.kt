/*
 * Pairs a view and a presenter for setting up the incoming-call feature. The presenter loads
 * forwarding numbers, reachabilities and the incoming-call setting, then reports back through the
 * view's callbacks. Those callbacks cover loaded data, progress indicators and permission
 * problems. The view holds its presenter through BaseView.
 */
package th.co.velravo.rest.client.incomingcall.setup.start

import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView
import th.co.velravo.rest.client.incomingcall.data.model.IncomingCallSetting
import th.co.velravo.rest.model.callforwarding.CallForwardingNumber
import th.co.velravo.rest.model.callforwarding.PhoneContact
import th.co.velravo.rest.model.callforwarding.Reachability

interface IncomingCallStartContract {
    interface View : BaseView<Presenter> {
        fun setProgressBar(active: Boolean)
        fun setListDialogProgressBar(active: Boolean)
        fun onCallForwardDestinationsLoaded(
            callForwardingNumberList: List<CallForwardingNumber>
        )

        /**
         * The setting may be null, so implementations must handle a missing setting.
         */
        fun onIncomingCallSettingLoaded(incomingCallSetting: IncomingCallSetting?)
        fun resetCardWarning()
        fun onPermissionError()
        /**
         * Contacts may arrive as null rather than as an empty list.
         */
        fun onPhoneContactLoaded(contacts: List<PhoneContact>?)
        fun onForwardNumberIsEmpty()
    }

    interface Presenter : BasePresenter {
        fun getCallForwardingNumbers(isRemote: Boolean)
        /**
         * Returns the cached list without loading anything. The Boolean overload below fetches the
         * list and stores it through setReachabilities.
         */
        fun getReachabilities(): List<Reachability>
        fun getReachabilities(isRemote: Boolean)
        fun setReachabilities(reachabilities: List<Reachability>)
        fun getIncomingCallSetting()
        fun onSwitchSetting(isEnabled: Boolean)
        fun updateEnableForPreviewIncomingCall(isEnable: Boolean, callForwardingNumber: CallForwardingNumber)
    }
}
