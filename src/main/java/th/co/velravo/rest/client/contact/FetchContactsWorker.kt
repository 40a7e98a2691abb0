/*
 * Runs as a WorkManager coroutine job that pulls address book entries from the contacts REST
 * service into the local database, one account at a time. doWork picks the accounts, and
 * startFetchContacts chooses for each one between a resumable paged full fetch and an incremental
 * fetch of entries changed after a stored date. Both fetches page through the service by recursion
 * and save each page through AddressBookLocalDataSource. They keep the account's settings row
 * (status, last page, start and last fetch dates) current so a later run knows where to continue.
 * Progress is published as work data under the companion keys, and a contact sync job can be
 * chained after the run.
 */
package th.co.velravo.rest.client.contact

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.google.gson.Gson
import de.miverix.android.common.utils.LogUtil
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import okio.Buffer
import org.joda.time.DateTime
import org.joda.time.DateTime.now
import org.joda.time.DateTimeZone
import th.co.velravo.rest.client.account.data.source.local.IAccountSettingsDao
import th.co.velravo.rest.client.account.data.source.local.IAccountsDao
import th.co.velravo.rest.client.contact.data.source.local.AddressBookLocalDataSource
import th.co.velravo.rest.client.contact.utils.ContactUtils
import th.co.velravo.rest.client.database.AppDatabase
import th.co.velravo.rest.client.utils.AppExecutors
import th.co.velravo.rest.core.ServiceGenerator
import th.co.velravo.rest.model.Page
import th.co.velravo.rest.service.contacts.ContactsService

/**
 * WorkManager builds a new worker for each run, so the mutable fields below (dateOfInitialWork,
 * the cached service) start empty every time.
 */
class FetchContactsWorker(context: Context, parameters: WorkerParameters) : CoroutineWorker(context, parameters) {

    private val context: Context by lazy {
        this.applicationContext
    }

    /**
     * The database and its DAOs are opened lazily on first use and then shared by every helper for
     * the rest of the run.
     */
    private val database: AppDatabase by lazy { AppDatabase.getInstance(context) }
    private val settingDao: IAccountSettingsDao by lazy { database.accountSettingDao() }
    private val accountDao: IAccountsDao by lazy { database.accountDao() }
    private val addressBookLocalDataSource: AddressBookLocalDataSource by lazy { AddressBookLocalDataSource.getInstance(AppExecutors(), database) }

    /**
     * Read only for the isAppOnForeground flag, which narrows the run to the active account.
     */
    private val sharedPreferences: SharedPreferences by lazy { PreferenceManager.getDefaultSharedPreferences(context) }

    /**
     * Set at the start of doWork; the incremental fetch stores this start time, not the finish
     * time, as the new last fetch date, so entries changed while the run was going fall inside the
     * next incremental window.
     */
    private var dateOfInitialWork: DateTime? = null

    /**
     * Accounts are chosen in this order of precedence: a non-zero id in the input data, else only
     * the active account when the foreground flag is set, else every account. An input id of 0
     * counts as absent.
     */
    override suspend fun doWork(): Result {
        dateOfInitialWork = now()

        val accountsId = mutableListOf<Int>()
        when {
            inputData.getInt(WORK_PARAM_USER_ACCOUNT_ID_KEY, 0) != 0 -> {
                accountsId.add(inputData.getInt(WORK_PARAM_USER_ACCOUNT_ID_KEY, 0))
            }
            sharedPreferences.getBoolean("isAppOnForeground", false) -> {
                accountDao.getActiveAccount()?.let {
                    accountsId.add(it.userAccountId)
                }
            }
            else -> {
                // sortedBy puts the accounts in ascending order of their active value, and they
                // are fetched in that order.
                accountDao.getAccounts().sortedBy { it.active }.forEach {
                    accountsId.add(it.userAccountId)
                }
            }
        }
        return startFetchContacts(accountsId)
    }

