/*
 * Defines the model-view-presenter contract for the entry screen: View lists what the screen must
 * show, such as loading, suggestions, errors and the results of create, update and unassign, and
 * Presenter lists the actions the screen can request. Several presenter methods take the current
 * call-forwarding numbers and reachabilities as arguments.
 */
package th.co.velravo.rest.client.callforwarding.entry

import android.content.ContentResolver
import android.content.Context
import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView
import th.co.velravo.rest.model.callforwarding.CallForwardingNumber
import th.co.velravo.rest.model.callforwarding.PhoneContact
import th.co.velravo.rest.model.callforwarding.Reachability

interface CallForwardingEntryContract {

    interface View : BaseView<CallForwardingEntryContract.Presenter> {
        fun showLoadingIndicator(active: Boolean)

        fun onSuggestionLoaded(filteredContacts: MutableList<PhoneContact>?)

        fun onCallForwardingUpdated()

        fun onError(errorMessage: String?)

        fun onCallForwardingCreated(result: CallForwardingNumber)

        fun onCallForwardingUnassigned()

        fun showAlertExistingCallForwardingDialog()

        /**
         * There are two duplicate-name signals: this one carries reachabilities, the one below
         * only a flag.
         */
        fun onNameDuplicated(result: List<Reachability>)

        fun onNameDuplicateWithReachabilities(isDuplicate: Boolean)
    }

    interface Presenter : BasePresenter {
        fun isValidInternationalNumber(context: Context, number: String): Boolean
        fun loadSuggestionByNumberWithContact(number: String, name: String)
        fun updateReachability(context: Context, reachability: Reachability)
        fun prepareSuggestionList(
            contentResolver: ContentResolver,
            callForwardingNumbers: List<CallForwardingNumber>
        )

        fun createCallForwardingNumber(
            callForwarding: CallForwardingNumber,
            callForwardingNumbers: List<CallForwardingNumber>,
            reachabilities: List<Reachability>
        )

        /**
         * The outcome has two channels: the returned Boolean and the actionOnNumberExist function.
         */
        fun checkNumberDuplicateWithCallForwarding(
            number: String,
            callForwardings: List<CallForwardingNumber>,
            actionOnNumberExist: (Boolean) -> Unit
        ): Boolean

        fun unAssignFromForwardingNumber(
            callForwardingId: Int,
            reachabilityId: Int,
            referenceId: Int? = null
        )

        fun checkNameDuplicateWithReachabilities(
            name: String,
            reachabilities: List<Reachability>
        )

        fun onCancelProgressDialog()
    }
}
