/*
 * Pushes the device's contacts to the server, one account at a time, for each account with contact
 * sync turned on. For each account it first pulls server changes since the last fetch into the
 * local entry store. It then compares every device contact with the stored copy of what was last
 * synced and sorts them into add, update and delete queues, each paired with a queue of local
 * person records to save or remove afterwards. The queues go out in pages of at most 500 through a
 * blocking sync call, with a pause between pages, conflict resends within a page and a cap on
 * requests per account. Person records and the account's last sync date are written only when the
 * last response succeeded and no page failed. Progress is reported under the Progress and
 * UserAccountId keys, and per-run state such as the request counter, the restart flag and the
 * forced account id lives in fields shared by the methods.
 */
package th.co.velravo.rest.client.contact

import android.content.Context
import android.os.SystemClock
import android.provider.Settings
import android.util.Log

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson

import de.miverix.android.common.utils.LogUtil

import java.io.IOException
import java.nio.charset.Charset
import java.util.Date
import java.util.LinkedList
import java.util.concurrent.TimeUnit

import okhttp3.Request

import okio.Buffer

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

import th.co.velravo.rest.client.contact.data.source.local.AddressBookLocalDataSource
import th.co.velravo.rest.client.contact.data.source.local.ContactsLocalDataSource
import th.co.velravo.rest.client.contact.data.source.local.LocalContactReader
import th.co.velravo.rest.client.contact.settings.SyncedProgressInfo
import th.co.velravo.rest.client.contact.utils.ContactUtils
import th.co.velravo.rest.client.database.AppDatabase
import th.co.velravo.rest.client.utils.AppExecutors
import th.co.velravo.rest.core.ServiceGenerator
import th.co.velravo.rest.model.contacts.AddressBookConflictType
import th.co.velravo.rest.model.contacts.AddressBookContact
import th.co.velravo.rest.model.contacts.AddressBookDataRequest
import th.co.velravo.rest.model.contacts.AddressBookEntry
import th.co.velravo.rest.model.contacts.ContactAddress
import th.co.velravo.rest.model.contacts.ContactDetail
import th.co.velravo.rest.model.contacts.ContactPerson
import th.co.velravo.rest.model.contacts.ContactSyncStatus
import th.co.velravo.rest.service.contacts.ContactsService

/**
 * Worker to handle contacts synchronization with server
 */
class SyncContactsWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    /**
     * Every collaborator below is created lazily on first use, so nothing touches the database
     * until doWork runs on the worker's background thread.
     */
    private val context by lazy {
        applicationContext
    }
    /**
     * Single database instance from which the setting DAO, the account DAO and both local data
     * sources below are built.
     */
    private val database by lazy {
        AppDatabase.getInstance(context)
    }
    /**
     * Per-account settings used here: which accounts have contact sync enabled, plus the last sync
     * date and last fetch date, which this class reads and writes.
     */
    private val settingDao by lazy {
        database.accountSettingDao()
    }
    private val accountDao by lazy {
        database.accountDao()
    }
    /**
     * Local copy of server address book entries; used to rebuild outgoing entries from stored
     * persons and to store the entries the server returns.
     */
    private val addressBookLocalDataSource by lazy {
        AddressBookLocalDataSource.getInstance(AppExecutors(), database)
    }
    /**
     * Device contacts as they were at the last sync (persons with details and addresses), used as
     * the baseline for detecting adds, changes and deletions.
     */
    private val contactsLocalDataSource by lazy {
        ContactsLocalDataSource.getInstance(AppExecutors(), database)
    }

    // Minimum time between two syncs of the same account
    private val interval = SYNC_INTERVAL_LIMITED

    // The paging configuration
    private val pageSize = PAGE_SIZE

    // Pause between two synced pages
    private val sleepTime = SLEEP_TIME

    // The request sync count per account sync
    private var requestCount = 0

    // Whether the sync has already started over in this run
    private var hasRestartedSync = false

    // Account to be synced first
    private var syncUserAccountId = 0

    /**
     * Decides whether contacts flagged with a salutation or user-decision conflict are resent even
     * when unchanged; starts true and is overwritten only by a successful remote config fetch in
     * startSync.
     */
    private var keepUploadingSalutationConflict = true

    companion object {

        /**
         * Unique work name; stopSyncContactsWorker cancels whatever work was enqueued under it.
         */
        const val CONTACT_SYNC_WORK_NAME = "SYNC_CONTACT_WORK"
        /**
         * Data key for a progress percentage from 0 to 100 passed to setProgressAsync.
         */
        const val Progress = "Progress"
        const val SyncedInfo = "SyncedInfo"
        /**
         * Key for the account id, attached to every progress update and to the failure result
         * returned when an account has never been fetched.
         */
        const val UserAccountId = "UserAccountId"
        /**
         * Input data key for an account to sync before all others; 0 or absent means no
         * preference.
         */
        const val SYNC_CONTACT_PARAM_USER_ACCOUNT_ID_KEY = "sync_contact_param_user_account_id"

        private const val CONTACT_SOURCE = "MOBILE"
        private const val DEVICE_TYPE = "ANDROID"

        /**
         * Millisecond units; HOUR is 3,600,000, so HOUR / 2 below is 1,800,000 ms.
         */
        private const val SECOND: Long = 1000
        private const val MINUTE  = 60000L
        private const val HOUR = 3600000L

        /**
         * Pause between two pages, passed to SystemClock.sleep in the paging loop.
         */
        private const val SLEEP_TIME: Long = 3000  // 3 seconds
        private const val DEBUG_SLEEP_TIME: Long = 1000  // 1 seconds

        /**
         * An account is skipped when fewer than this many milliseconds have passed since its last
         * sync date.
         */
        private const val SYNC_INTERVAL_LIMITED: Long = HOUR / 2  // 30 minutes
        private const val DEBUG_SYNC_INTERVAL_LIMITED: Long = 0

        /**
         * Remote config boolean read into keepUploadingSalutationConflict.
         */
        private const val REMOTE_CONFIG_KEEP_UPLOADING_SALUTATION_CONFLICT_KEY = "keep_uploading_salutation_conflict"

        /**
         * 60,000 / 2 * 60 = 1,800,000 ms.
         */
        private const val INTERVAL_OFFSET = MINUTE / 2 * 60  // 30 minutes

        @JvmField
        val REPEAT_INTERVAL: Long = 1L

        // Retrofit sync request related constants
        const val notAcceptable = 406
        /**
         * Along with notAcceptable, selects the refresh-and-resend path in the paging loop; 404
         * takes the reset path, and any other failure code, 500 included, ends the page as failed.
         */
        const val outDatedEntryException = 428
        const val resourceNotFoundException = 404
        const val internalServerError = 500
        const val SYNC_CONTACT_STATUS_SUCCESS = 4
        const val SYNC_CONTACT_STATUS_IN_PROGRESS = 3
        const val SYNC_CONTACT_STATUS_FAILED = 5

        /**
         * 3600 / 60 = 60: the most sync requests sent for one account in a run, counted across
         * pages, conflict resends and 406/428 resends.
         */
        private const val LIMIT_REQUEST: Long = 3600 / 60

        private const val DEBUG_PAGE_SIZE = 100
        /**
         * Upper bound on entries plus deleted ids in one sync request; deleted ids use up space in
         * the first page.
         */
        private const val PAGE_SIZE = 500

        /**
         * Merge mode sent with every sync request.
         */
        private const val SYNC_CONTACT_MERGE_TYPE = "saveNonConflicting"

        /**
         * Dates for the API are rendered in this zone with API_DATE_FORMAT, which carries no
         * offset, so the zone is implied rather than written.
         */
        private const val API_TIME_ZONE = "Europe/Berlin"
        private const val API_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"

        private const val SYNCED_TYPE_INITIAL = "initial_synced"
        private const val SYNCED_TYPE_PARTIAL = "partial_synced"

        /**
         * Only work enqueued under CONTACT_SYNC_WORK_NAME is cancelled; the fetch work enqueued
         * under its own name below is not affected.
         */
        fun stopSyncContactsWorker(context: Context) {
            val workManager = WorkManager.getInstance(context)
            workManager.cancelUniqueWork(CONTACT_SYNC_WORK_NAME)
        }

        /**
         * Page size used when pulling updated entries from the server.
         */
        private const val CONTACT_UPDATED_SIZE = 500
    }

    /**
     * Runs the whole sync on the worker thread; without contact permission the run fails at once
     * and no account is touched.
     */
    override fun doWork(): Result {

        log("SyncContactsWorker doWork")

        if (!ContactUtils.hasContactPermission(context)) {

            log("No permission to read/write contacts, disable sync for all accounts")

            // Result.failure ends this run without asking WorkManager for a retry.
            return Result.failure()
        }

        return startSync()
    }

    /**
     * Loads the remote config flag, takes the forced account from input data, reads all device
     * contacts once and hands them to the per-account loop. It is also called again from the 404
     * path of the paging loop, where its Result is ignored.
     */
    private fun startSync() : Result {

        // Load remote config flag
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

        // Remote config values are refetched at most once an hour; within that hour
        // fetchAndActivate serves the cached values.
        val fireBaseSetting = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600L)
            .build()

        firebaseRemoteConfig.setConfigSettingsAsync(fireBaseSetting)

        val contactConfigTask = firebaseRemoteConfig.fetchAndActivate()
        // The listener runs asynchronously when the fetch completes; the per-account loop does not
        // wait for it and reads whatever value the field holds at that moment.
        contactConfigTask.addOnCompleteListener { result ->

            if (result.isSuccessful) {

                keepUploadingSalutationConflict = firebaseRemoteConfig
                    .getBoolean(REMOTE_CONFIG_KEEP_UPLOADING_SALUTATION_CONFLICT_KEY)
            }
        }

        // Stored in a field so the loop can move this account to the front once and then clear it.
        syncUserAccountId = inputData.getInt(SYNC_CONTACT_PARAM_USER_ACCOUNT_ID_KEY, 0)

        // When no account has sync enabled, the run succeeds without reading device contacts.
        val userAccountIds = settingDao.getContactSyncAccountIds(true)

        if (userAccountIds.isEmpty()) {

            return Result.success()
        }

        val contentResolver = context.contentResolver
        // Device contacts are read once and reused for every account; the loop stamps them in
        // place with account ids and sync statuses.
        val contacts = LocalContactReader.getContacts(contentResolver)

        return syncAccount(userAccountIds, contacts)
    }

    /**
     * Handles accounts one at a time from a working copy of the id list, removing each id once
     * handled, until the list is empty. An account synced within the interval is skipped, and the
     * whole run returns failure as soon as an account has no fetch date. Otherwise server changes
     * are pulled, device contacts are diffed against stored persons into queues, duplicate updates
     * are merged, and the queues are sent by the other syncAccount overload.
     */
    private fun syncAccount(userAccountIds: List<Int>, contacts: List<ContactPerson>) : Result {

        // A copy, so ids can be removed and reordered without changing the caller's list.
        val accountIds = ArrayList(userAccountIds)

        do {

            // Runs only on the first pass because the field is zeroed afterwards. Example: ids [3,
            // 5, 7] with forced 7 become [7, 3, 5]; a forced 9 that is not in the list gives [9,
            // 3, 5] and is still synced.
            if (syncUserAccountId != 0) {

                if (accountIds.contains(syncUserAccountId)) {

                    accountIds.remove(syncUserAccountId)
                }

                // set for force upload account
                accountIds.add(0, syncUserAccountId)

                syncUserAccountId = 0
            }

            val userAccountId = accountIds.first()

            // The request cap is counted per account, so each account starts with the full budget
            // of LIMIT_REQUEST requests.
            requestCount = 0

            log("Start sync process for account : $userAccountId")

            log("Local contact size : ${contacts.size}")

            val accountSetting = settingDao.getAccountSetting(userAccountId)

            // A missing setting or date counts as 0, which is always older than the interval, so
            // such an account is never skipped.
            val lastSyncDate = accountSetting?.lastSyncDate ?: 0L
            val lastSyncDateFormatted = DateTime(lastSyncDate).toString("dd/MM/yyyy HH:mm")

            log("Account : $userAccountId -> Last sync date : $lastSyncDateFormatted")

            // Example: last sync at 10:00 and now 10:20 gives 1,200,000 ms, below 1,800,000, so
            // the account is skipped until 10:30.
            val now = DateTime.now().millis

            // Skip current user account for next sync if the interval limit is not exceed
            if ((now - lastSyncDate) < interval) {

                log("Skip sync for account : $userAccountId due to the last sync date doesn't exceed the interval limited.")

                accountIds.remove(userAccountId)

                // In a do-while, continue jumps to the loop condition, so the next account is
                // taken if any remain.
                continue
            }

            // A value of 0 or less means the server entries were never fetched, so there is
            // nothing local to diff against and a full fetch is queued instead.
            val lastFetchDate = accountSetting?.lastFetchAddressBookEntryDate ?: 0L

            if (lastFetchDate <= 0L) {

                // Fetch all contacts from server in background when the last fetch info is not found
                createOneTimeFetchContacts(context, userAccountId)

                // Fail sync contact tasks
                val data = workDataOf(UserAccountId to userAccountId)

                // Returns right away, so accounts after this one are not processed in this run;
                // the enqueued fetch work carries a flag asking for a sync after it finishes.
                return Result.failure(data)
            }

            // Example: a fetch date of 12:00 UTC in summer time becomes 14:00 in this zone and is
            // later sent as …T14:00:00.
            val updatedAfterDate = DateTime(lastFetchDate).withZone(DateTimeZone.forID(API_TIME_ZONE))

            // Fetch updated contacts from server everytime
            fetchUpdateContacts(userAccountId, updatedAfterDate, 0)

            // Progress 1 marks the start of this account's diff; later values come from the paging
            // loop.
            val initialSyncedProgress = workDataOf(Progress to 1, UserAccountId to userAccountId)

            setProgressAsync(initialSyncedProgress)

            // Fetch contacts from local contacts database
            val contactReferencesMap = getUniqueIdToSynchronizedContactMap(userAccountId)
            // Keyed by contactId; each device contact removes its own entry below, so what remains
            // afterwards are synced persons whose device contact is gone.
            val contactReferencesSize = contactReferencesMap.size

            log("Account : $userAccountId  -> Contact Reference size : $contactReferencesSize")

            // Each queue of outgoing server entries has a matching queue of local persons: add and
            // update persons are saved after a successful sync, and delete persons are removed
            // once the deletion is accepted.
            val addContactQueue = LinkedList<AddressBookEntry>()
            val addContactCacheQueue = LinkedList<ContactPerson>()
            val updateContactQueue = LinkedList<AddressBookEntry>()
            val updateContactCacheQueue = LinkedList<ContactPerson>()
            val deleteContactQueue = LinkedList<AddressBookEntry>()
            val deleteContactCacheQueue = LinkedList<ContactPerson>()

            // One branch runs per contact, tested in order: never synced, flagged with a conflict,
            // or version changed; a synced contact with the same version and no conflict flag is
            // left alone.
            for (contact in contacts) {

                // remove both looks up and consumes the reference.
                val cacheContact = contactReferencesMap.remove(contact.contactId)

                when {
                    cacheContact == null -> {

                        // the cached contact null, mean the contact has not yet synced to server
                        // need to add to sync queue
                        // Only sync contact when it has proper name
                        if (ContactUtils.isValidContact(contact)) {

                            // Details and addresses are stamped with the account and contact id
                            // and marked ADD, so the person can be saved as a new synced record
                            // after upload; map is used only for these side effects.
                            contact.userAccountId = userAccountId
                            contact.contacts.map { detail ->

                                detail.userAccountId = userAccountId
                                detail.contactId = contact.contactId
                                detail.syncStatus = ContactSyncStatus.ADD
                            }
                            contact.addresses.map { address ->

                                address.userAccountId = userAccountId
                                address.contactId = contact.contactId
                                address.syncStatus = ContactSyncStatus.ADD
                            }
                            addContactCacheQueue.add(contact)

                            // The outgoing entry is built from the device contact; the person
                            // itself waits in addContactCacheQueue until the sync succeeds.
                            val addressBookContact = ContactUtils.contactPersonToAddressBookContact(contact)

                            addContactQueue.add(addressBookContact)

                            printAddContact(addressBookContact)
                        }
                    }
                    // A conflict flag stored by an earlier sync. The contact is resent as a new
                    // entry only for the three listed conflict types, and only if the remote
                    // config flag is on or the device contact changed version since.
                    cacheContact.conflictType != null -> {

                        var salutationConflict = keepUploadingSalutationConflict

                        // A version change forces a resend whatever the remote config flag says.
                        if (contact.version != cacheContact.version) {

                            salutationConflict = true
                        }

                        Log.d(javaClass.simpleName, "Conflicted contact : ${contact.firstName}" +
                                " ${contact.lastName} " +
                                "${contact.company ?: ""}")

                        if (salutationConflict) {

                            // A null conflict type is looked up as 0.
                            val conflictedType = AddressBookConflictType.valueOf(cacheContact.conflictType ?: 0)

                            Log.d(javaClass.simpleName, "Conflicted Type : $conflictedType")

                            when (conflictedType) {
                                // These three types take the same add path as a never-synced
                                // contact; any other type leaves the contact untouched in this
                                // run.
                                AddressBookConflictType.EMPTY_SALUTATION,
                                AddressBookConflictType.DIFFERENT_SALUTATION,
                                AddressBookConflictType.REQUIRED_USER_DECISION -> {
                                    // Only sync contact when it has proper name
                                    if (ContactUtils.isValidContact(contact)) {

                                        contact.userAccountId = userAccountId
                                        contact.contacts.map { detail ->

                                            detail.userAccountId = userAccountId
                                            detail.contactId = contact.contactId
                                            detail.syncStatus = ContactSyncStatus.ADD
                                        }
                                        contact.addresses.map { address ->

                                            address.userAccountId = userAccountId
                                            address.contactId = contact.contactId
                                            address.syncStatus = ContactSyncStatus.ADD
                                        }
                                        addContactCacheQueue.add(contact)

                                        val addressBookContact = ContactUtils.contactPersonToAddressBookContact(contact)

                                        addContactQueue.add(addressBookContact)

                                        printAddContact(addressBookContact)
                                    }
                                }

                                else -> {}
                            }
                        }
                    }
                    // Version differs and there is no conflict flag: the stored person is patched
                    // in place with device values and turned into an update of its existing server
                    // entry.
                    contact.version != cacheContact.version -> {
                        // The contact version is changed, contact detail has update to sync

                        Log.d(javaClass.simpleName, "Modified contact : ${contact.firstName}" +
                                " ${contact.lastName} " +
                                "${contact.company ?: ""}" +
                                "\nPrevious version : ${cacheContact.version} " +
                                "\nCurrent version : ${contact.version}")

                        // Reuse an entry of the same address book entry already in the updating queue
                        var addressBookEntry = updateContactQueue.firstOrNull {

                            it.id == cacheContact.addressBookEntryId.toString()
                        }

                        // When no queued entry exists, the stored server entry is loaded. When one
                        // exists, it is taken out of the queue and requeued after patching, so
                        // contacts sharing one server entry give a single update built on the
                        // latest copy.
                        if (addressBookEntry == null) {

                            // Load the synced server entry for comparing remote and local contact
                            if (contact != cacheContact) {

                                // Loaded only when the device contact and stored person differ by
                                // equals; when they compare equal, no entry is loaded and nothing
                                // is queued for this contact.
                                val syncedAddressBookEntry =
                                    addressBookLocalDataSource.getSyncedAddressBookEntry(
                                        cacheContact, contact)

                                Log.d(javaClass.simpleName, "Server contact : " +
                                        "${syncedAddressBookEntry?.firstName} " +
                                        "${syncedAddressBookEntry?.lastName} " +
                                        "${syncedAddressBookEntry?.company ?: ""}")

                                syncedAddressBookEntry?.contacts?.map {

                                    Log.d(javaClass.simpleName,
                                        "Contact detail " +
                                                "\ntype : ${it.type} " +
                                                "\nvalue : ${it.value}")
                                }

                                // A missing server entry leaves addressBookEntry null, so the
                                // contact is skipped in this run and its stored version is not
                                // advanced.
                                if (syncedAddressBookEntry != null) {

                                    addressBookEntry = syncedAddressBookEntry
                                }
                            }
                        } else {

                            updateContactQueue.remove(addressBookEntry)
                        }

                        if (addressBookEntry != null) {

                            // Set when salutation, first name, last name or company differ; such a
                            // change may split a shared server entry below.
                            var isContactIdentityChanged = false

                            if (cacheContact.salutation != contact.salutation) {

                                Log.d(javaClass.simpleName, "Salutation changed from : " +
                                        "${cacheContact.salutation} " +
                                        "to : " +
                                        "${contact.salutation}")

                                // The stored person takes the device value, so both the outgoing
                                // entry and the saved record carry it.
                                cacheContact.salutation = contact.salutation
                                isContactIdentityChanged = true
                            }

                            if (cacheContact.firstName != contact.firstName) {

                                Log.d(javaClass.simpleName, "FirstName changed from : " +
                                        "${cacheContact.firstName} " +
                                        "to : " +
                                        "${contact.firstName}")

                                cacheContact.firstName = contact.firstName
                                isContactIdentityChanged = true
                            }

                            if (cacheContact.lastName != contact.lastName) {

                                Log.d(javaClass.simpleName, "LastName changed from : " +
                                        "${cacheContact.lastName} " +
                                        "to : " +
                                        "${contact.lastName}")

                                cacheContact.lastName = contact.lastName
                                isContactIdentityChanged = true
                            }

                            if (cacheContact.company != contact.company) {

                                Log.d(javaClass.simpleName, "Company changed from : " +
                                        "${cacheContact.company} " +
                                        "to : " +
                                        "${contact.company}")

                                cacheContact.company = contact.company
                                isContactIdentityChanged = true
                            }

                            // update the version for future comparing
                            cacheContact.version = contact.version

                            // Sync contact detail
                            cacheContact.contacts.map { contactDetail ->

                                contactDetail.syncStatus = ContactSyncStatus.DELETE
                            }

                            // Every stored detail starts as DELETE; each device detail that
                            // matches one flips it to SYNCED, and unmatched device details are
                            // appended as ADD. Example: stored {phone 123, mail X} and device
                            // {phone 123, phone 456} give phone 123 SYNCED, mail X DELETE and
                            // phone 456 ADD.
                            val cacheContactDetails = mutableListOf<ContactDetail>()
                            cacheContactDetails.addAll(cacheContact.contacts)

                            contact.contacts.map { contactDetail ->

                                val existedContactDetail = cacheContactDetails.firstOrNull {

                                    (it.type?.trim() ?: "") == (contactDetail.type?.trim() ?: "")
                                            && (it.value?.trim() ?: "") == (contactDetail.value?.trim() ?: "")
                                }

                                // Matching trims both sides and reads null as empty, so " 123"
                                // equals "123"; a repeated device detail matches the same stored
                                // one again and adds nothing.
                                if (existedContactDetail != null) {

                                    // already synced,
                                    // Change sync status to SYNCED for maintaining cached data
                                    existedContactDetail.syncStatus = ContactSyncStatus.SYNCED
                                } else {

                                    // The new detail is appended to the working list, so a later
                                    // identical device detail matches it instead of being added
                                    // twice.
                                    val newContactDetail = ContactDetail().apply {

                                        contactId = contact.contactId
                                        this.userAccountId = userAccountId

                                        value = contactDetail.value
                                        type = contactDetail.type
                                        syncStatus = ContactSyncStatus.ADD
                                    }

                                    Log.d(newContactDetail::class.java.simpleName,
                                        "New contact detail" +
                                                " \ntype : ${contactDetail.type}" +
                                                " \nvalue : ${contactDetail.value}")

                                    cacheContactDetails.add(newContactDetail)
                                }
                            }

                            // The stored person now holds SYNCED, DELETE and ADD details for
                            // contactPersonToAddressBookEntry to translate.
                            cacheContact.contacts = cacheContactDetails

                            // Sync contact address
                            cacheContact.addresses.map {

                                it.syncStatus = ContactSyncStatus.DELETE
                            }

                            // Addresses get the same DELETE, SYNCED and ADD marking, matched on
                            // all six trimmed fields; a difference in any one field, even only the
                            // zip, gives one DELETE and one ADD.
                            val cachedContactAddresses = mutableListOf<ContactAddress>()
                            cachedContactAddresses.addAll(cacheContact.addresses)

                            contact.addresses.map { address ->

                                val existedAddress = cachedContactAddresses.firstOrNull {

                                    (it.type?.trim() ?: "") == (address.type?.trim() ?: "")
                                            && (it.street?.trim() ?: "") == (address.street?.trim() ?: "")
                                            && (it.zip?.trim() ?: "") == (address.zip?.trim() ?: "")
                                            && (it.city?.trim() ?: "") == (address.city?.trim() ?: "")
                                            && (it.state?.trim() ?: "") == (address.state?.trim() ?: "")
                                            && (it.country?.trim() ?: "") == (address.country?.trim() ?: "")
                                }

                                if (existedAddress != null) {

                                    // already synced,
                                    // Change sync status to SYNCED for maintaining cached data
                                    existedAddress.syncStatus = ContactSyncStatus.SYNCED
                                } else {

                                    val newContactAddress = ContactAddress().apply {

                                        contactId = cacheContact.contactId
                                        this.userAccountId = cacheContact.userAccountId
                                        type = address.type
                                        street = address.street
                                        zip = address.zip
                                        city = address.city
                                        state = address.state
                                        country = address.country
                                        syncStatus = ContactSyncStatus.ADD
                                    }
                                    cachedContactAddresses.add(newContactAddress)

                                    Log.d(javaClass.simpleName, "New contact address" +
                                            " \ntype : ${address.type}" +
                                            " \nstreet : ${address.street}" +
                                            " city : ${address.city}" +
                                            " state : ${address.state}" +
                                            " country : ${address.country}" +
                                            " zip : ${address.zip}")
                                }
                            }

                            cacheContact.addresses = cachedContactAddresses

                            // If several device contacts feed the same server entry, renaming the
                            // entry would rename them all, so the changed contact is split off
                            // into a new entry instead.
                            if (isContactIdentityChanged) {

                                Log.d(javaClass.simpleName, "Contact identity changed detected!")

                                // A contact merged from multiple sources is separated into individual contacts
                                val multipleSources = contactsLocalDataSource
                                    .isMultipleSourcesContact(
                                        userAccountId, addressBookEntry.id?.toInt() ?: 0)

                                // isMultipleSourcesContact gets the entry id parsed to Int, or 0
                                // when the id is null.
                                if (multipleSources) {

                                    // Split the new contact person from conflicted contact person
                                    Log.d(javaClass.simpleName, "Separated new contact : " +
                                            "${contact.firstName} " +
                                            "${contact.lastName} " +
                                            "${contact.company ?: ""}")

                                    // The split contact is stamped like a never-synced one and
                                    // goes to the add queue; only its details are stamped here,
                                    // and its addresses keep their current values.
                                    contact.userAccountId = userAccountId
                                    contact.contacts.map { contactDetail ->

                                        contactDetail.userAccountId = userAccountId
                                        contactDetail.contactId = contact.contactId
                                        contactDetail.syncStatus = ContactSyncStatus.ADD
                                    }

                                    // The new contact is created as a new address book entry
                                    addContactCacheQueue.add(contact)

                                    val updateBookForNewContact = ContactUtils.contactPersonToAddressBookContact(contact)

                                    addContactQueue.add(updateBookForNewContact)

                                    printAddContact(updateBookForNewContact)

                                    // Recover already existed contact detail from contact person
                                    val recoveredContacts = contactsLocalDataSource
                                        .contactPersonDetailsFromTheSameAddressBookEntryId(
                                            userAccountId,
                                            cacheContact.addressBookEntryId ?: 0,
                                            cacheContact.contactId
                                        )

                                    // This overwrites the statuses set above, ADD included: a
                                    // detail stays SYNCED only if another person linked to the
                                    // same entry has it, otherwise it becomes DELETE. The entry
                                    // therefore keeps what the other contacts contribute and loses
                                    // what only this contact had.
                                    cacheContact.contacts.map {

                                        val recoveredContact = recoveredContacts
                                            .firstOrNull { contactDetail ->

                                                (contactDetail.type?.trim() ?: "") == (it.type?.trim() ?: "")
                                                        && (contactDetail.value?.trim() ?: "") == (it.value?.trim() ?: "")
                                            }

                                        if (recoveredContact != null) {

                                            it.syncStatus = ContactSyncStatus.SYNCED
                                        } else {

                                            it.syncStatus = ContactSyncStatus.DELETE
                                        }
                                    }

                                    // The third argument true is passed only on this split path.
                                    val updateBookForConflictedContact = addressBookLocalDataSource
                                        .contactPersonToAddressBookEntry(
                                            cacheContact, addressBookEntry, true)

                                    Log.d(javaClass.simpleName, "Separated contact detail" +
                                            " of " +
                                            "${updateBookForNewContact.firstName} from: " +
                                            "${updateBookForConflictedContact.firstName}")

                                    updateContactQueue.add(updateBookForConflictedContact)

                                    printUpdateContact(updateBookForConflictedContact)

                                    // Contact has been split - unlink the contact
                                    contactsLocalDataSource.deleteContact(cacheContact)
                                } else {

                                    // No split: the patched person is saved after the sync, and
                                    // its entry is updated in place.
                                    updateContactCacheQueue.add(cacheContact)

                                    val updateBook = addressBookLocalDataSource
                                        .contactPersonToAddressBookEntry(
                                            cacheContact, addressBookEntry)

                                    updateContactQueue.add(updateBook)

                                    printUpdateContact(updateBook)
                                }
                            } else {

                                // No change of identity, normal update
                                updateContactCacheQueue.add(cacheContact)

                                val updateBook = addressBookLocalDataSource
                                    .contactPersonToAddressBookEntry(
                                        cacheContact, addressBookEntry)

                                updateContactQueue.add(updateBook)

                                printUpdateContact(updateBook)
                            }
                        }
                    }
                }
            }

            // A snapshot, because the merge below removes entries from updateContactQueue and adds
            // entries to it.
            val pendingUpdateList = updateContactQueue.toList()

            // Grouping key is salutation, first name, last name and company, with null read as
            // empty, so a null company and an empty one group together. Example: two update
            // entries for "Ms A B" with no company form one group of size 2.
            if (ContactUtils.hasDuplicatedContact(pendingUpdateList)) {

                Log.d(javaClass.simpleName, "Duplicated contact in updating queue detected!")

                val duplicatedContactMap = pendingUpdateList.groupBy(
                    {
                        listOf(
                            it.salutation ?: "",
                            it.firstName ?: "",
                            it.lastName ?: "",
                            it.company ?: ""
                        )
                    },{
                        it
                    })

                // Only groups of more than one entry are merged; single entries stay in the queue
                // as they are.
                val duplicatedList = duplicatedContactMap.filter { it.value.size > 1 }

                duplicatedList.map {

                    Log.d(javaClass.simpleName, "Duplicated : ${it.key} | Size : ${it.value.size}")
                    for (duplicatedEntry in it.value) {

                        Log.d(javaClass.simpleName, "Duplicated contact : ${duplicatedEntry.firstName} " +
                                "${duplicatedEntry.lastName} " +
                                "${duplicatedEntry.company ?: ""}")
                        duplicatedEntry.contacts?.map {
                            Log.d(javaClass.simpleName, "detail " +
                                    "\ntype : ${it.type} " +
                                    "\nvalue : ${it.value}")
                        }
                    }

                    val mergedContact = AddressBookEntry()
                    val mergedContactDetails = mutableListOf<AddressBookContact>()

                    // Each duplicate leaves the update queue. Its stored server entry is trimmed
                    // of the details its person holds, and the duplicate's details go into one
                    // merged new entry instead.
                    for (duplicatedEntry in it.value) {

                        Log.d(javaClass.simpleName, "Merging .. " +
                                "${duplicatedEntry.salutation} " +
                                "${duplicatedEntry.firstName} " +
                                "${duplicatedEntry.lastName} " +
                                duplicatedEntry.company
                        )

                        updateContactQueue.remove(duplicatedEntry)

                        // Finds the patched person behind this duplicate by comparing its entry id
                        // with the duplicate's id parsed to Int.
                        val existingAddressBookContact = updateContactCacheQueue
                            .firstOrNull { entry ->
                                entry.addressBookEntryId == duplicatedEntry.id?.toInt()
                            }

                        if (existingAddressBookContact != null) {

                            // The trimming starts from the locally stored server entry, not from
                            // the outgoing duplicate.
                            val existingAddressBookEntry = addressBookLocalDataSource
                                .getAddressBookEntry(
                                    userAccountId, existingAddressBookContact.addressBookEntryId.toString())

                            if (existingAddressBookEntry != null) {

                                val cleanContactDetails = mutableListOf<AddressBookContact>()
                                // Keeps only stored details the person does not hold, trimmed and
                                // null as empty, so the details moving into the merged entry leave
                                // the old one.
                                existingAddressBookEntry.contacts?.map { existingDetail ->

                                    val duplicatedContactDetail = existingAddressBookContact.contacts
                                        .firstOrNull { currentDetail ->

                                            (currentDetail.value?.trim() ?: "") == (existingDetail.value?.trim() ?: "")
                                                    && (currentDetail.type?.trim() ?: "") == (existingDetail.type?.trim() ?: "")
                                        }

                                    if (duplicatedContactDetail == null) {

                                        cleanContactDetails.add(existingDetail)
                                    }
                                }

                                existingAddressBookEntry.contacts = cleanContactDetails

                                // If any detail is left, the old entry is updated; if none is left
                                // it is deleted, and the person's link is cleared so the person
                                // saved later no longer points at it.
                                if (cleanContactDetails.size > 0) {

                                    updateContactQueue.add(existingAddressBookEntry)

                                    printUpdateContact(existingAddressBookEntry)
                                } else {

                                    Log.d(javaClass.simpleName, "Contact doesn't have any detail left")
                                    Log.d(javaClass.simpleName, "Add to deleting queue : " +
                                            "${existingAddressBookEntry.salutation} " +
                                            "${existingAddressBookEntry.firstName} " +
                                            "${existingAddressBookEntry.lastName} " +
                                            "${existingAddressBookEntry.company ?: ""}"
                                    )

                                    // Unlink the address book entry from the contact person
                                    existingAddressBookContact.addressBookEntryId = null

                                    deleteContactQueue.add(existingAddressBookEntry)
                                }
                            }
                        }

                        // Merging contact related
                        mergedContact.salutation = duplicatedEntry.salutation
                        // Names are copied from each duplicate in turn, so the last one wins;
                        // within a group they differ at most by null versus empty.
                        mergedContact.firstName = duplicatedEntry.firstName
                        mergedContact.lastName = duplicatedEntry.lastName
                        mergedContact.company = duplicatedEntry.company
                        // Details are combined across the group with trimmed, null-as-empty
                        // matching, keeping the raw type and value of the first occurrence.
                        duplicatedEntry.contacts?.map { currentDetail ->

                            val duplicatedContactDetail = mergedContactDetails
                                .firstOrNull { mergedDetail ->

                                    (mergedDetail.value?.trim() ?: "") == (currentDetail.value?.trim() ?: "")
                                            && (mergedDetail.type?.trim() ?: "") == (currentDetail.type?.trim() ?: "")
                                }

                            if (duplicatedContactDetail == null) {

                                val mergedContactDetail = AddressBookContact().apply {

                                    type = currentDetail.type
                                    value = currentDetail.value
                                }
                                mergedContactDetails.add(mergedContactDetail)
                            }
                        }
                    }

                    mergedContact.contacts = mergedContactDetails.toList()

                    // The merged entry has no id set and no matching person in
                    // addContactCacheQueue.
                    addContactQueue.add(mergedContact)

                    printAddContact(mergedContact)
                }
            }

            // What remains are synced persons whose device contact no longer exists.
            if (contactReferencesMap.isNotEmpty()) {

                // The rest of the contact references don't exist in current device contacts
                for (contactReference in contactReferencesMap.values) {

                    // A null result means no server entry is stored for this person; the final
                    // else then removes the person locally.
                    val entry = addressBookLocalDataSource
                        .getSyncedAddressBookEntry(contactReference, contactReference)

                    if (entry != null) {

                        val multipleSources = contactsLocalDataSource
                            .isMultipleSourcesContact(
                                userAccountId, contactReference.addressBookEntryId ?: 0)

                        // When other device contacts still share the entry, only this person's
                        // part is removed through an update; otherwise the whole entry is deleted.
                        if (multipleSources) {

                            // Unlink the contact and recover the rest of the address book entry
                            var recoveredEntry = updateContactQueue.firstOrNull {

                                it.id == contactReference.addressBookEntryId.toString()
                            }

                            // An update already queued for this entry is taken out and used as the
                            // base for the rebuilt one, so only one update per entry is sent.
                            if (recoveredEntry != null) {

                                // Replace updating queue entry with full recovered content
                                updateContactQueue.remove(recoveredEntry)
                            } else {

                                recoveredEntry = entry
                            }

                            // Recover already existed contact detail from contact person
                            val recoveredContacts = contactsLocalDataSource
                                .contactPersonDetailsFromTheSameAddressBookEntryId(
                                    userAccountId, contactReference.addressBookEntryId ?: 0, contactReference.contactId)

                            // Same marking as in the split path: details still held by another
                            // person of the entry stay SYNCED, and the rest become DELETE.
                            contactReference.contacts.map {

                                val recoveredContact = recoveredContacts
                                    .firstOrNull { contactDetail ->

                                        (contactDetail.type?.trim() ?: "") == (it.type?.trim() ?: "")
                                                && (contactDetail.value?.trim() ?: "") == (it.value?.trim() ?: "")
                                    }

                                if (recoveredContact != null) {

                                    it.syncStatus = ContactSyncStatus.SYNCED
                                } else {

                                    it.syncStatus = ContactSyncStatus.DELETE
                                }
                            }

                            val addressBookContact = addressBookLocalDataSource
                                .contactPersonToAddressBookEntry(contactReference, recoveredEntry)

                            updateContactQueue.add(addressBookContact)

                            printUpdateContact(addressBookContact)

                            // Contact has been split - unlink the contact
                            contactsLocalDataSource.deleteContact(contactReference)
                        } else {

                            // The person is only queued here; it is removed from the local store
                            // after the server accepts the deletion.
                            deleteContactCacheQueue.add(contactReference)

                            Log.d(javaClass.simpleName, "Deleting contact : ${entry.salutation} " +
                                    "${entry.firstName} " +
                                    "${entry.lastName} " +
                                    "${entry.company ?: ""}")

                            deleteContactQueue.add(entry)
                        }
                    } else {

                        // No synced address book entry found, delete locally
                        contactsLocalDataSource.deleteContact(contactReference)
                    }
                }
            }

            // Nothing to send: the account is finished for this run, but its last sync date is not
            // updated, so it is diffed again on the next run.
            if (addContactQueue.isNullOrEmpty()
                && updateContactQueue.isNullOrEmpty()
                && deleteContactQueue.isNullOrEmpty()) {

                log("No contact to be synced")

                accountIds.remove(userAccountId)

                val finishedSyncedProgress = workDataOf(Progress to 100, UserAccountId to userAccountId)

                setProgressAsync(finishedSyncedProgress)
            } else {

                // Blocking call that pages the queues to the server; its outcome does not change
                // the removal below or the success returned at the end.
                syncAccount(userAccountId,
                    addContactQueue,
                    addContactCacheQueue,
                    updateContactQueue,
                    updateContactCacheQueue,
                    deleteContactQueue,
                    deleteContactCacheQueue)

                accountIds.remove(userAccountId)
            }

        } while (!accountIds.isNullOrEmpty())

        // Success is returned even when an account's pages failed or hit the request cap; those
        // outcomes show only in the last sync date and the progress data.
        return Result.success()
    }

    /**
     * Sends the queues in pages through the blocking sync call and stores what the server returns
     * after each successful request. A page is repeated while conflicts put entries back for
     * resending, or while a 406 or 428 refresh succeeds, within the LIMIT_REQUEST budget. The add
     * and update queues are drained as they are paged. After the last page, the person records and
     * the last sync date are written only if the most recent response succeeded and no page
     * failed.
     */
    private fun syncAccount(
        userAccountId: Int,
        addContactQueue: LinkedList<AddressBookEntry>,
        addContactCacheQueue: LinkedList<ContactPerson>,
        updateContactQueue: LinkedList<AddressBookEntry>,
        updateContactCacheQueue: LinkedList<ContactPerson>,
        deleteContactQueue: LinkedList<AddressBookEntry>,
        deleteContactCacheQueue: LinkedList<ContactPerson>
    ) {

        // Total work is measured once for progress; it is above 0 because the caller only comes
        // here with a non-empty queue.
        val size = addContactQueue.size + updateContactQueue.size + deleteContactQueue.size

        val createdContacts = mutableListOf<AddressBookEntry>()
        val updatedContacts = mutableListOf<AddressBookEntry>()
        val deletedContactIds = mutableListOf<String>()
        // ENTRY_EXISTED conflicts whose conflicting entry has no id but whose own entry has one;
        // resent with conflictedWith cleared.
        val countConflictRetry = mutableListOf<AddressBookEntry>()
        // ENTRY_EXISTED conflicts whose conflicting entry has an id; resent with mergeWith
        // pointing at that id.
        val mergeConflict = mutableListOf<AddressBookEntry>()
        // Entries the server reported as saved, as stored locally; passed to
        // saveOrUpdateSyncedContacts at the end.
        val syncedContacts = mutableListOf<AddressBookEntry>()

        val service = ServiceGenerator
            .createService(context, ContactsService::class.java, userAccountId.toString())

        // Delete ids are gathered once and go out with the first request; they are cleared when
        // that request succeeds or ends the page as failed.
        val deletedContacts = getDeleteAddressBookEntryIds(deleteContactQueue)

        if (!deletedContacts.isNullOrEmpty()) deletedContactIds.addAll(deletedContacts)

        // Reflects only the most recent sync response.
        var hasSyncSucceed: Boolean
        // Set by any failed page and never reset, so one failure blocks the final save even if
        // later pages succeed.
        var hasPageFailed = false

        while (true) {

            val mAddressBookEntries = mutableListOf<AddressBookEntry>()
            // Delete ids use up page space. Example: 120 ids leave 380 slots; 600 ids give -100,
            // so no entries are added and that request carries only deletions.
            val limitPageSize = pageSize - deletedContactIds.size

            // Fill up the page with created contacts first, then updated contacts
            var pageRemainingRequested = 0
            // Adds drain before updates. Example: 450 adds and 300 updates with 500 slots take all
            // 450 adds and the first 50 updates.
            for (i in 0 until limitPageSize) {

                if (pageRemainingRequested >= limitPageSize) break

                if (addContactQueue.isNotEmpty()) {

                    pageRemainingRequested++
                    val contactEntry = addContactQueue.removeAt(0)
                    createdContacts.add(contactEntry)
                } else if (updateContactQueue.isNotEmpty()) {

                    pageRemainingRequested++
                    val contactEntry = updateContactQueue.removeAt(0)
                    updatedContacts.add(contactEntry)
                }
            }

            // Only new entries get an address book id, which here is the user account id.
            createdContacts.map { contact ->

                contact.addressBookId = userAccountId
            }

            // Populate address book entries
            if (createdContacts.isNotEmpty()) mAddressBookEntries.addAll(createdContacts)
            if (updatedContacts.isNotEmpty()) mAddressBookEntries.addAll(updatedContacts)

            log("Sync request for account $userAccountId" +
                    " \nCreated contacts : ${createdContacts.size}" +
                    " \nUpdated contacts ${updatedContacts.size}" +
                    " \nDeleted contact ${deletedContactIds.size}")

            // Repeats while something remains to send for this page: entries set aside by
            // conflicts, or the unchanged page after a successful 406/428 refresh.
            do {

                // Stop the current work when the request limit is reached
                if (requestCount >= (LIMIT_REQUEST)) {

                    // Returning here skips the final save, so the last sync date stays unchanged
                    // and the account is diffed again next time; progress still reports 100.
                    log("Synced requests limit exceed!")

                    val sleepProgress = workDataOf(Progress to 100, UserAccountId to userAccountId)

                    setProgressAsync(sleepProgress)

                    return
                }

                // **************************************************************************
                // Segment 1.
                // each synchronous sync request syncs one page of contacts to server
                // **************************************************************************

                val syncRequest = AddressBookDataRequest(mAddressBookEntries, deletedContactIds)

                // Blocking call on the worker thread; the device's ANDROID_ID goes with every
                // request.
                val call = service.synchronousSyncAddressBookContacts(
                    userAccountId, SYNC_CONTACT_MERGE_TYPE, deviceId(), syncRequest)

                httpLogging(call.request())

                val response = call.execute()

                // Counted before the response is checked, so failed and repeated requests use up
                // the budget too.
                requestCount += 1

                hasSyncSucceed = response.isSuccessful

                // The page is emptied first, so the do-while ends unless the conflict handling
                // below puts entries back.
                if (response.isSuccessful) {
                    // Response succeeded, contact has been updated
                    // Clear created and updated contacts for next synced page

                    mAddressBookEntries.clear()

                    // Check contact conflicted
                    response.body()?.addressBookEntriesConflicted?.let { conflictedEntries ->

                        if (!conflictedEntries.isNullOrEmpty()) {

                            log("Sync entries has conflicted with server contacts : ${conflictedEntries.size}")

                            // Only the first element of conflictedWith is examined and only
                            // ENTRY_EXISTED is acted on; entries with other conflict types are not
                            // resent in this run.
                            conflictedEntries.map { duplicatedEntry ->

                                duplicatedEntry.conflictedWith?.first()?.let { conflictedEntry ->

                                    val conflictedType = AddressBookConflictType
                                        .valueOf(conflictedEntry.conflictType ?: 0)

                                    when (conflictedType) {

                                        AddressBookConflictType.ENTRY_EXISTED -> {
                                            // With a server id available, the entry is resent as a
                                            // merge into that existing entry.
                                            if (!conflictedEntry.id.isNullOrEmpty()) {

                                                // Merging conflicted entry
                                                duplicatedEntry.mergeWith = listOf(conflictedEntry.id!!)
                                                duplicatedEntry.conflictedWith = null

                                                mergeConflict.add(duplicatedEntry)
                                            } else {

                                                // Without an id to merge into, only entries that
                                                // have their own id are resent; others are not
                                                // resent.
                                                if (duplicatedEntry.id != null) {

                                                    // Reset conflicted information for retrying second request
                                                    duplicatedEntry.conflictedWith = null

                                                    countConflictRetry.add(duplicatedEntry)
                                                }
                                            }
                                        }

                                        else -> {}
                                    }
                                }
                            }

                            log("Resolving conflict ...")

                            // One list is resent per round, retries first. The merge list is sent
                            // in a later round whose response again reports conflicts, since both
                            // lists are read only inside this block.
                            if (countConflictRetry.isNotEmpty()) {

                                mAddressBookEntries.addAll(countConflictRetry)

                                // Now we have populated the new contacts to address book entries queue,
                                // for the second round of sync
                                countConflictRetry.clear()
                            } else if (mergeConflict.isNotEmpty()) {

                                mAddressBookEntries.addAll(mergeConflict)

                                mergeConflict.clear()
                            }
                        }
                    }

                    // Store the entries saved on the server locally
                    response.body()?.addressBookEntriesSaved?.let { entries ->

                        if (!entries.isNullOrEmpty()) {

                            log("Contacts has been saved to server for $userAccountId \n contacts : ${entries.size} ")

                            // Saved entries are written to the local entry store at once, so they
                            // are kept even if a later page fails.
                            val savedAddressBookContacts = addressBookLocalDataSource
                                .saveOrUpdateSavedAddressBookEntries(userAccountId, entries)

                            log("Local store saved Address book contact for account $userAccountId \n contacts : ${savedAddressBookContacts.size} ")

                            syncedContacts.addAll(savedAddressBookContacts)
                        }
                    }

                    // Remove the deleted entries and contacts from local store
                    if (deletedContactIds.isNotEmpty()) {

                        log("Remove deleting ${deletedContactIds.size} address book entries from local store")

                        // This runs only after the first successful request, because the ids are
                        // cleared right after; the matching persons are removed in the same step.
                        addressBookLocalDataSource.deleteAddressBookEntries(userAccountId, deletedContactIds)

                        log("Remove deleting ${deletedContactIds.size} contact persons from local store")

                        deleteContactCacheQueue.map {  contact ->

                            contactsLocalDataSource.deleteContact(contact)
                        }

                        deletedContactIds.clear()
                    }

                    // Integer percentage of entries taken off the add and update queues. Example:
                    // 700 adds, 400 updates and 100 deletes give size 1200; after a first page of
                    // 400 adds, (1200 - 700) * 100 / 1200 = 41.
                    val debugProgress = (size - (addContactQueue.size + updateContactQueue.size)) * 100 / size
                    val sleepProgress = workDataOf(Progress to debugProgress, UserAccountId to userAccountId)

                    setProgressAsync(sleepProgress)
                } else {

                    // For 406 or 428, entries changed on the server are pulled and stored, and the
                    // page is left intact so the do-while sends it again.
                    if (response.code() == notAcceptable || response.code() == outDatedEntryException) {

                        // Outdated request entry, fetch updated contacts from server
                        val accountSetting = settingDao.getAccountSetting(userAccountId)
                        // The refresh uses the last sync date, not the fetch date used before the
                        // diff, and pulls only the first page of CONTACT_UPDATED_SIZE entries.
                        val lastSyncDate = accountSetting?.lastSyncDate ?: 0L

                        val call = service.synchronousGetUpdatedContacts(
                            userAccountId,
                            "firstname",
                            "all",
                            DateTime(lastSyncDate).withZone(DateTimeZone.forID(API_TIME_ZONE)).toString(API_DATE_FORMAT),
                            deviceId(),
                            true, 0, CONTACT_UPDATED_SIZE)

                        httpLogging(call.request())

                        val getAddressBookContactsResponse = call.execute()

                        if (getAddressBookContactsResponse.isSuccessful) {

                            getAddressBookContactsResponse.body()?.let { data ->

                                data.embedded?.items?.let { entries ->

                                    val savedAddressBookContacts = addressBookLocalDataSource
                                        .saveOrUpdateSavedAddressBookEntries(userAccountId, entries)

                                    log("Local store saved Updated Address book contact for account $userAccountId \n contacts : ${savedAddressBookContacts.size} ")
                                }
                            }
                        } else {

                            log("Sync failed for account : $userAccountId \nError : ${response.errorBody()}")

                            mAddressBookEntries.clear()
                            deletedContactIds.clear()

                            // If the refresh fails as well, the page is marked failed and the
                            // do-while ends; the outer loop still moves on to the next page.
                            hasPageFailed = true

                            break
                        }
                    } else if (response.code() == resourceNotFoundException) {

                        // 404: all synced persons of the account are deleted and its last sync
                        // date reset to 0, then startSync runs once more from the top inside this
                        // call. hasPageFailed is not set, but hasSyncSucceed is false, so the
                        // final save is skipped unless a later page succeeds.
                        log("Sync failed for account : $userAccountId \nError : ${response.errorBody()}")

                        mAddressBookEntries.clear()
                        deletedContactIds.clear()

                        // Account has failed to sync, clear local synced contacts
                        // And reset sync info
                        contactsLocalDataSource.deleteSyncedContacts(userAccountId)
                        updateAccountLastSyncDate(0L, userAccountId)

                        // Re-start sync process
                        if (!hasRestartedSync) {

                            // The flag is a field, so at most one restart happens per worker run
                            // across all accounts.
                            hasRestartedSync = true
                            startSync()
                        }

                        break
                    } else {

                        log("Sync failed for account : $userAccountId \nError : ${response.errorBody()}")

                        mAddressBookEntries.clear()
                        deletedContactIds.clear()

                        hasPageFailed = true

                        // break leaves only the do-while; the outer while keeps paging while the
                        // queues are not empty.
                        break
                    }
                }
            } while (mAddressBookEntries.isNotEmpty() || deletedContactIds.isNotEmpty())  // loop for the current page

            // These lists hold one page each, so they are cleared before the next page is filled.
            createdContacts.clear()
            updatedContacts.clear()

            if (addContactQueue.isNotEmpty() || updateContactQueue.isNotEmpty()) {

                log("Wait for processing next synced paging for ${sleepTime / 1000} seconds")

                // Blocks the worker thread for sleepTime, 3 seconds, between pages; there is no
                // pause after the last page.
                SystemClock.sleep(sleepTime)
            } else {

                // Break outer loop
                break
            }
        }

        // Local state and the last sync date are written only when the last sync response
        // succeeded and no page failed.
        if (hasSyncSucceed && !hasPageFailed) {

            // **************************************************************************
            // Segment 2.
            // Maintaining last synced contact state
            // **************************************************************************

            val contacts = mutableListOf<ContactPerson>()

            // Persons from the add and update queues are saved together with syncedContacts;
            // deleted persons were already removed during paging.
            if (addContactCacheQueue.isNotEmpty()) contacts.addAll(addContactCacheQueue)
            if (updateContactCacheQueue.isNotEmpty()) contacts.addAll(updateContactCacheQueue)

            log("Maintaining last synced contacts state ...")

            log("Local store saved contact person for account $userAccountId \n contacts : ${contacts.size} ")

            contactsLocalDataSource
                .saveOrUpdateSyncedContacts(userAccountId, contacts, syncedContacts)

            // The new sync date starts the 30-minute interval during which this account is
            // skipped.
            updateAccountLastSyncDate(Date().time, userAccountId)

            log("Update account : $userAccountId -> Last sync date to : ${DateTime(Date().time).toString("dd/MM/yyyy HH:mm")}")

            val finishedSyncedProgress = workDataOf(Progress to 100, UserAccountId to userAccountId)

            setProgressAsync(finishedSyncedProgress)
        }
    }

    /**
     * Does nothing when the account has no setting row; a value of 0 makes the account eligible
     * again at once.
     */
    private fun updateAccountLastSyncDate(lastSyncDate: Long, userAccountId: Int) {

        val accountSetting = settingDao.getAccountSetting(userAccountId)

        if (accountSetting != null) {

            accountSetting.lastSyncDate = lastSyncDate

            settingDao.update(accountSetting)
        }
    }

    /**
     * Same read-modify-write for the fetch date; the per-account loop treats 0 or less as never
     * fetched.
     */
    private fun updateAccountLastFetchAddressBookDate(lastFetchDate: Long, userAccountId: Int) {

        val accountSetting = settingDao.getAccountSetting(userAccountId)

        if (accountSetting != null) {

            accountSetting.lastFetchAddressBookEntryDate = lastFetchDate

            settingDao.update(accountSetting)
        }
    }

    /**
     * With duplicate contactIds the later person wins; mutableMapOf creates a LinkedHashMap, so
     * iteration follows the store's order.
     */
    private fun getUniqueIdToSynchronizedContactMap(userAccountId: Int) : MutableMap<String, ContactPerson> {

        // Use LinkedHashMap to preserve insertion order
        val uniqueIdToSynchronizedContactMap = mutableMapOf<String, ContactPerson>()

        contactsLocalDataSource.getContacts(userAccountId).map {

            uniqueIdToSynchronizedContactMap[it.contactId] = it
        }

        return uniqueIdToSynchronizedContactMap
    }

    /**
     * Returns null rather than an empty list when there is nothing to delete; toString on a null
     * id gives the text "null".
     */
    private fun getDeleteAddressBookEntryIds(deleteContacts: LinkedList<AddressBookEntry>) : List<String>? {

        var deletedContacts: MutableList<String>? = null

        if (deleteContacts.isNotEmpty()) {

            deletedContacts = mutableListOf()

            deleteContacts.map {

                deletedContacts.add(it.id.toString())
            }
        }

        return deletedContacts
    }

    /**
     * Pulls entries updated after the given time, one page per call, recursing with page + 1 and
     * storing each page. The fetch date moves to now only when the last page, an empty page or a
     * response without page info is reached; a failed or body-less response leaves it as it was,
     * so the next run asks from the same time. Example: with totalPages 3, pages 0, 1 and 2 are
     * fetched, and at page 2 the test 2 < 2 fails, so the date is set.
     */
    private fun fetchUpdateContacts(userAccountId: Int, updatedAfterDate: DateTime, page: Int) {

        val updatedDate = updatedAfterDate.toString(API_DATE_FORMAT)

        log("Fetch updated address book entry from server for account : $userAccountId")

        val service = ServiceGenerator
            .createService(context, ContactsService::class.java, userAccountId.toString())

        // Fetch updated contacts from server everytime
        val call = service.synchronousGetUpdatedContacts(
            userAccountId,
            "firstname",
            "all",
            updatedDate,
            deviceId(),
            true,
            page,
            CONTACT_UPDATED_SIZE)

        httpLogging(call.request())

        val getAddressBookContactsResponse = call.execute()

        if (getAddressBookContactsResponse.isSuccessful) {

            getAddressBookContactsResponse.body()?.embedded?.items?.let { entries ->

                if (!entries.isNullOrEmpty()) {

                    val savedAddressBookContacts = addressBookLocalDataSource
                        .saveOrUpdateSavedAddressBookEntries(userAccountId, entries)

                    log("Local store saved Updated Address book contact for account $userAccountId \n contacts : ${savedAddressBookContacts.size} ")

                    // Determine if there is more address book entries
                    val pageObject = getAddressBookContactsResponse.body()?.page

                    if (pageObject != null && page < pageObject.totalPages - 1) {

                        // Fetch again for next page
                        fetchUpdateContacts(userAccountId, updatedAfterDate, page + 1)
                    } else {

                        updateAccountLastFetchAddressBookDate(DateTime.now().millis, userAccountId)
                    }
                } else {

                    updateAccountLastFetchAddressBookDate(DateTime.now().millis, userAccountId)
                }
            }
        }
    }

    /**
     * Full fetch with no date filter and the boolean set to false, paging recursively like
     * fetchUpdateContacts. Here the fetch date is set only when page info is present and the last
     * page is reached; an empty first page sets nothing.
     */
    @Deprecated(message = "use FetchContactsWorker instead")
    @Throws(IOException::class)
    private fun fetchContacts(userAccountId: Int, page: Int) {

        log("Fetch address book entry from server for account : $userAccountId page : $page")

        val service = ServiceGenerator
            .createService(context, ContactsService::class.java, userAccountId.toString())

        val call = service.synchronousGetUpdatedContacts(userAccountId,
            "firstname",
            "all",
            null,
            deviceId(),
            false,
            page,
            CONTACT_UPDATED_SIZE)

        httpLogging(call.request())

        val getAddressBookContactsResponse = call.execute()

        if (getAddressBookContactsResponse.isSuccessful) {

            getAddressBookContactsResponse.body()?.embedded?.items?.let { entries ->

                if (!entries.isNullOrEmpty()) {

                    val savedAddressBookContacts = addressBookLocalDataSource
                        .saveOrUpdateSavedAddressBookEntries(userAccountId, entries)

                    log("Local store saved Updated Address book contact for account $userAccountId \n contacts : ${savedAddressBookContacts.size} ")

                    // Determine if there is more address book entries
                    getAddressBookContactsResponse.body()?.page?.let { pageObject ->

                        if (page < pageObject.totalPages - 1) {

                            // Fetch again for next page
                            fetchContacts(userAccountId, page + 1)
                        } else {

                            updateAccountLastFetchAddressBookDate(DateTime.now().millis, userAccountId)
                        }
                    }
                }
            }
        }
    }

    /**
     * Serializes the progress info to JSON with a new Gson instance.
     */
    private fun syncedInfoJson(syncedProgressInfo: SyncedProgressInfo) : String {

        val gson = Gson()
        return gson.toJson(syncedProgressInfo)
    }

    /**
     * Enqueues a FetchContactsWorker that starts at least one second later and only on a connected
     * network. Because the unique name does not include the account, KEEP drops this request while
     * any earlier fetch work under that name is still pending or running.
     */
    private fun createOneTimeFetchContacts(context: Context, userAccountId: Int) {

        // Define workConstraints
        val constraint = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val oneTimeRequest = OneTimeWorkRequestBuilder<FetchContactsWorker>()
            .setConstraints(constraint)
            .setInitialDelay(1, TimeUnit.SECONDS)
            .setInputData(
                Data.Builder()
                    .putInt("work_param_user_account_id", userAccountId)
                    .putBoolean("work_param_require_sync_after_finish", true)
                    .build()
            )
            .build()

        // ExistingWorkPolicy.KEEP keeps an already enqueued fetch work
        WorkManager.getInstance(context)
            .enqueueUniqueWork("FETCH_CONTACT_WORK", ExistingWorkPolicy.KEEP, oneTimeRequest)

        LogUtil.d("WorkManager", "oneTimeRequest id : ${oneTimeRequest.id}")
    }

    /**
     * ANDROID_ID from Settings.Secure, read on each call and sent with every sync and fetch
     * request.
     */
    private fun deviceId() : String {

        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    private fun log(message: String) {

        LogUtil.d(javaClass.simpleName, message)
    }

    /**
     * Copies the request body into an Okio buffer and logs it as text; a request without a body
     * logs nothing. The charset comes from the content type and falls back to UTF-8, so it is
     * never null at readString. The whole body, contact names and details included, goes to the
     * debug log.
     */
    @Throws(IOException::class)
    private fun httpLogging(request: Request) {

        val body = request.body
        if (body != null) {
            val buffer = Buffer()
            body.writeTo(buffer)
            var charset: Charset? = Charset.forName("UTF-8")
            val contentType = body.contentType()
            if (contentType != null) {
                charset = contentType.charset(charset)
            }
            log(buffer.readString(charset!!))
        }
    }

    /**
     * Debug log of an entry queued for creation, followed by each of its details.
     */
    private fun printAddContact(contact: AddressBookEntry) {

        Log.d(javaClass.simpleName, "Added to creating queue : ${contact.firstName}" +
                " ${contact.lastName} " +
                "${contact.company ?: ""}")

        contact.contacts?.map {
            Log.d(javaClass.simpleName, "Contact detail " +
                    "\ntype : ${it.type} " +
                    "\nvalue : ${it.value}")
        }
    }

    /**
     * Debug log of an entry queued for update, followed by each of its details.
     */
    private fun printUpdateContact(contact: AddressBookEntry) {

        Log.d(javaClass.simpleName, "Added to updating queue : ${contact.firstName}" +
                " ${contact.lastName} " +
                "${contact.company ?: ""}")

        contact.contacts?.map {
            Log.d(javaClass.simpleName, "Contact detail " +
                    "\ntype : ${it.type} " +
                    "\nvalue : ${it.value}")
        }
    }
}
