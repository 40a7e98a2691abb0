/*
 * Defines the two sides of the number-entry screen: the presenter takes requests to create,
 * update, delete and load entries, and the view receives loading state, results, errors and
 * duplicate-name notices through callbacks.
 */
package th.co.velravo.rest.client.settings.forwardingcalls.numberwecanreachentry

import android.content.ContentResolver

import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView
import th.co.velravo.rest.model.callforwarding.CallForwardingNumber
import th.co.velravo.rest.model.callforwarding.Reachability
import th.co.velravo.rest.model.useraccount.UserAccount

interface PhoneNumberWeCanReachEntryContract {
    interface View: BaseView<Presenter?> {
        fun setLoadingIndicator(active : Boolean)
        fun showMessage(message : String?)
        fun onCallForwardingLoaded(callForwardingNumberList: List<CallForwardingNumber>)
        fun onPhoneNumberSuggestionListLoaded(reachabilityList: List<Reachability>)
        fun onCallForwardingCreated(callForwardingNumber: CallForwardingNumber)
        fun onCallForwardingUpdated(reachability: Reachability)
        fun onCallForwardingDeleted()
        fun onReachabilityListLoaded(reachabilityList: List<Reachability>)
        fun onError(errorMessage: String?)
        /**
         * Receives a reachability list alongside the duplicate-name notice.
         */
        fun onNameDuplicated(result: List<Reachability>)
    }
    interface Presenter : BasePresenter {
        fun createPhoneNumberSuggestionList(contentResolver: ContentResolver)
        fun createCallForwardingNumber(callForwarding: CallForwardingNumber)
        fun updateCallForwardingNumber(callForwarding: CallForwardingNumber)
        fun deleteCallForwardingNumber(callForwarding: CallForwardingNumber)
        /**
         * isRemote selects whether the reachability list for the given account is requested
         * remotely.
         */
        fun getReachabilityList(account: UserAccount, isRemote: Boolean)
        /**
         * Unlike the other presenter methods, this one returns its answer directly instead of
         * through a view callback.
         */
        fun hasDuplicatedReachabilityName(name: String): Boolean
    }
}
