/*
 * Loads the device address book through AddressBookManager, sorts non-empty results by name for
 * the view, and filters lists for search. Creating an instance registers it as the view's
 * presenter.
 */
package th.co.velravo.rest.client.callforwarding.reachabilityselection

import android.content.ContentResolver
import th.co.velravo.rest.client.callforwarding.data.AddressBookManager
import th.co.velravo.rest.client.callforwarding.data.IAddressBookManager
import th.co.velravo.rest.model.callforwarding.CallForwardingNumber
import th.co.velravo.rest.model.callforwarding.PhoneContact

class ReachabilitySelectionPresenter(val view: ReachabilitySelectionContract.View) : ReachabilitySelectionContract.Presenter {
    /**
     * Created on first use, by loadContacts or onCancelProgressDialog.
     */
    private val addressBookManager: AddressBookManager by lazy { AddressBookManager() }

    init {
        view.presenter = this
    }

    override fun loadContacts(contentResolver: ContentResolver, callForwardings: List<CallForwardingNumber>) {
        addressBookManager.getAddressBookPhoneContact(contentResolver,
            object : IAddressBookManager.GetContactCallBack {
                override fun onContactLoaded(result: List<PhoneContact>) {
                    val isEmpty = result.isEmpty()
                    // An empty result or an error shows the empty view and never calls
                    // onContactLoaded.
                    if(isEmpty){
                        view.showEmptyContactView()
                    }else if(!isEmpty){
                        // Natural String order is case-sensitive: "Zoe" sorts before "adam"
                        // because uppercase letters compare lower.
                        val sorted = result.sortedWith(compareBy{it.contactName})
                        view.onContactLoaded(sorted.toMutableList())
                    }
                }
                override fun onError() {
                    view.showEmptyContactView()
                }
            })

    }

    override fun searchContacts(contacts: List<PhoneContact>, searchString: String): List<PhoneContact> {
        val newContent: MutableList<PhoneContact> = ArrayList()
        for (item in contacts) {
            // Names match case-insensitively and numbers by raw substring, so "08" finds "0812"
            // but not "0 812"; an empty search string matches every contact.
            if (item.contactName.lowercase().contains(searchString.lowercase()) || item.contactNumber.contains(searchString)) {
                newContent.add(item)
                continue
            }
        }
        return newContent
    }

    override fun onCancelProgressDialog() {
        addressBookManager.closeCursor()
    }

    override fun start() {
    }


}
