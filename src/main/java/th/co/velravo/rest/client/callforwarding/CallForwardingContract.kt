/*
 * Defines the two sides of the call-forwarding screen. The view receives loading state, lists,
 * errors and reachability results, while the presenter loads, reorders, deletes and flags
 * forwarding numbers. Several presenter calls answer through a callback instead of the view.
 */
package th.co.velravo.rest.client.callforwarding

import android.content.Context
import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView
import th.co.velravo.rest.model.callforwarding.CallForwardingNumber
import th.co.velravo.rest.model.callforwarding.Reachability
import th.co.velravo.rest.model.useraccount.UserAccount

interface CallForwardingContract {
    interface View : BaseView<Presenter> {
        fun setLoadingIndicator(active: Boolean)

        fun onCallForwardingNumberLoaded(callForwardingNumbers: List<CallForwardingNumber>)

        fun onError(message: String)

        fun showCallForwardingEmptyView()

        fun onUpdatedReachability(result: Reachability)
    }

    interface Presenter : BasePresenter{

        var reachabilities : List<Reachability>

        fun getAllReachabilities()

        fun getCallForwardingNumbers(context: Context?)

        /**
         * from and to are indices into numbers, which must hold both; the entries' order values
         * are rewritten in place.
         */
        fun sortingOrder(from: Int, to: Int, numbers: List<CallForwardingNumber>)

        /**
         * The default lets callers reload without a context, and the presenter ignores the context
         * anyway.
         */
        fun loadAllEntries(context: Context? = null)

        fun disposeEvent()

        fun saveForwardDestination(context: Context, account: UserAccount, callForwardingNumber: CallForwardingNumber)

        fun checkSaveOrRemoveForwardDestination(context: Context, account: UserAccount, callForwardingNumber: CallForwardingNumber, callback: (Boolean) -> Unit)

        /**
         * The callback receives a count, or 0 on error.
         */
        fun checkSizeIncomingCallNumber(context: Context, account: UserAccount, callback: (Int) -> Unit)

        fun getCheckBoxVisible(context: Context, account: UserAccount, callback: (Boolean) -> Unit)

        fun removeForwardDestination(context: Context, account: UserAccount, callForwardingNumber: CallForwardingNumber)

        fun unAssignFromForwardingNumber(callForwardingId: Int, reachabilityId: Int)
    }
}
