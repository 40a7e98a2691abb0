package th.co.velravo.rest.client.vip.list

import android.content.ContentResolver
import android.content.Context

import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView
import th.co.velravo.rest.model.contacts.AddressBookEntry
import th.co.velravo.rest.model.contacts.ContactPerson
import th.co.velravo.rest.model.useraccount.UserAccount

interface VipListContract {


    /**
     * setLoadingIndicator takes optional percent and message; both default to null.
     */
    interface View : BaseView<Presenter> {

        /** set active mode to loading indicator */
        fun setLoadingIndicator(active: Boolean, percent: Int? = null, message: String? = null)

        /** load all contact from list **/
        fun onContactsLoaded(contacts: List<AddressBookEntry>)

        /** load vip contact from list **/
        fun onVipsLoaded(contacts: List<AddressBookEntry>)

        /** load more contact from list **/
        fun onMoreVipsLoaded(contacts: List<AddressBookEntry>)

        /** nothing to load more **/
        fun onLoadMoreEmpty()

        /** on contact persons loaded **/
        fun onContactPersonLoaded(contacts: List<ContactPerson>)

        /** on contact items loaded **/
        fun onAddressBookEntriesLoaded(contacts: List<AddressBookEntry>)

        /** Show Message **/
        fun showMessage(message: String)

        /** Show save contact message **/
        fun showSnackBarSaveContacts(size:Int)

        /** Switch sync contact enable state**/
        fun setContactSyncEnable(enable: Boolean)

    }

    /**
     * Contacts can be added to VIP either by contact id, which also needs a Context and
     * ContentResolver, or directly from an AddressBookEntry. refresh takes a hardRefresh flag.
     */
    interface Presenter : BasePresenter {

        fun onAccountChanged(account: UserAccount)

        fun getContacts(account: UserAccount)

        fun addContactToVip(contactId: String,context: Context, contentResolver: ContentResolver)

        fun addContactToVip(contact: AddressBookEntry)

        fun removeFromVip(contact: AddressBookEntry)

        fun syncContacts(contacts : List<ContactPerson>)

        fun setEnableContactSync(enable: Boolean)

        fun syncIfNeeded()

        fun disableSync()

        fun refresh(hardRefresh: Boolean)

        fun reloadData()
    }
}