    /**
     * Handles the ids in list order, once per occurrence. The state in the account's settings row
     * decides which fetch runs, and an account without a settings row is skipped.
     */
    private suspend fun startFetchContacts(userAccountId: List<Int>): Result {
        // With no accounts the work still finishes through finishWork, including the optional sync
        // chaining.
        if (userAccountId.isEmpty()) return finishWork(context)
        // Copied so that handled ids can be removed; remove takes the id as an element, not as an
        // index.
        val notYetFinishedAccounts = ArrayList(userAccountId)

        do {
            val currentAccountId = notYetFinishedAccounts[0]

            val accountSetting = settingDao.getAccountSetting(currentAccountId)

            if (accountSetting != null) {
                // The last fetch date becomes positive only when a fetch completes, so a positive
                // value means a full fetch has finished and only later changes are requested.
                if (accountSetting.lastFetchAddressBookEntryDate > 0) {
                    // A full fetch already finished once: only fetch the entries changed since then
                    val updatedAfterDate = DateTime(accountSetting.lastFetchAddressBookEntryDate)
                    setProgress(workDataOf(Progress to 0, UserAccountId to currentAccountId))
                    fetchUpdateContacts(
                        userAccountId = currentAccountId,
                        updatedAfterDate = updatedAfterDate,
                        page = 0,
                        size = pageSize
                    )
                    // The account is dropped whether or not anything was saved; an unsuccessful
                    // response leaves the settings row unchanged, so the next run requests the
                    // same window again.
                    notYetFinishedAccounts.remove(currentAccountId)
                } else if (accountSetting.addressBookEntryStatus == FETCHING_STATUS_IN_PROGRESS) {
                    // Resume an interrupted full fetch at the stored page
                    setProgress(workDataOf(Progress to 0, UserAccountId to currentAccountId))
                    // The stored page is the last one already saved, so resuming fetches that page
                    // again. For example, a run stopped while loading page 5 resumes at page 4.
                    fetchContacts(
                        userAccountId = currentAccountId,
                        page = accountSetting.addressBookEntryFetchingPage,
                        size = pageSize
                    )
                    notYetFinishedAccounts.remove(currentAccountId)
                } else {
                    // For a fresh full fetch the start time is stored first, so the catch-up after
                    // the last page can ask for entries changed since this moment.
                    updateDateOfInitialWork(currentAccountId)
                    setProgress(workDataOf(Progress to 0, UserAccountId to currentAccountId))
                    fetchContacts(userAccountId = currentAccountId, page = 0, size = pageSize)
                    notYetFinishedAccounts.remove(currentAccountId)
                }
            } else {
                // With no settings row there is nothing to fetch or record for this account.
                notYetFinishedAccounts.remove(currentAccountId)
            }

            if (notYetFinishedAccounts.isEmpty()) {
                return finishWork(context)
            }
        } while (true)
    }

    /**
     * The chained sync is requested only when the input flag is set. The result is success whether
     * or not any response was successful.
     */
    private fun finishWork(context: Context): Result {
        if (inputData.getBoolean(WORK_PARAM_REQUIRE_CONTACT_SYNC_AFTER_FINISH_KEY, false)) {
            createOneTimeSyncContacts(context)
        }
        return Result.success()
    }

    /**
     * REPLACE cancels pending or running work under the same unique name before enqueuing this
     * one, so repeated runs leave at most one sync queued; it waits for a connected network and at
     * least one second.
     */
    private fun createOneTimeSyncContacts(context: Context) {
        val myConstraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        val syncContactWOrk = OneTimeWorkRequestBuilder<SyncContactsWorker>()
            .setConstraints(myConstraints)
            .setInitialDelay(1, TimeUnit.SECONDS)
            .build()
        WorkManager.getInstance(context).enqueueUniqueWork("SYNC_CONTACT_WORK", ExistingWorkPolicy.REPLACE, syncContactWOrk)
    }

    /**
     * Requests one page of entries changed after updatedAfterDate, with deleted ones included. It
     * recurses page by page until the last page or an empty page, then stores dateOfInitialWork as
     * the last fetch date and marks the status done. The blocking network and DAO calls run on the
     * IO dispatcher.
     */
    private suspend fun fetchUpdateContacts(userAccountId: Int, updatedAfterDate: DateTime, page: Int, size: Int) {
        withContext(Dispatchers.IO) {
            // The instant is shifted into API_TIME_ZONE's wall-clock time and printed without an
            // offset, which is the form sent as updatedAfter.
            val updatedAfterDateStringInGMT = updatedAfterDate.withZone(DateTimeZone.forID(API_TIME_ZONE)).toString(API_DATE_FORMAT)
            Log("Fetch updated address book entry from server for account : $userAccountId")

            val call = contactService(userAccountId).synchronousGetUpdatedContacts(
                userAccountId = userAccountId,
                sortBy = "firstname",
                expand = "all",
                updatedAfter = updatedAfterDateStringInGMT,
                syncDeviceId = ContactUtils.deviceId(context),
                deleted = true,
                page = page,
                size = size
            )
            // Logs only when the request carries a body.
            httpLogging(call.request())
            val response = call.execute()
            if (response.isSuccessful) {
                response.body()?.embedded?.items?.let {
                    if (it.isEmpty()) {
                        // An empty page leaves nothing to store. The window closes at the run's
                        // start time, and now is used only if doWork did not set it.
                        updateAccountLastFetchAddressBookDate(lastFetchDate = (dateOfInitialWork ?: now()).millis, userAccountId = userAccountId)
                        setProgress(workDataOf(Progress to 100, UserAccountId to userAccountId))
                    } else {
                        val saveResult = addressBookLocalDataSource.saveOrUpdateSavedAddressBookEntries(userAccountId, it)
                        Log("Local store saved Updated Address book contact for account $userAccountId \n contacts : ${saveResult.size} ")

                        response.body()?.page?.let { pageInfo ->
                            val progress = ((page + 1) * 100) / pageInfo.totalPages
                            if (page < pageInfo.totalPages - 1) {
                                // This is not the last page yet, so the next page is fetched. The
                                // return skips this level's trailing progress update; the
                                // innermost call sends 100 instead.
                                fetchUpdateContacts(userAccountId, updatedAfterDate, page + 1, size)
                                return@withContext
                            } else {
                                updateAccountLastFetchAddressBookDate(lastFetchDate = (dateOfInitialWork ?: now()).millis, userAccountId = userAccountId)
                                setProgress(workDataOf(Progress to 100, UserAccountId to userAccountId))
                            }
                        }
                    }
                }
            }
            // Also reached after an unsuccessful response or a body without items, so observers
            // still see 100 at the end of an incremental fetch.
            setProgress(workDataOf(Progress to 100, UserAccountId to userAccountId))
        }
    }

