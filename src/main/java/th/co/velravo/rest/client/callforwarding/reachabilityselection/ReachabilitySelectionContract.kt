/*
 * Declares the view and presenter roles for the contact picker: the presenter loads and filters
 * PhoneContact lists, and the view shows them, an empty state or a loading indicator.
 */
package th.co.velravo.rest.client.callforwarding.reachabilityselection

import android.content.ContentResolver
import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView
import th.co.velravo.rest.model.callforwarding.CallForwardingNumber
import th.co.velravo.rest.model.callforwarding.PhoneContact

interface ReachabilitySelectionContract {

    interface View : BaseView<Presenter> {
        fun showEmptyContactView()
        /**
         * isUpdate defaults to false, and the fragment's implementation ignores it.
         */
        fun onContactLoaded(filteredContacts: List<PhoneContact>, isUpdate: Boolean = false)
        fun setLoadingIndicator(active: Boolean)
    }

    interface Presenter : BasePresenter {
        fun loadContacts(
            contentResolver: ContentResolver,
            callForwardings: List<CallForwardingNumber>
        )

        fun searchContacts(
            contacts: List<PhoneContact>,
            searchString: String
        ): List<PhoneContact>

        fun onCancelProgressDialog()
    }
}
