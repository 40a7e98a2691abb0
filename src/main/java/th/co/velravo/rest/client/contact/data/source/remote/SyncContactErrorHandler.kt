/*
 * Wraps an update-contact callback as a (Throwable) -> Unit function, so each error passed in
 * reaches its onError.
 */
package th.co.velravo.rest.client.contact.data.source.remote

import th.co.velravo.rest.client.contact.ContactsDataSource
import th.co.velravo.rest.model.contacts.AddressBookDataResponse

internal class SyncContactErrorHandler(
        private val callback: ContactsDataSource.UpdateContactCallback<AddressBookDataResponse>
) : (Throwable) -> Unit {

    /**
     * Passes the throwable on unchanged, with no logging or retry.
     */
    override fun invoke(e: Throwable) {
        callback.onError(e)
    }
}
