/*
 * Drives a VIP contact list screen for one user account. It loads locally stored address book
 * entries, sorts them for the view, and chooses between an incremental server update and a full
 * background fetch run by WorkManager. VIP additions and removals collect in two pending lists. A
 * main-thread runnable sends them as one batch three seconds after the last change, or at once on
 * refresh or syncIfNeeded. The isFetching flag is shared by that batch, the fetch worker observer
 * and the entry points. The presenter is its own LifecycleOwner, so start() must move it to
 * STARTED before its WorkManager LiveData observers receive updates.
 */
package th.co.velravo.rest.client.vip.list

import android.content.ContentResolver
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager

import com.google.gson.Gson

import de.miverix.android.common.utils.LogUtil

import java.util.concurrent.TimeUnit

import org.joda.time.DateTime

import th.co.velravo.rest.client.contact.ContactSyncManager
import th.co.velravo.rest.client.contact.ContactsDataSource
import th.co.velravo.rest.client.contact.ContactsRepository
import th.co.velravo.rest.client.contact.FetchContactsWorker
import th.co.velravo.rest.client.contact.SyncContactsWorker
import th.co.velravo.rest.client.contact.data.source.local.LocalContactReader
import th.co.velravo.rest.client.contact.utils.ContactUtils
import th.co.velravo.rest.client.utils.AppExecutors
import th.co.velravo.rest.model.Page
import th.co.velravo.rest.model.contacts.AddressBookEntry
import th.co.velravo.rest.model.contacts.ContactPerson
import th.co.velravo.rest.model.contacts.ContactSyncStatus
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * view may be null; every view call uses a safe call, so repository and work logic still run
 * without a screen. The init block registers this presenter on the view.
 */
