package th.co.velravo.rest.client.contact.data.source.remote

import android.content.Context
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import th.co.velravo.rest.client.contact.ContactsDataSource
import th.co.velravo.rest.client.utils.APIErrorMessageHandler
import th.co.velravo.rest.core.ServiceGenerator
import th.co.velravo.rest.model.contacts.AddressBookDataRequest
import th.co.velravo.rest.model.contacts.AddressBookDataResponse
import th.co.velravo.rest.model.contacts.AddressBookEntry
import th.co.velravo.rest.model.contacts.AddressBookEntryDataResponse
import th.co.velravo.rest.service.contacts.ContactsService

/**
 * The account's address book on the server (directory/v1/addressbooks/{userAccountId}/entries).
 * Each call builds a ContactsService for the account, runs on the IO scheduler and delivers on the
 * main thread.
 */
class ContactsRemoteDataSource private constructor(val context: Context) {

    private val errorMessageHandler by lazy {
        APIErrorMessageHandler.getInstance(context)
    }

    private fun service(userAccountId: Int): ContactsService =
        ServiceGenerator.createService(context, ContactsService::class.java, userAccountId.toString())

    /**
     * One page of all entries of the address book (deleted ones left out).
     */
    fun getContacts(userAccountId: Int, deviceId: String, page: Int, size: Int,
                    callback: ContactsDataSource.GetContactCallback<AddressBookEntryDataResponse>) {
        service(userAccountId).getContacts(userAccountId, SORT_BY, EXPAND, null, deviceId, false, page, size)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.onContactLoaded(it) }, { callback.onError(errorMessageHandler.getErrorMessage(it)) })
    }

    fun getContacts(userAccountId: Int, deviceId: String, page: Int, size: Int,
                    callback: ContactsDataSource.LoadContactsCallback<AddressBookEntry>) {
        getContacts(userAccountId, deviceId, page, size, object : ContactsDataSource.GetContactCallback<AddressBookEntryDataResponse> {
            override fun onContactLoaded(result: AddressBookEntryDataResponse) {
                callback.onContactsLoaded(result.embedded?.items ?: emptyList())
            }

            override fun onError(error: String) {
                callback.onError(error)
            }
        })
    }

    /**
     * One page of the entries changed (or deleted) since the given date.
     */
    fun getUpdatedContacts(userAccountId: Int, deviceId: String, updateAfterDate: DateTime, page: Int, size: Int,
                           callback: ContactsDataSource.GetContactCallback<AddressBookEntryDataResponse>) {
        val updatedAfter = updateAfterDate.withZone(DateTimeZone.forID(API_TIME_ZONE)).toString(API_DATE_FORMAT)
        service(userAccountId).getContacts(userAccountId, SORT_BY, EXPAND, updatedAfter, deviceId, true, page, size)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.onContactLoaded(it) }, { callback.onError(errorMessageHandler.getErrorMessage(it)) })
    }

    /**
     * Creates or updates the entries of the request (and deletes the listed ones); entries that
     * conflict with stored ones come back unsaved.
     */
    fun syncContact(userAccountId: Int, deviceId: String, request: AddressBookDataRequest,
                    callback: ContactsDataSource.UpdateContactCallback<AddressBookDataResponse>) {
        service(userAccountId).syncContacts(userAccountId, SYNC_CONTACT_MERGE_TYPE, deviceId, request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.onContactLoaded(it) }, SyncContactErrorHandler(callback))
    }

    /**
     * Removes the entries this device synced from the server's address book.
     */
    fun disableSyncContact(userAccountId: Int, deviceId: String, entryIds: List<Int>,
                           callback: ContactsDataSource.GetContactCallback<Boolean>) {
        val body = Gson().toJson(entryIds).toRequestBody("application/json".toMediaTypeOrNull())
        service(userAccountId).deleteContacts(userAccountId, deviceId, "false", body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.onContactLoaded(true) }, { callback.onError(errorMessageHandler.getErrorMessage(it)) })
    }

    companion object {
        private const val SORT_BY = "firstname"
        private const val EXPAND = "all"
        private const val SYNC_CONTACT_MERGE_TYPE = "saveNonConflicting"
        private const val API_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"
        private const val API_TIME_ZONE = "Europe/Berlin"

        @Volatile
        private var instance: ContactsRemoteDataSource? = null

        @JvmStatic
        fun getInstance(context: Context): ContactsRemoteDataSource {
            if (instance?.context !== context.applicationContext) {
                synchronized(ContactsRemoteDataSource::class.java) {
                    if (instance?.context !== context.applicationContext) {
                        instance = ContactsRemoteDataSource(context.applicationContext)
                    }
                }
            }
            return instance!!
        }
    }
}