    /**
     * Requests one page of the whole address book, with no date and deleted entries excluded. It
     * saves the page, stores its number and recurses until the last page or an empty page. It then
     * marks the fetch done and runs an incremental catch-up from the stored start date.
     */
    private suspend fun fetchContacts(userAccountId: Int, page: Int, size: Int) {
        withContext(Dispatchers.IO) {
            val call =
                contactService(userAccountId).synchronousGetUpdatedContacts(
                    userAccountId = userAccountId,
                    sortBy = "firstname",
                    expand = "all",
                    updatedAfter = null,
                    syncDeviceId = ContactUtils.deviceId(context),
                    deleted = false,
                    page = page,
                    size = size
                )
            httpLogging(call.request())
            val response = call.execute()
            if (response.isSuccessful) {
                response.body()?.embedded?.items?.let {
                    if (it.isEmpty()) {
                        // The last fetch date is the stored start of the full fetch, or now when
                        // that start is 0 or the row is missing.
                        updateAccountLastFetchAddressBookDate(lastFetchDate = settingDao.getAccountSetting(userAccountId)?.dateOfInitialFetchAddressBookEntry?.takeIf { it > 0 } ?: now().millis, userAccountId = userAccountId)
                        val accountSetting = settingDao.getAccountSetting(userAccountId)
                        setProgress(workDataOf(Progress to 99, UserAccountId to userAccountId))
                        if (accountSetting != null) {
                            // If the stored start is 0, DateTime(0) is the Unix epoch, and the
                            // catch-up asks for every change since then.
                            val updatedAfterDate = DateTime(accountSetting.dateOfInitialFetchAddressBookEntry)
                            fetchUpdateContacts(userAccountId = userAccountId, updatedAfterDate = updatedAfterDate, page = 0, size = size)
                        } else {
                            setProgress(workDataOf(Progress to 100, UserAccountId to userAccountId))
                        }
                    } else {
                        val saveResult = addressBookLocalDataSource.saveOrUpdateSavedAddressBookEntries(userAccountId, it)
                        Log("Local store saved Updated Address book contact for account $userAccountId \n contacts : ${saveResult.size} ")

                        response.body()?.page?.let { pageInfo ->
                            val progress = ((page + 1) * 100) / pageInfo.totalPages
                            // Progress rounds down: page 0 of 3 pages gives 33, and page 1 of 4
                            // gives 50. On the last page the 100 computed here is followed by 99
                            // until the catch-up finishes.
                            setProgress(workDataOf(Progress to progress, UserAccountId to userAccountId, PageInfo to pageInfoJson(pageInfo)))
                            if (page < pageInfo.totalPages - 1) {
                                // Saved before the next request, so an interrupted run resumes
                                // from this page in startFetchContacts.
                                updateFetchingPage(userAccountId, page)
                                fetchContacts(userAccountId = userAccountId, page = page + 1, size = pageSize)
                            } else {
                                updateAccountLastFetchAddressBookDate(lastFetchDate = settingDao.getAccountSetting(userAccountId)?.dateOfInitialFetchAddressBookEntry?.takeIf { it > 0 } ?: now().millis, userAccountId = userAccountId)
                                val accountSetting = settingDao.getAccountSetting(userAccountId)
                                setProgress(workDataOf(Progress to 99, UserAccountId to userAccountId, PageInfo to pageInfoJson(pageInfo)))
                                // Catch up with entries changed while the full fetch was running
                                if (accountSetting != null) {
                                    val updatedAfterDate = DateTime(accountSetting.dateOfInitialFetchAddressBookEntry)
                                    fetchUpdateContacts(userAccountId, updatedAfterDate, 0, size)
                                }
                            }
                        }
                    }
                }
            }
            // There is no early return here as there is in fetchUpdateContacts. After the
            // recursive call returns, every level sends 100 again, and an unsuccessful response
            // also ends at 100.
            setProgress(workDataOf(Progress to 100, UserAccountId to userAccountId))
        }
    }