class VipListPresenter(
    var account: UserAccount,
    var context: Context,
    private val contactSyncManager: ContactSyncManager,
    private val contactsRepository: ContactsRepository,
    val view: VipListContract.View?
) : VipListContract.Presenter, LifecycleOwner{

    /**
     * Backed by mLifecycleRegistry; LiveData observers registered with this owner deliver only
     * while the registry is at least STARTED.
     */
    override lateinit var lifecycle: Lifecycle
    private var currentPage = 0
    private val appExecutors by lazy { AppExecutors() }
    /**
     * True while a VIP batch is in flight or while the fetch worker reports RUNNING; fetchContacts
     * and refresh return early while it is set.
     */
    private var isFetching: Boolean = false
    /**
     * Lets fetchContacts show the loading indicator only on its first call after start() or an
     * account change.
     */
    private var isFirstLoaded = false
    private var offset: Int = 0

    /**
     * Pending VIP changes, matched by entry id. An entry is in at most one of the add and remove
     * lists, because each add or remove first drops it from the other list.
     */
    private val addToVipContacts = ArrayList<AddressBookEntry>()
    private val removeFromVipContacts = ArrayList<AddressBookEntry>()
    /**
     * Snapshot of both pending lists, taken by contactUpdateRunnable and passed to the repository
     * as the batch.
     */
    private val updateContacts = ArrayList<AddressBookEntry>()
    /**
     * Device contacts created through addContactToVip(contactId, ...) that go out with the next
     * batch; duplicates here are checked with equals, not by id.
     */
    private val addedContactPersons = ArrayList<ContactPerson>()
    /**
     * Main-looper handler, so contactUpdateRunnable and the list changes it makes run on the main
     * thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Debounce delay in milliseconds for batching VIP changes.
     */
    private val interval = 3 * 1000
    private val mLifecycleRegistry = LifecycleRegistry(this)

    /**
     * lifecycle is assigned before anything can observe it; the CREATED state keeps observers
     * inactive until start().
     */
    init {
        this.lifecycle = mLifecycleRegistry
        view?.presenter = this
        mLifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    override fun onAccountChanged(account: UserAccount) {
        this.account = account

        // Clears both flags so that start() is not blocked by leftover state from the previous
        // account's fetch or batch.
        isFirstLoaded = false
        isFetching = false

        FetchContactsWorker.stopFetchContactsWorker(context)

        this.start()
    }

    override fun start() {

        mLifecycleRegistry.currentState = Lifecycle.State.STARTED

        isFirstLoaded = false
        isFetching = false

        // Clearing the pending lists and removing the posted runnable means unsent VIP edits are
        // discarded on every start().
        addToVipContacts.clear()
        removeFromVipContacts.clear()

        updateContacts.clear()
        handler.removeCallbacks(contactUpdateRunnable)
        view?.setLoadingIndicator(false)
        // The observer is registered before fetchContacts, so a fetch worker enqueued by that call
        // is already tracked for progress.
        observeForCreateFetchContactWorker(context)
        fetchContacts(account)
    }

    /**
     * Uses the same sorting as getContactsCallback but also hides the indicator on success,
     * because this path turned it on.
     */
    override fun reloadData() {
        view?.setLoadingIndicator(true)
        contactsRepository.getLocalStoredAddressBookEntries(
                account.userAccountId,
                object : ContactsDataSource.LoadContactsCallback<AddressBookEntry> {
                    override fun onContactsLoaded(result: List<AddressBookEntry>) {
                        // Sorting runs on the disk executor, and the view is touched only from the
                        // main executor.
                        appExecutors.diskIO.execute {

                            // Names starting with a letter come first, all others after them
                            val sortedByName = result.sortedBy { it.compareName() }
                            val usernameGroup = arrayListOf<AddressBookEntry>()
                            sortedByName.forEach {
                                if (it.compareName().first().isLetter()) {
                                    usernameGroup.add(it)
                                }
                            }

                            val tempgroup = arrayListOf<AddressBookEntry>()
                            sortedByName.forEach {
                                if (!it.compareName().first().isLetter()) {
                                    tempgroup.add(it)
                                }
                            }

                            // Example: keys "Anna", "#x" and "1Bob" sort by character code to
                            // "#x", "1Bob", "Anna"; regrouping gives "Anna", "#x", "1Bob". Each
                            // group keeps the sorted order.
                            val result = arrayListOf<AddressBookEntry>()
                            result.addAll(usernameGroup)
                            result.addAll(tempgroup)

                            appExecutors.mainThread.execute {
                                view?.setLoadingIndicator(false)
                                view?.onContactsLoaded(result)
                            }
                        }
                    }

                    override fun onError(message: String) {
                        view?.setLoadingIndicator(false)
                        if (message != null) {
                            view?.showMessage(message)
                        }
                    }
                }
        )
    }

    /**
     * Shared callback for getContacts. Unlike reloadData, it leaves the loading indicator
     * unchanged on success, so an indicator set by a fetch or by worker progress stays until that
     * path clears it.
     */
    private val getContactsCallback = object : ContactsDataSource.LoadContactsCallback<AddressBookEntry> {
        override fun onContactsLoaded(result: List<AddressBookEntry>) {
            appExecutors.diskIO.execute {

                // Names starting with a letter come first, all others after them
                val sortedByName = result.sortedBy { it.compareName() }
                val usernameGroup = arrayListOf<AddressBookEntry>()
                sortedByName.forEach {
                    if (it.compareName().first().isLetter()) {
                        usernameGroup.add(it)
                    }
                }

                val tempgroup = arrayListOf<AddressBookEntry>()
                sortedByName.forEach {
                    if (!it.compareName().first().isLetter()) {
                        tempgroup.add(it)
                    }
                }

                val result = arrayListOf<AddressBookEntry>()
                result.addAll(usernameGroup)
                result.addAll(tempgroup)
                appExecutors.mainThread.execute {
                    view?.onContactsLoaded(result)
                }

            }
        }

        override fun onError(message: String) {
            view?.setLoadingIndicator(false)
            if (message != null) {
                view?.showMessage(message)
            }
        }

    }

    /**
     * Shows local entries at once through getContacts, then reads the last fetch time to choose a
     * path. A full fetch resets that time to 0 and enqueues FetchContactsWorker. Otherwise it
     * requests the first page of entries changed since that time, with CONTACT_PAGE_SIZE, and
     * reloads the local list on success or error.
     */
    internal fun fetchContacts(account: UserAccount) {

        if(isFetching){
            return
        }


        if (!isFirstLoaded) {
            view?.setLoadingIndicator(true)
            isFirstLoaded = true
        }

        getContacts(account)
        currentPage = 0

        // Example: a last fetch 8 days ago is not after now minus 7 days, so a full fetch runs;
        // one from 2 days ago takes the update path. A stored value of 0 or less always gives a
        // full fetch.
        contactsRepository.getLastFetchAddressBookEntryDate(account.userAccountId){ lastFetchDate ->

            val lastFetchAt = DateTime(lastFetchDate)

            // Full fetch when never fetched or the last fetch is older than 7 days, otherwise only updates
            if (lastFetchDate <= 0 ||
                !lastFetchAt.isAfter(DateTime().minusDays(7))) {

                currentPage = 0
                offset = 0

                view?.setLoadingIndicator(true)
                // Resetting the stored time to 0 first means later calls also choose the full
                // fetch path until a new time is stored.
                contactsRepository.updateLastFetchAddressBookEntryDate(
                    account.userAccountId,
                    0L
                ) { result ->
                    createOneTimeFetchContacts(context, account.userAccountId)
                }

            } else {

                view?.setLoadingIndicator(true)
                contactsRepository.getUpdatedAddressBookEntries(
                    account.userAccountId,
                    lastFetchAt,
                    0,
                    CONTACT_PAGE_SIZE,
                    object : ContactsDataSource.GetContactCallback<Boolean> {
                        override fun onContactLoaded(result: Boolean) {
                            view?.setLoadingIndicator(false)
                            getContacts(account)
                        }

                        override fun onError(message: String) {
                            view?.setLoadingIndicator(false)
                            view?.showMessage(message!!)
                            getContacts(account)
                        }
                    }
                )
            }
        }
    }

    /**
     * Passes every contact person of the account to the view; errors are ignored.
     */
    private fun fetchContactPerson(userAccountId: Int) {
        contactsRepository.getContactPersons(
                userAccountId,
                object : ContactsDataSource.LoadContactsCallback<ContactPerson>{
                    override fun onContactsLoaded(result: List<ContactPerson>) {
                        view?.onContactPersonLoaded(result)
                    }

                    override fun onError(message: String) {

                    }

                }
        )
    }

    /**
     * Flushes pending VIP changes at once, replacing any delayed post; does nothing when both
     * lists are empty.
     */
    override fun syncIfNeeded() {
        if (removeFromVipContacts.isNotEmpty() ||
                addToVipContacts.isNotEmpty()) {
            handler.removeCallbacks(contactUpdateRunnable)
            handler.postDelayed(contactUpdateRunnable, 0)
        }
    }

    /**
     * The repository returns the entry with VIP removed, and that returned entry, not the
     * argument, is queued.
     */
    override fun removeFromVip(contact: AddressBookEntry) {
        val newContact = contactsRepository.removeVipFromContact(contact)
        removeContact(addToVipContacts, newContact)
        if (!isContain(removeFromVipContacts, newContact)) {
            removeFromVipContacts.add(newContact)
            LogUtil.d(javaClass.simpleName, "removeFromVip : ${newContact.firstName}")
        }
        updateContacts()
    }

    override fun addContactToVip(contact: AddressBookEntry) {
        LogUtil.d(javaClass.simpleName, "Adding ${contact.firstName} to vip")

        val newContact = contactsRepository.addToVipContact(contact)

        removeContact(removeFromVipContacts, newContact)

        if (!isContain(addToVipContacts, newContact)) {
            addToVipContacts.add(newContact)
            LogUtil.d(javaClass.simpleName, "addToVip : ${newContact.firstName}")
        }


        updateContacts()
    }

    /**
     * Reads a device contact by id and stamps it, and each of its details, with the account and
     * ADD status. It is then queued both as a new contact person and as a VIP address book entry.
     * Only the first match is used; an empty result or a contact failing
     * ContactUtils.isValidContact shows a message instead.
     */
    override fun addContactToVip(contactId:String, context: Context, contentResolver: ContentResolver){



        val contacts = LocalContactReader.getContactsById(contactId,contentResolver)

        if(contacts.isNotEmpty()){
            val contact = contacts[0]

            if(ContactUtils.isValidContact(contact)) {

                Log.d(
                    javaClass.simpleName,
                    "Added contact : ${contact.firstName} ${contact.lastName} ${contact.company ?: ""}"
                )

                contact.userAccountId = account.userAccountId
                contact.contacts.forEach {
                    it.userAccountId = account.userAccountId
                    it.contactId = contact.contactId
                    it.syncStatus = ContactSyncStatus.ADD
                    Log.d(
                        javaClass.simpleName,
                        "Added detail : ${it.value}"
                    )
                }

                if (!addedContactPersons.contains(contact)) {
                    addedContactPersons.add(contact)
                }

                val addressbookOfContact = ContactUtils.contactPersonToAddressBookContact(contact)

                addressbookOfContact.addressBookId = account.userAccountId

                // The queued entry is the one the repository returns, so its addressBookId is set
                // as well.
                val newContact = contactsRepository.addToVipContact(addressbookOfContact)
                newContact.addressBookId = account.userAccountId
                removeContact(removeFromVipContacts, newContact)

                if (!isContain(addToVipContacts, newContact)) {
                    addToVipContacts.add(newContact)
                    LogUtil.d(javaClass.simpleName, "addToVip : ${newContact.firstName}")
                }

                updateContacts()
            }else{
                view?.showMessage("Unable to create contact , This contact doesn't have any number.")
            }
        }else{
            view?.showMessage("Unable to create contact , The contact couldn't be found.")
        }

    }

    /**
     * Restarts the timer on each change, so a burst of toggles goes out as one batch 3 s after the
     * last one. Example: changes at 0 s and 2 s give a single send at 5 s.
     */
    private fun updateContacts() {
        handler.removeCallbacks(contactUpdateRunnable)
        handler.postDelayed(contactUpdateRunnable, interval.toLong())
    }

    /**
     * Snapshots both pending lists into updateContacts and sets isFetching. This blocks
     * fetchContacts and refresh until the repository answers. On both success and error the
     * sent entries are removed from the pending lists, so failed changes are not queued again.
     */
    private val contactUpdateRunnable = Runnable {


        if (removeFromVipContacts.isEmpty() && addToVipContacts.isEmpty()) {
           return@Runnable
        }

        updateContacts.clear()
        updateContacts.addAll(removeFromVipContacts)
        updateContacts.addAll(addToVipContacts)

        view?.setLoadingIndicator(true)

        isFetching = true

        // Copies are taken before the call, so entries queued while the request is pending are not
        // removed on completion and stay queued for the next batch.
        val sentContacts = ArrayList(updateContacts)
        val sentPersons = ArrayList(addedContactPersons)

        contactsRepository.updateVipContact(
            account.userAccountId,
            addedContactPersons,
            updateContacts,
            object : ContactsDataSource.GetContactCallback<Boolean> {
                override fun onContactLoaded(result: Boolean) {

                    isFetching = false

                    removeFromVipContacts.removeAll(sentContacts)
                    addToVipContacts.removeAll(sentContacts)
                    addedContactPersons.removeAll(sentPersons)

                    view?.setLoadingIndicator(false)
                    // Reloads the local list so the view shows the stored result of the batch.
                    getContacts(account)

                    view?.showSnackBarSaveContacts(addedContactPersons.size + updateContacts.size)

                }

                override fun onError(message: String) {

                    isFetching = false

                    removeFromVipContacts.removeAll(sentContacts)
                    addToVipContacts.removeAll(sentContacts)
                    addedContactPersons.removeAll(sentPersons)

                    view?.setLoadingIndicator(false)

                    if (message != null) {
                        view?.showMessage(message)
                    }

                    currentPage = 0
                    getContacts(account)
                }
            }
        )
    }

    override fun getContacts(account: UserAccount) {

        contactsRepository.getLocalStoredAddressBookEntries(account.userAccountId, getContactsCallback)
    }

    /**
     * Removes entries with the same id; the i < contacts.size check keeps the index inside the
     * list after a removal shortens it.
     */
    private fun removeContact(contacts: ArrayList<AddressBookEntry>, contact: AddressBookEntry) {
        if (isContain(contacts, contact) && contacts.isNotEmpty()) {
            val size = contacts.size
            for (i in 0 until size) {
                if(i < contacts.size){
                    if (contacts[i].id == contact.id) {
                        contacts.removeAt(i)
                    }
                }
            }
        }
    }

    /**
     * Pending changes take priority over any refresh. A hard refresh empties the shown list,
     * resets the last fetch time to 0 and enqueues a full fetch. A soft refresh goes through
     * fetchContacts and its 7-day rule.
     */
    override fun refresh(hardRefresh: Boolean) {
        if (isFetching) {
            return
        }
        if (removeFromVipContacts.isNotEmpty() || addToVipContacts.isNotEmpty()) {
            handler.removeCallbacks(contactUpdateRunnable)
            handler.postDelayed(contactUpdateRunnable, 0)
        } else {

            if (hardRefresh) {

                view?.onContactsLoaded(arrayListOf())

                contactsRepository.updateLastFetchAddressBookEntryDate(
                    account.userAccountId,
                    0L
                ) { result ->
                    createOneTimeFetchContacts(context, account.userAccountId)
                }

            } else {

                fetchContacts(account)

            }
        }
    }

    /**
     * Membership is by id, so two entry objects with the same id count as one.
     */
    private fun isContain(contacts: ArrayList<AddressBookEntry>, contact: AddressBookEntry): Boolean {
        contacts.forEach {
            if (it.id == contact.id) {
                return true
            }
        }
        return false
    }

    /**
     * The view receives the requested value once the manager's callback runs; isUpdated is not
     * checked.
     */
    override fun setEnableContactSync(enable: Boolean) {

        contactSyncManager.setContactSyncEnable(account.userAccountId, enable){ isUpdated ->
            view?.setContactSyncEnable(enable)
        }

    }

    /**
     * Enables sync for the current account and, in the callback, schedules the sync worker.
     */
    override fun syncContacts(contacts: List<ContactPerson>) {

        contactSyncManager.setContactSyncEnable(account.userAccountId, true){
            createOneTimeContactSync()
        }

    }

    /**
     * After sync is disabled, the stored address book is deleted and a fetch is started; on error
     * only the indicator is hidden.
     */
    override fun disableSync() {

        contactSyncManager.setContactSyncEnable(account.userAccountId, false){
            view?.setLoadingIndicator(true)
            contactsRepository.deleteAddressBook(account.userAccountId, object : ContactsDataSource.GetContactCallback<Boolean>{
                override fun onContactLoaded(result: Boolean) {
                    view?.setLoadingIndicator(false)
                    fetchContacts(account)
                }

                override fun onError(message: String) {
                    view?.setLoadingIndicator(false)
                }

            })
        }

    }

    /**
     * With REPLACE, a new request replaces any pending or running SYNC_CONTACT_WORK. The request
     * needs a connected network and starts after at least 1 second.
     */
    private fun createOneTimeContactSync() {

        val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()


        val syncContactRequest = OneTimeWorkRequest.Builder(SyncContactsWorker::class.java)
                .setConstraints(constraints)
                .setInitialDelay(1, TimeUnit.SECONDS)
                .build()

        WorkManager.getInstance(context)
                .enqueueUniqueWork(
                        "SYNC_CONTACT_WORK",
                        ExistingWorkPolicy.REPLACE,
                        syncContactRequest)

        LogUtil.d("WorkManager"
                , "oneTimeRequest id : ${syncContactRequest.id}")

        // Observes this request by id. A successful sync triggers fetchContacts, and the observer
        // removes itself on any finished state: succeeded, failed or cancelled.
        val syncLiveData = WorkManager.getInstance(context)
                .getWorkInfoByIdLiveData(syncContactRequest.id)
        syncLiveData.observe(
                        this,
                        object : Observer<WorkInfo?> {
                            override fun onChanged(workInfo: WorkInfo?) {

                                workInfo?.let {
                                    if (workInfo.state == WorkInfo.State.SUCCEEDED) {
                                        fetchContacts(account)
                                    }
                                    if (workInfo.state.isFinished) {
                                        syncLiveData.removeObserver(this)
                                    }
                                }

                            }

                        }
                )

    }

    /**
     * Called from each start(). State and progress of the unique fetch work reach the observer
     * only while this owner is STARTED.
     */
    private fun observeForCreateFetchContactWorker(context: Context) {
        val liveData = WorkManager.getInstance(context)
            .getWorkInfosForUniqueWorkLiveData("FETCH_CONTACT_WORK")
        liveData.observe(this, observer)
    }

    private val gson = Gson()

    /**
     * Reads only the first WorkInfo of the unique work. RUNNING sets isFetching so fetchContacts
     * and refresh wait; succeeded, failed and cancelled clear it and hide the indicator.
     */
    private val observer = object : Observer<List<WorkInfo>> {

        override fun onChanged(listOfWorkInfo: List<WorkInfo>) {

            if (listOfWorkInfo.isEmpty()) {
                return
            }

            val workInfo = listOfWorkInfo.get(0)

            when (workInfo.state) {
                WorkInfo.State.ENQUEUED -> {
                    Log.d(
                        this@VipListPresenter.javaClass.simpleName,
                        "Work : ${FetchContactsWorker::class.java.name} is enqueued"
                    )
                }
                WorkInfo.State.RUNNING -> {
                    Log.d(
                        this@VipListPresenter.javaClass.simpleName,
                        "Work : ${FetchContactsWorker::class.java.name} is running"
                    )
                    isFetching = true
                }
                WorkInfo.State.SUCCEEDED -> {
                    Log.d(
                        this@VipListPresenter.javaClass.simpleName,
                        "Work : ${FetchContactsWorker::class.java.name} is succeeded"
                    )
                    isFetching = false
                    view?.setLoadingIndicator(false)
                }
                WorkInfo.State.FAILED -> {
                    Log.d(
                        this@VipListPresenter.javaClass.simpleName,
                        "Work : ${FetchContactsWorker::class.java.name} is failed"
                    )
                    isFetching = false
                    view?.setLoadingIndicator(false)
                }
                WorkInfo.State.BLOCKED -> {
                    Log.d(
                        this@VipListPresenter.javaClass.simpleName,
                        "Work : ${FetchContactsWorker::class.java.name} is blocked"
                    )
                }
                WorkInfo.State.CANCELLED -> {
                    Log.d(
                        this@VipListPresenter.javaClass.simpleName,
                        "Work : ${FetchContactsWorker::class.java.name} is canceled"
                    )
                    isFetching = false
                    view?.setLoadingIndicator(false)
                }
            }

            // Progress data is applied only when its account id matches the current account, so a
            // fetch for a previous account does not update this list.
            val outputData = workInfo.progress
            val userAccountId = outputData.getInt("UserAccountId", 0)
            val progress = outputData.getInt("Progress", 0)
            val pageInfo = outputData.getString("PageInfo")

            if(userAccountId == account.userAccountId) {

                var progressText: String? = null

                if (pageInfo != null) {
                    val page = gson.fromJson(pageInfo, Page::class.java)
                    // Example: page number 2 with 1000 total elements gives "600/1000".
                    val totalSize = page.number * 300
                    progressText = "${totalSize}/${page.totalElements}"
                }

                // A progress of 0, which is also the value when none is reported, hides the
                // indicator. The local list is reloaded on every matching update, so fetched pages
                // appear as they arrive.
                if (progress > 0) {
                    view?.setLoadingIndicator(true, progress, progressText)
                } else {
                    view?.setLoadingIndicator(false)
                }

                getContacts(account)
            }
        }

    }

    companion object {
        /**
         * Page size for the incremental update request in fetchContacts.
         */
        public const val CONTACT_PAGE_SIZE = 500
    }

    /**
     * Enqueued with KEEP, so a new request is dropped while FETCH_CONTACT_WORK is pending or
     * running. The account id goes in as input data; the request needs a connected network and
     * waits at least 1 second.
     */
    internal fun createOneTimeFetchContacts(context: Context, userAccountId: Int) {

        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val data = Data.Builder()
        data.putInt("work_param_user_account_id", userAccountId)

        var fetchContactRequest =
            OneTimeWorkRequest.Builder(FetchContactsWorker::class.java)
                .setConstraints(constraints)
                .setInitialDelay(1, TimeUnit.SECONDS)
                .setInputData(data.build())
                .build()

        WorkManager.getInstance(context)
            .enqueueUniqueWork(
                "FETCH_CONTACT_WORK",
                ExistingWorkPolicy.KEEP,
                fetchContactRequest)
    }


}
