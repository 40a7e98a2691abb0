/*
 * Declares address-book access through an Android ContentResolver: loading phone contacts,
 * creating a contact from a call-forwarding number, and editing or deleting an existing contact.
 * Each operation reports through its own nested callback, whose onError carries no detail, so
 * callers can only tell that something failed.
 */
package th.co.velravo.rest.client.callforwarding.data

import android.content.ContentResolver
import th.co.velravo.rest.model.callforwarding.CallForwardingNumber
import th.co.velravo.rest.model.callforwarding.PhoneContact

interface IAddressBookManager {

    fun closeCursor()

    fun getAddressBookPhoneContact(resolver: ContentResolver, callback: GetContactCallBack)

    fun createContact(resolver: ContentResolver, callForwarding: CallForwardingNumber, callback: CreateContactCallBack)

    fun editExistingContact(resolver: ContentResolver, phoneContact: PhoneContact, callback: EditContactCallBack)

    fun deleteExistingContact(resolver: ContentResolver, contact: PhoneContact, callback: DeleteContactCallBack)


    interface GetContactCallBack {
        fun onContactLoaded(result: List<PhoneContact>)
        fun onError()
    }

    interface CreateContactCallBack {
        fun onCreated(result: PhoneContact)
        fun onError()
    }

    interface DeleteContactCallBack {
        fun onDeleted()
        fun onError()
    }

    interface EditContactCallBack {
        fun onUpdated()
        fun onError()
    }
}