    /**
     * The service is cached for one account. A new one is built only when the account id differs
     * from the previous call, so consecutive pages of one account reuse it.
     */
    private var service: ContactsService? = null
    private var serviceAccountId: Int? = null
    private fun contactService(userAccountId: Int): ContactsService {
        if (service == null || serviceAccountId != userAccountId) {
            service = ServiceGenerator.createService(context, ContactsService::class.java, userAccountId.toString())
            serviceAccountId = userAccountId
        }
        return service!!
    }

    /**
     * Marks a completed fetch: the positive date and DONE status send the next run down the
     * incremental path, and the stored page resets to 0. Does nothing without a settings row.
     */
    private fun updateAccountLastFetchAddressBookDate(lastFetchDate: Long, userAccountId: Int) {
        settingDao.getAccountSetting(userAccountId)?.let {
            it.lastFetchAddressBookEntryDate = lastFetchDate
            it.addressBookEntryStatus = FETCHING_STATUS_DONE
            it.addressBookEntryFetchingPage = 0
            settingDao.update(it)
        }
    }

    /**
     * Records the last saved page together with IN_PROGRESS, which startFetchContacts uses to
     * resume a full fetch.
     */
    private fun updateFetchingPage(userAccountId: Int, currentPage: Int) {
        settingDao.getAccountSetting(userAccountId)?.let {
            it.addressBookEntryFetchingPage = currentPage
            it.addressBookEntryStatus = FETCHING_STATUS_IN_PROGRESS
            settingDao.update(it)
        }
    }

    /**
     * Serialized to a string for the PageInfo progress key, because work data holds only simple
     * types.
     */
    private fun pageInfoJson(pageInfo: Page): String {
        return Gson().toJson(pageInfo)
    }

    /**
     * Overwrites the stored start time. It is called only for a fresh full fetch, so a resumed
     * fetch keeps its original start.
     */
    private fun updateDateOfInitialWork(userAccountId: Int) {
        settingDao.getAccountSetting(userAccountId)?.let {
            it.dateOfInitialFetchAddressBookEntry = now().millis
            settingDao.update(it)
        }
    }

    /**
     * Copies the body into an okio Buffer and decodes it with the content type's charset, or UTF-8
     * when none is given.
     */
    private fun httpLogging(request: Request) {
        request.body?.let {
            var charset = Charset.forName("UTF-8")
            val buffer = Buffer()
            it.writeTo(buffer)
            val contentType = it.contentType()
            contentType?.let { type ->
                charset = type.charset(charset)
            }
            Log(buffer.readString(charset))
        }
    }

    /**
     * The tag is the simple name of the runtime class.
     */
    private fun Log(s: String) {
        LogUtil.d(this::class.java.simpleName, s)
    }

    companion object {
        /**
         * Unique work name that stopFetchContactsWorker cancels.
         */
        const val FETCH_CONTACT_WORK_NAME = "FETCH_CONTACT_WORK"
        private const val FETCHING_STATUS_NOT_DONE = 0
        /**
         * Values stored in addressBookEntryStatus. IN_PROGRESS and DONE are the ones
         * startFetchContacts checks.
         */
        private const val FETCHING_STATUS_IN_PROGRESS = 1
        private const val FETCHING_STATUS_DONE = 2
        /**
         * Keys of the progress data: Progress is a 0 to 100 percentage, UserAccountId is the
         * account being fetched, and PageInfo is the JSON of the server's page info.
         */
        const val Progress = "Progress"
        const val PageInfo = "PageInfo"
        const val UserAccountId = "UserAccountId"
        /**
         * Boolean input key; when it is true, a SyncContactsWorker is enqueued after the run.
         */
        const val WORK_PARAM_REQUIRE_CONTACT_SYNC_AFTER_FINISH_KEY = "work_param_require_sync_after_finish"
        private const val API_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"
        private const val API_TIME_ZONE = "Europe/Berlin"
        const val CONTACT_PAGE_SIZE = 300
        const val DEBUG_CONTACT_PAGE_SIZE = 500
        /**
         * Int input key; a non-zero value limits the run to that account.
         */
        const val WORK_PARAM_USER_ACCOUNT_ID_KEY = "work_param_user_account_id"

        fun stopFetchContactsWorker(context: Context) {
            WorkManager.getInstance(context).cancelUniqueWork(FETCH_CONTACT_WORK_NAME)
        }
    }

    /**
     * Page size for every request this worker makes.
     */
    private val pageSize: Int = CONTACT_PAGE_SIZE
}
