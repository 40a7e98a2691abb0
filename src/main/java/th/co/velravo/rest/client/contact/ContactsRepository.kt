/*
 * Acts as the single entry point for a user account's contact data, combining the phone's own
 * contacts read through the content resolver, address book entries kept in a local store, and the
 * remote contacts service. Device contacts are cached in memory, and a content observer marks that
 * cache dirty when the system contacts change, so the next getContacts call reloads them. Remote
 * pages are first saved into the local address book store, and callers then read them back from
 * there, which keeps offset paging on local data. Syncing VIP contacts pushes entries to the
 * server, resends entries the server reports as already existing with a merge target, and on some
 * HTTP errors refreshes the local address book before trying again. Matching work runs on the disk
 * executor and results are posted back through the main-thread executor; getInstance hands out one
 * shared repository until destroyInstance clears it.
 */
package th.co.velravo.rest.client.contact

import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract
import android.widget.ImageView

import de.miverix.android.common.utils.LogUtil

import org.joda.time.DateTime

import retrofit2.HttpException

import th.co.velravo.rest.client.contact.data.source.local.AddressBookLocalDataSource
import th.co.velravo.rest.client.contact.data.source.local.ContactsLocalDataSource
import th.co.velravo.rest.client.contact.data.source.local.LocalContactReader
import th.co.velravo.rest.client.contact.data.source.remote.ContactsRemoteDataSource
import th.co.velravo.rest.client.contact.utils.ContactUtils
import th.co.velravo.rest.client.utils.APIErrorMessageHandler
import th.co.velravo.rest.client.utils.AppExecutors
import th.co.velravo.rest.model.Page
import th.co.velravo.rest.model.contacts.AddressBookConflictType
import th.co.velravo.rest.model.contacts.AddressBookDataRequest
import th.co.velravo.rest.model.contacts.AddressBookDataResponse
import th.co.velravo.rest.model.contacts.AddressBookEntry
import th.co.velravo.rest.model.contacts.AddressBookEntryDataResponse
import th.co.velravo.rest.model.contacts.ContactDetail
import th.co.velravo.rest.model.contacts.ContactPerson

/**
 *
 * This is to manage all Contacts stuff.
 * We have data stores in this Repository.
 *   - Local contact stores from all provider
 *   - Local saved address book entries from the REST API
 *   - Local saved sync status from contacts
 *
 * We can get data from the local sources or remote sources by option.
 */
