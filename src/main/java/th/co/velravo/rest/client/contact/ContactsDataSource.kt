/*
 * Declares how callers load, update and reset an account's synced contacts and address-book
 * entries. Results arrive asynchronously, through the nested callback interfaces or through
 * lambdas.
 */
package th.co.velravo.rest.client.contact

import org.joda.time.DateTime
import th.co.velravo.rest.model.Page
import th.co.velravo.rest.model.contacts.AddressBookEntry
import th.co.velravo.rest.model.contacts.ContactPerson

interface ContactsDataSource {
    fun getSyncedContacts(userAccountId: Int, callback: LoadContactsCallback<ContactPerson>)
    fun updateVipContact(userAccountId: Int,
                         contactPersons: List<ContactPerson>,
                         addressBookContacts: List<AddressBookEntry>,
                         callback: GetContactCallback<Boolean>)
    fun getUpdatedAddressBookEntries(userAccountId: Int, updateAfterDate: DateTime, page: Int,size: Int ,callback: GetContactCallback<Boolean>)
    fun getLastFetchAddressBookEntryDate(userAccountId: Int, callback: (Long) -> Unit)
    fun updateLastFetchAddressBookEntryDate(userAccountId: Int, lastFetchDate: Long, callback: (Boolean) -> Unit)
    fun getAddressBookEntries(userAccountId: Int, isRemote: Boolean, size: Int, page: Int, offset: Int, callback: LoadContactsCallback<AddressBookEntry>)
    /**
     * This overload differs from the one above only in its callback: the lambda also receives Page
     * metadata and reports failure as a nullable string.
     */
    fun  getAddressBookEntries(userAccountId: Int, isRemote: Boolean, size: Int, page: Int, offset: Int, callback: (List<AddressBookEntry>?,page: Page?,error: String?) -> Unit)
    fun getLocalStoredAddressBookEntries(userAccountId: Int, callback: LoadContactsCallback<AddressBookEntry>)
    fun resetSyncedData(userAccounts: List<Int>, callback: GetContactCallback<Boolean>)
    fun deleteSyncedContacts(userAccountId: Int, callback: GetContactCallback<Boolean>)
    fun deleteAddressBook(userAccountId: Int, callback: GetContactCallback<Boolean>)

    /**
     * Success and failure go to separate methods, and a failure carries only a message string.
     */
    interface LoadContactsCallback<T> {
        fun onContactsLoaded(result: List<T>)
        fun onError(error: String)
    }

    interface GetContactCallback<T> {
        fun onContactLoaded(result: T)
        fun onError(error: String)
    }

    /**
     * Same shape as GetContactCallback, except the error is a Throwable rather than a message.
     */
    interface UpdateContactCallback<T> {
        fun onContactLoaded(result: T)
        fun onError(error: Throwable)
    }
}