class ContactsRepository private constructor(
    private val context: Context,
    private val contactsRemoteDataSource: ContactsRemoteDataSource,
    private val contactsLocalDataSource: ContactsLocalDataSource,
    private val addressBookLocalDataSource: AddressBookLocalDataSource,
    private val appExecutors: AppExecutors,
) : ContactsDataSource {

    /**
     * Watches the system contacts provider; it only raises a flag, and getContacts reads that flag
     * to decide whether the device contact cache must be reloaded.
     */
    private class ContactsContentObserver(handler: Handler): ContentObserver(handler) {

        /**
         * Set to true on any change and set back to false only by getContacts after it has
         * reloaded the device contacts.
         */
        var cacheIsDirty: Boolean = false

        override fun onChange(selfChange: Boolean) {
            // Forwards to the two-argument overload, which already logs and sets the flag, so this
            // path logs twice and sets the flag twice.
            onChange(selfChange, null)
            LogUtil.d("ContactsRepository", "onChange ${selfChange}")
            cacheIsDirty = true
        }

        /**
         * Runs on the main looper given to the handler, so the flag is written on the main thread.
         */
        override fun onChange(selfChange: Boolean, uri: Uri?) {
            LogUtil.d("ContactsRepository", "onChange ${selfChange}  ${uri}")
            cacheIsDirty = true
        }
    }
    /**
     * Repository-level dirty flag read by the contactPersons getter; it is separate from the
     * observer's own flag used in getContacts.
     */
    var cacheIsDirty: Boolean = false
    /**
     * Created with a main-looper handler, so change callbacks are delivered on the main thread.
     */
    private var contactsObserver: ContactsContentObserver = ContactsContentObserver(Handler(Looper.getMainLooper()))

    /**
     * Device contacts loaded at construction and by the contactPersons getter; getContactPerson
     * searches this list. Stays empty when contact permission is missing.
     */
    private var cachedContactPersons: List<ContactPerson> = emptyList()

    /**
     * Device contacts used by getContacts and getVipContacts, loaded lazily on first use or after
     * the observer reports a change.
     */
    private var cacheAddressBookContact: List<ContactPerson> = ArrayList()

    /**
     * Reading this property reloads the device contacts first when the repository-level dirty flag
     * is set, and always returns cachedContactPersons rather than its own backing field.
     */
    private var contactPersons: List<ContactPerson> = emptyList()
        get() {
            if (cacheIsDirty) {
                fetchContactPerson()
            }
            return cachedContactPersons
        }

    /**
     * Without contact permission neither step does anything, so the observer is not registered and
     * the cache stays empty until getContacts runs with permission granted.
     */
    init {
        registerContentObserver()
        fetchContactPerson()
    }

    /**
     * Leaves the previous cache untouched when permission is missing instead of clearing it.
     */
    private fun fetchContactPerson() {
        if (hasContactPermission()) {
            cachedContactPersons = LocalContactReader.getContacts(context.contentResolver)
        }
    }

    private fun registerContentObserver() {
        if (hasContactPermission()) {
            // Unregistering first lets this run on every reload without adding the same observer a
            // second time.
            context.contentResolver.unregisterContentObserver(contactsObserver)
            // The true argument also reports changes on URIs below the contacts URI, such as a
            // single contact.
            context.contentResolver.registerContentObserver(
                ContactsContract.Contacts.CONTENT_URI,
                true, contactsObserver)
        }
    }

    override fun getLastFetchAddressBookEntryDate(userAccountId: Int,
                                                  callback: (lastFetchDate: Long) -> Unit) {
        addressBookLocalDataSource.getLastFetchAddressBookEntryDate(userAccountId, callback)
    }

    override fun updateLastFetchAddressBookEntryDate(userAccountId: Int,
                                                     lastFetchDate: Long,
                                                     callback: (isSuccess: Boolean) -> Unit) {
        addressBookLocalDataSource.updateLastFetchAddressBookEntryDate(userAccountId, lastFetchDate, callback)
    }

    /**
     * Turns off server sync for every locally synced contact that has an address book entry id,
     * then clears the local data in a fixed order: address book entries, synced contacts, then
     * both stored dates.
     */
    override fun deleteSyncedContacts(userAccountId: Int,
                                      callback: ContactsDataSource.GetContactCallback<Boolean>) {
        // Reports success at once when nothing is synced locally, without calling the server.
        contactsLocalDataSource.getSyncedContacts(userAccountId) { contactPersons ->
            if (contactPersons.isNotEmpty()) {
                val contactIds: MutableList<Int> = ArrayList()
                contactPersons.forEach {
                    val addressBookEntryId: Int? = it.addressBookEntryId
                    if (addressBookEntryId != null) {
                        contactIds.add(addressBookEntryId)
                    }
                }
                // Synced contacts without an address book entry id have nothing to disable
                // remotely; if none has an id the local data is left as it is and success is
                // reported.
                if (contactIds.isNotEmpty()) {
                    contactsRemoteDataSource.disableSyncContact(
                        userAccountId, deviceId(),
                        contactIds, object : ContactsDataSource.GetContactCallback<Boolean> {
                            override fun onContactLoaded(result: Boolean) {
                                // Local data is removed only after the server confirmed, so a
                                // failed remote call leaves the local state unchanged.
                                addressBookLocalDataSource.deleteAddressBookEntries(userAccountId) {
                                    contactsLocalDataSource.deleteSyncedContacts(userAccountId, contactPersons) {
                                        // Resetting both dates to 0 makes the next incremental
                                        // fetch start from the epoch, so every entry is downloaded
                                        // again.
                                        addressBookLocalDataSource.updateLastFetchAddressBookEntryDate(userAccountId, 0) {
                                        }
                                        addressBookLocalDataSource.updateLastSyncedDate(userAccountId, 0)
                                        callback.onContactLoaded(true)
                                    }
                                }
                            }

                            // The error text is dropped; the caller only learns that the deletion
                            // failed.
                            override fun onError(error: String) {
                                callback.onContactLoaded(false)
                            }
                        })
                } else {
                    callback.onContactLoaded(true)
                }
            } else {
                callback.onContactLoaded(true)
            }
        }
    }

    override fun deleteAddressBook(userAccountId: Int, callback: ContactsDataSource.GetContactCallback<Boolean>) {
        // Works in batches of at most 500 entries from offset 0. Each batch is removed remotely
        // and locally, then the method repeats until a batch holds no entries with ids or a
        // batch cannot be removed.
        addressBookLocalDataSource.getAddressBookEntries(userAccountId,
            500, 0) {
            // Entries whose id is null are skipped; the id is stored as text and converted with
            // toInt, so a non-numeric id throws here.
            val contactIds: MutableList<Int> = ArrayList()
            for (addressBookEntry: AddressBookEntry in it) {
                if (addressBookEntry.id != null) {
                    contactIds.add(addressBookEntry.id!!.toInt())
                }
            }
            if (contactIds.isNotEmpty()) {
                // On success the method calls itself again; the removed entries no longer show up
                // at offset 0, so the next call reads the following batch.
                performDeleteContacts(userAccountId, contactIds) { isSuccess ->
                    if (isSuccess) {
                        deleteAddressBook(userAccountId, callback)
                    } else {
                        callback.onContactLoaded(false)
                    }
                }
            } else {
                // Reached once a batch has no ids left, including an empty store; only then are
                // all entries, contacts and dates cleared locally.
                addressBookLocalDataSource.deleteAddressBookEntries(userAccountId) {
                    contactsLocalDataSource.deleteAllContacts(userAccountId) {
                        addressBookLocalDataSource.updateLastFetchAddressBookEntryDate(userAccountId, 0) {
                        }
                        addressBookLocalDataSource.updateLastSyncedDate(userAccountId, 0)
                        callback.onContactLoaded(true)
                    }
                }
            }
        }
    }

    /**
     * Disables sync for the given entries on the server and then deletes just those entries
     * locally; the callback gets false only when the remote call fails.
     */
    private fun performDeleteContacts(userAccountId: Int, entryIds: List<Int>, callback: (isSuccess: Boolean) -> Unit) {
        contactsRemoteDataSource.disableSyncContact(userAccountId, deviceId(), entryIds,
            object : ContactsDataSource.GetContactCallback<Boolean> {
                override fun onContactLoaded(result: Boolean) {
                    addressBookLocalDataSource.deleteAddressBookEntries(userAccountId, entryIds) {
                        callback.invoke(true)
                    }
                }

                override fun onError(error: String) {
                    callback.invoke(false)
                }
            })
    }

    /**
     * Reads only the local store; nothing is fetched from the server.
     */
    override fun getSyncedContacts(userAccountId: Int,
                                   callback: ContactsDataSource.LoadContactsCallback<ContactPerson>) {
        contactsLocalDataSource.getSyncedContacts(userAccountId) {
            callback.onContactsLoaded(it)
        }
    }

    /**
     * With isRemote set, the remote page is fetched by page number and saved, then the method
     * calls itself with isRemote false so the caller receives the local rows at the given offset
     * rather than the raw remote page.
     */
    override fun getAddressBookEntries(userAccountId: Int,
                                       isRemote: Boolean, size: Int, page: Int, offset: Int,
                                       callback: ContactsDataSource.LoadContactsCallback<AddressBookEntry>) {
        if (isRemote) {
            contactsRemoteDataSource.getContacts(userAccountId, deviceId(), page, size,
                object : ContactsDataSource.LoadContactsCallback<AddressBookEntry> {
                    override fun onContactsLoaded(contacts: List<AddressBookEntry>) {
                        addressBookLocalDataSource.saveOrUpdateSavedAddressBookEntries(userAccountId, contacts) {
                            // The local read may return more or other entries than the page just
                            // downloaded, because it covers everything stored for the account.
                            getAddressBookEntries(userAccountId, false, size, page, offset, callback)
                        }
                    }

                    override fun onError(error: String) {
                        callback.onError(error)
                    }
                })
        } else {
            addressBookLocalDataSource.getAddressBookEntries(userAccountId, size, offset) {
                callback.onContactsLoaded(it)
            }
        }
    }

    /**
     * Same flow as the overload above, but also passes the server's paging info; on the local path
     * and on errors the page argument is null.
     */
    override fun getAddressBookEntries(userAccountId: Int,
                                       isRemote: Boolean, size: Int, page: Int, offset: Int,
                                       callback: (contacts: List<AddressBookEntry>?,
                                           page: Page?, error: String?) -> Unit) {
        if (isRemote) {
            contactsRemoteDataSource.getContacts(userAccountId, deviceId(), page, size,
                object : ContactsDataSource.GetContactCallback<AddressBookEntryDataResponse> {
                    override fun onContactLoaded(contactDataResponse: AddressBookEntryDataResponse) {
                        // A response without an embedded list is treated as an empty page, so
                        // nothing new is saved but the local read still runs.
                        val addressBookEntries: List<AddressBookEntry> =
                            contactDataResponse.embedded?.items ?: emptyList()
                        addressBookLocalDataSource.saveOrUpdateSavedAddressBookEntries(userAccountId,
                            addressBookEntries) {
                            // The page argument selects the remote page, while size and offset
                            // select the local rows returned.
                            addressBookLocalDataSource.getAddressBookEntries(userAccountId, size, offset) {
                                callback.invoke(it, contactDataResponse.page, null)
                            }
                        }
                    }

                    override fun onError(error: String) {
                        callback.invoke(null, null, error)
                    }
                })
        } else {
            addressBookLocalDataSource.getAddressBookEntries(userAccountId, size, offset) {
                callback.invoke(it, null, null)
            }
        }
    }

    /**
     * Downloads every entry changed after the given date page by page, saving each page, and
     * records the current time as the last fetch date once the last page or an empty page is
     * reached.
     */
    override fun getUpdatedAddressBookEntries(userAccountId: Int, updateAfterDate: DateTime,
                                              page: Int, size: Int,
                                              callback: ContactsDataSource.GetContactCallback<Boolean>) {
        contactsRemoteDataSource.getUpdatedContacts(userAccountId, deviceId(), updateAfterDate, page, size,
            object : ContactsDataSource.GetContactCallback<AddressBookEntryDataResponse> {
                override fun onContactLoaded(result: AddressBookEntryDataResponse) {
                    (result.embedded?.items ?: emptyList()).let {
                        if (it.isNotEmpty()) {
                            addressBookLocalDataSource.saveOrUpdateSavedAddressBookEntries(userAccountId, it) {
                                // Page numbers start at 0; with totalPages 3, pages 0 and 1
                                // recurse to the next page and page 2 ends the loop.
                                if (page < result.page.totalPages-1) {
                                    getUpdatedAddressBookEntries(userAccountId, updateAfterDate, page+1, size, callback)
                                } else {
                                    addressBookLocalDataSource.updateLastFetchAddressBookEntryDate(userAccountId,
                                        DateTime.now().millis) {
                                        callback.onContactLoaded(true)
                                    }
                                }
                            }
                        } else {
                            // An empty page also ends the loop and stamps the fetch date, even if
                            // the server reported more pages.
                            addressBookLocalDataSource.updateLastFetchAddressBookEntryDate(userAccountId,
                                DateTime.now().millis) {
                                callback.onContactLoaded(true)
                            }
                        }
                    }
                }

                override fun onError(error: String) {
                    callback.onError(error)
                }
            })
    }

    /**
     * Returns every stored entry for the account, without size or offset.
     */
    override fun getLocalStoredAddressBookEntries(
        userAccountId: Int,
        callback: ContactsDataSource.LoadContactsCallback<AddressBookEntry>
    ) {
        addressBookLocalDataSource.getAddressBookEntries(userAccountId) {
            callback.onContactsLoaded(it)
        }
    }

    /**
     * Returns locally stored VIP contacts, copying the photo of any matching cached device contact
     * onto them.
     */
    fun getVipContacts(userAccountId: Int,
                       isRemote: Boolean, size: Int, page: Int, offset: Int,
                       callback: ContactsDataSource.LoadContactsCallback<ContactPerson>) {
        if (isRemote) {
            return
        }
        // Size and offset page through the local VIP contacts; an empty result is returned
        // straight away, which also keeps the do-while loop below from calling first() on an empty
        // list.
        contactsLocalDataSource.getVipContacts(userAccountId, size, offset) { contactPersons ->
            if (contactPersons.isEmpty()) {
                callback.onContactsLoaded(contactPersons)
                return@getVipContacts
            }
            appExecutors.diskIO.execute {
                // Compare with contact address book and update merge to VIP
                val contactPersonsProcessing = ArrayList(contactPersons)
                // The working list is a shallow copy, so setting imageURI on its elements changes
                // the objects returned in contactPersons.
                do {
                    val first = contactPersonsProcessing.first()
                    // Each VIP contact is checked against every device contact; when several
                    // match, the last one with a photo wins.
                    for (contact: ContactPerson in cacheAddressBookContact) {
                        if (compareContact(contact, first)) {
                            if (contact.imageURI.isNullOrEmpty()) {
                                // Do not replace if contact is not contain the image.
                            } else {
                                first.imageURI = contact.imageURI
                            }
                        }
                    }
                    contactPersonsProcessing.remove(first)
                } while (contactPersonsProcessing.isNotEmpty())
                // The copying runs on the disk executor and the result is handed back on the main
                // thread.
                appExecutors.mainThread.execute {
                    callback.onContactsLoaded(contactPersons)
                }
            }
        }
    }

    fun getContactPersons(userAccountId: Int,
                          callback: ContactsDataSource.LoadContactsCallback<ContactPerson>) {
        contactsLocalDataSource.getContacts(userAccountId) {
            callback.onContactsLoaded(it)
        }
    }
    /**
     * Returns the device contacts marked with VIP status from the local store, sorted by first
     * name.
     */
    fun getContacts(userAccountId: Int,
                    callback: ContactsDataSource.LoadContactsCallback<ContactPerson>) {
        // Reload the device contacts when they changed or were not loaded yet,
        // otherwise reset origin ids and categories of the cached ones.
        if (contactsObserver.cacheIsDirty) {
            if (hasContactPermission()) {
                registerContentObserver()
                // Only when permission is granted is the dirty flag cleared, so a change seen
                // without permission triggers a reload once permission is available.
                cacheAddressBookContact = LocalContactReader.getContacts(context.contentResolver)
                contactsObserver.cacheIsDirty = false
            }
        } else if (cacheAddressBookContact.isEmpty()) {
            if (hasContactPermission()) {
                registerContentObserver()
                cacheAddressBookContact = LocalContactReader.getContacts(context.contentResolver)
            }
        } else {
            // The cached objects are reused between calls, so values set by an earlier pass are
            // cleared before VIP status is assigned again.
            cacheAddressBookContact.forEach { contactPerson ->
                contactPerson.originId = ""
                if (contactPerson.categories.isNotEmpty()) {
                    contactPerson.categories = ArrayList()
                }
            }
        }

        // Process VIP status to contacts based on cache VIP contacts.
        contactsLocalDataSource.assignVipToContactsIfNeeded(userAccountId, cacheAddressBookContact) { contacts ->
            contactsLocalDataSource.getContacts(userAccountId) {
                // With no stored contacts there is nothing to merge, so the device contacts are
                // sorted and returned on the calling thread; compareBy puts contacts with a null
                // first name first.
                if (it.isEmpty()) {
                    val sortedContactPersons = contacts.sortedWith(compareBy { it.firstName })
                    callback.onContactsLoaded(sortedContactPersons)
                    return@getContacts
                }
                // Every stored contact is matched against every device contact, which is quadratic
                // in the list sizes, so this work runs on the disk executor.
                appExecutors.diskIO.execute {
                    // Compare with contact address book and update merge to VIP
                    val contactPersons = ArrayList(contacts)
                    val contactPersonsVip = ArrayList(it)
                    do {
                        val first = contactPersonsVip.first()
                        for (contactPerson: ContactPerson in contactPersons) {
                            if (compareContact(contactPerson, first)) {
                                // The VIP copy takes the origin id of the stored contact it
                                // matched.
                                val vipContactPerson = contactsLocalDataSource.assignVipToContact(contactPerson)
                                vipContactPerson.originId = first.originId
                                if (vipContactPerson.imageURI.isNullOrEmpty()) {
                                    // Do not replace if contact is not contain the image.
                                } else {
                                    // The photo moves the other way here: from the device contact
                                    // onto the stored contact, which is not part of the returned
                                    // list.
                                    first.imageURI = vipContactPerson.imageURI
                                }
                            }
                        }
                        contactPersonsVip.remove(first)
                    } while (contactPersonsVip.isNotEmpty())
                    appExecutors.mainThread.execute {
                        // The returned list holds the device contacts, not the stored ones, sorted
                        // by first name.
                        callback.onContactsLoaded(contactPersons.sortedWith(compareBy { it.firstName }))
                    }
                }
            }
        }
    }

    /**
     * Two contacts count as the same person when first name, last name and salutation are equal
     * with case respected, both hold the same number of details, and the detail values match as
     * sets.
     */
    internal fun compareContact(contact1: ContactPerson, contact2: ContactPerson): Boolean {
        // The first and last name and salutation are the same cases
        if (!contact1.firstName.equals(contact2.firstName, ignoreCase = false))
            return false
        if (!contact1.lastName.equals(contact2.lastName, ignoreCase = false))
            return false
        if (!contact1.salutation.equals(contact2.salutation, ignoreCase = false))
            return false

        // Check the count of contact details and values between 2 contacts
        if (contact1.contacts.size != contact2.contacts.size)
            // This count includes details with empty values, while compareContactDetails ignores
            // them.
            return false

        if (!compareContactDetails(contact1.contacts, contact2.contacts))
            return false

        return true
    }

    /**
     * Compares detail values as sets: empty or null values are dropped and order and repeats are
     * ignored, so values a, a, b and a, b, b are equal.
     */
    private fun compareContactDetails(
        detail1: List<ContactDetail>,
        detail2: List<ContactDetail>
    ): Boolean {
        val contactValues1 = ArrayList<String>()
        for (contactDetail in detail1) {
            if (!contactDetail.value.isNullOrEmpty()) {
                contactValues1.add(contactDetail.value!!)
            }
        }

        val contactValues2 = ArrayList<String>()
        for (contactDetail in detail2) {
            if (!contactDetail.value.isNullOrEmpty()) {
                contactValues2.add(contactDetail.value!!)
            }
        }

        // Checking inclusion both ways makes the comparison symmetric; each contains call is
        // linear, so cost grows with the product of the two list sizes.
        for (contactValue1 in contactValues1) {
            if (!contactValues2.contains(contactValue1))
                return false
        }

        for (contactValue2 in contactValues2) {
            if (!contactValues1.contains(contactValue2))
                return false
        }

        return true
    }

    /**
     * Sends the given entries to the server for syncing, stores what the server saved both as
     * address book entries and as synced contacts, and reports true once the saved entries are
     * stored.
     */
    override fun updateVipContact(
        userAccountId: Int,
        contactPersons: List<ContactPerson>,
        addressBookContacts: List<AddressBookEntry>,
        callback: ContactsDataSource.GetContactCallback<Boolean>
    ) {
        val addressBookContactsSaved: MutableList<AddressBookEntry> = ArrayList()
        addressBookContacts.forEach {
            addressBookContactsSaved.add(it)
        }
        val request = AddressBookDataRequest(addressBookContactsSaved, null)
        contactsRemoteDataSource.syncContact(userAccountId, deviceId(), request,
            object : ContactsDataSource.UpdateContactCallback<AddressBookDataResponse> {
                override fun onContactLoaded(result: AddressBookDataResponse) {
                    val addressBookEntries: MutableList<AddressBookEntry> = ArrayList()
                    // When there are conflicts, the success callback is left to the recursive call
                    // below, which resends the resolved entries.
                    if (!result.addressBookEntriesConflicted.isNullOrEmpty()) {
                        val contactEntriesConflictResolved: MutableList<AddressBookEntry> = ArrayList()
                        for (contactEntryConflict: AddressBookEntry in result.addressBookEntriesConflicted!!) {
                            // Only the first entry in conflictedWith is looked at, and a null
                            // conflict type is read as 0.
                            contactEntryConflict.conflictedWith?.first()?.let { conflictedEntry ->
                                when (AddressBookConflictType.valueOf(conflictedEntry.conflictType ?: 0)) {
                                    AddressBookConflictType.ENTRY_EXISTED -> {
                                        val entryId = conflictedEntry.id
                                        if (!entryId.isNullOrEmpty()) {
                                            // An entry that already exists on the server is resent
                                            // with that server id as its merge target; an existing
                                            // entry without an id is dropped from the resend.
                                            contactEntryConflict.mergeWith = listOf(entryId)
                                            contactEntriesConflictResolved.add(contactEntryConflict)
                                        }
                                        contactEntryConflict.conflictedWith = null
                                    }
                                    else -> {}
                                }
                            }
                        }
                        // Recursion ends once the server reports no more conflicts for the resent
                        // entries.
                        updateVipContact(userAccountId, contactPersons, contactEntriesConflictResolved, callback)
                    }

                    result.addressBookEntriesSaved?.let {
                        for (entry: AddressBookEntry in it) {
                            // Saved entries are tagged with the user account id before being
                            // stored locally.
                            entry.addressBookId = userAccountId
                        }
                        addressBookEntries.addAll(it)
                        // True is reported only when the response had no conflicts; otherwise the
                        // recursive call reports.
                        addressBookLocalDataSource.saveOrUpdateSavedAddressBookEntries(userAccountId, it) {
                            if (result.addressBookEntriesConflicted.isNullOrEmpty()) {
                                callback.onContactLoaded(true)
                            }
                        }
                    }
                    // Runs even when the server saved nothing; the synced contacts are then stored
                    // with an empty entry list.
                    appExecutors.diskIO.execute {
                        contactsLocalDataSource.saveOrUpdateSyncedContacts(userAccountId, contactPersons, addressBookEntries)
                    }
                }

                override fun onError(error: Throwable) {
                    // Errors that are not HTTP errors are passed on as their message, or as their
                    // string form when there is no message.
                    val exception: HttpException = error as? HttpException ?: run {
                        callback.onError(error.message ?: error.toString())
                        return
                    }
                    // For these status codes the local address book is brought up to date from the
                    // last fetch date, and then the whole update is retried with the original
                    // entries.
                    if (exception.code() == 428 || exception.code() == 404 || exception.code() == 406) {
                        getLastFetchAddressBookEntryDate(userAccountId) { lastFetchedDate ->
                            val lastFetchAddressBookEntryDate = DateTime(lastFetchedDate)
                            // A stored date of 0 becomes the epoch, so after a reset every entry
                            // is downloaded before the retry.
                            getUpdatedAddressBookEntries(userAccountId, lastFetchAddressBookEntryDate, 0, CONTACT_PAGE_SIZE,
                                object : ContactsDataSource.GetContactCallback<Boolean> {
                                    override fun onContactLoaded(result: Boolean) {
                                        updateVipContact(userAccountId, contactPersons, addressBookContacts, callback)
                                    }

                                    override fun onError(error: String) {
                                        callback.onError(error)
                                    }
                                })
                        }
                    } else if (exception.code() == 500) {
                        // Both this branch and the one below give the caller the generic service
                        // error text.
                        callback.onError(APIErrorMessageHandler.getInstance(context).genericServiceErrorMessageHandler(
                            javaClass.simpleName, exception))
                    } else {
                        callback.onError(APIErrorMessageHandler.getInstance(context).genericServiceErrorMessageHandler(
                            javaClass.simpleName, exception))
                    }
                }
            })
    }

    /**
     * Thin pass-throughs to the local sources; they return at once instead of taking a callback.
     */
    fun updateVipStatusToContacts(
        contacts: MutableList<ContactPerson>,
        isVip: Boolean
    ): MutableList<ContactPerson> {
        return contactsLocalDataSource.updateVipStatusToContacts(contacts, isVip).toMutableList()
    }

    fun addToVipContact(contact: AddressBookEntry): AddressBookEntry {
        return addressBookLocalDataSource.addToVipContact(contact)
    }

    fun removeVipFromContact(contact: AddressBookEntry): AddressBookEntry {
        return addressBookLocalDataSource.removeVipFromContact(contact)
    }

    /**
     * Removes every stored address book entry for the account; synced contacts and stored dates
     * are left untouched.
     */
    fun clearLocalContacts(userAccountId: Int, callback: (isSuccess: Boolean) -> Unit) {
        addressBookLocalDataSource.deleteAllAddressBookEntries(userAccountId, callback)
    }

    /**
     * Reports true when the local store holds a reference for the contact's contactId.
     */
    fun hasContactReference(
        userAccountId: Int,
        contact: ContactPerson,
        callback: (exists: Boolean) -> Unit
    ) {
        contactsLocalDataSource.getContactReference(userAccountId, contact.contactId) {
            callback.invoke(it != null)
        }
    }

    /**
     * The device id goes with every remote call so the server can scope the data to this device.
     */
    private fun deviceId(): String {
        return ContactUtils.deviceId(context)
    }

    private fun hasContactPermission(): Boolean {
        return ContactUtils.hasContactPermission(context)
    }

    /**
     * Both checks are answered from local data only.
     */
    fun hasSyncedVipContact(userAccountId: Int, callback: (hasContact: Boolean) -> Unit) {
        contactsLocalDataSource.hasSyncedVipContact(userAccountId, callback)
    }

    fun hasSyncedContact(userAccountId: Int, callback: (hasContact: Boolean) -> Unit) {
        contactsLocalDataSource.hasSyncedContact(userAccountId, callback)
    }

    /**
     * Looks up a cached device contact by first name, last name and company.
     */
    fun getContactPerson(
        firstName: String, lastName: String, company: String,
        view: ImageView, callback: (imageView: ImageView, contactPerson: ContactPerson?) -> Unit
    ) {
        // Searches the device contact cache filled at construction, not the one used by
        // getContacts.
        if (hasContactPermission()) {
            appExecutors.diskIO.execute {
                val contactPersonsFound: MutableList<ContactPerson> = ArrayList()
                cachedContactPersons.forEach { contactPerson: ContactPerson ->
                    val firstNameContact = (contactPerson.firstName ?: "")
                    val lastNameContact = (contactPerson.lastName ?: "")
                    val companyContact = (contactPerson.company ?: "")

                    if (firstNameContact == firstName &&
                        lastNameContact == lastName && companyContact == company
                    ) {
                        contactPersonsFound.add(contactPerson)
                    }
                }
                appExecutors.mainThread.execute {
                    if (contactPersonsFound.isNotEmpty()) {
                        // When several contacts match, the first one in cache order is returned;
                        // the view is handed back so the caller knows which image view the result
                        // belongs to.
                        callback.invoke(view, contactPersonsFound.first())
                    } else {
                        callback.invoke(view, null)
                    }
                }
            }
        } else {
            callback.invoke(view, null)
        }
    }

    /**
     * Deletes the synced contacts of each account in the list, and runs no remote call.
     */
    override fun resetSyncedData(
        accountIds: List<Int>,
        callback: ContactsDataSource.GetContactCallback<Boolean>
    ) {
        accountIds.forEach { userAccountId ->
            contactsLocalDataSource.deleteContacts(userAccountId)
        }
        // Success is reported right after the deletions are issued, with no result per account.
        callback.onContactLoaded(true)
    }

    companion object {

        /**
         * Page size used when refreshing the address book before retrying a sync.
         */
        private const val CONTACT_PAGE_SIZE = 500

        /**
         * One shared repository per process, built on first request.
         */
        private var instance: ContactsRepository? = null

        /**
         * Keeps the application context, so holding the shared instance does not keep an Activity
         * alive; later calls ignore their arguments and return the existing instance.
         */
        @JvmStatic
        fun getInstance(
            context: Context,
            contactsRemoteDataSource: ContactsRemoteDataSource,
            contactsLocalDataSource: ContactsLocalDataSource,
            addressBookLocalDataSource: AddressBookLocalDataSource,
            appExecutors: AppExecutors
        ): ContactsRepository =
            instance ?: ContactsRepository(
                context.applicationContext, contactsRemoteDataSource,
                contactsLocalDataSource,
                addressBookLocalDataSource, appExecutors
            ).also {
                instance = it
            }

        /**
         * The next getInstance call builds a new repository, which registers a new observer and
         * reads the device contacts again.
         */
        @JvmStatic
        fun destroyInstance() {
            instance = null
        }
    }
}
