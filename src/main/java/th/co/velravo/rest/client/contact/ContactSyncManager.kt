/*
 * Keeps per-account contact-sync settings in the local database and schedules the background jobs
 * that sync or un-sync contacts. Every DAO call runs on the diskIO executor, and each result is
 * posted back through the mainThread executor, so callbacks run there. To disable sync,
 * disableSyncContact first finds the disabled accounts that still hold contact references, then
 * queues a unique WorkManager job to remove them. createOneTimeContactSync queues a unique
 * network-bound sync job for one account. The companion object keeps one shared instance until
 * destroyInstance clears it.
 */
package th.co.velravo.rest.client.contact

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import de.miverix.android.common.utils.LogUtil
import java.util.concurrent.TimeUnit
import th.co.velravo.rest.client.account.data.source.local.IAccountSettingsDao
import th.co.velravo.rest.client.contact.data.source.local.AddressBookLocalDataSource
import th.co.velravo.rest.client.contact.data.source.local.ContactsLocalDataSource
import th.co.velravo.rest.client.contact.data.source.local.IContactPersonsDao
import th.co.velravo.rest.client.contact.data.source.remote.ContactsRemoteDataSource
import th.co.velravo.rest.client.database.AppDatabase
import th.co.velravo.rest.client.utils.AppExecutors
import th.co.velravo.rest.client.vip.data.source.local.IContactReferencesDao
import th.co.velravo.rest.model.useraccount.AccountSetting
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * Built only through getInstance. The two local data sources are created with the instance, while
 * the DAOs are fetched from the database lazily on first access.
 */
class ContactSyncManager private constructor(val context: Context, val database: AppDatabase, val appExecutors: AppExecutors) {
    private val contactLocalDataSource: ContactsLocalDataSource = ContactsLocalDataSource.getInstance(appExecutors, database)
    private val addressBookLocalDataSource: AddressBookLocalDataSource = AddressBookLocalDataSource.getInstance(appExecutors, database)
    private val contactRemoteDataSource: ContactsRemoteDataSource by lazy { ContactsRemoteDataSource.getInstance(context) }

    private val contactReferenceDao: IContactReferencesDao by lazy {
        database.contactReferenceDao()
    }

    private val accountSettingDao: IAccountSettingsDao by lazy {
        database.accountSettingDao()
    }

    private val contactPersonDao: IContactPersonsDao by lazy {
        database.contactPersonDao()
    }



    /**
     * Passes true to the DAO query to get the sync-enabled account ids, and hands the callback
     * whatever list comes back, possibly empty.
     */
    fun getEnableSyncAccountIds(callback: (List<Int>) -> Unit) {
        appExecutors.diskIO.execute {
            val contactSyncAccountIds = accountSettingDao.getContactSyncAccountIds(true)
            appExecutors.mainThread.execute {
                callback(contactSyncAccountIds)
            }
        }
    }

    /**
     * There is no callback here. If the account has no setting row, nothing is written and the
     * caller is not told.
     */
    fun updateAccountLastSyncDate(lastSyncDate: Long, userAccountId: Int) {
        appExecutors.diskIO.execute {
            val accountSetting = accountSettingDao.getAccountSetting(userAccountId)
            accountSetting?.let {
                accountSetting.lastSyncDate = lastSyncDate
                accountSettingDao.update(accountSetting)
            }

        }
    }

    /**
     * If the account has no setting row, the callback is never called, so a caller waiting on it
     * gets no answer.
     */
    fun getAccountLastSyncDate(userAccountId: Int, callback: (Long) -> Unit) {
        appExecutors.diskIO.execute {
            val accountSetting = accountSettingDao.getAccountSetting(userAccountId)
            accountSetting?.let {
                appExecutors.mainThread.execute {
                    callback(accountSetting.lastSyncDate)
                }
            }

        }
    }

    /**
     * Reports true both when no account needs disabling and when the removal job was queued. For
     * example, two disabled accounts with stored references log "2 account(s)" and then call back
     * true.
     */
    fun disableSyncContact(callback: (Boolean) -> Unit) {

        getDisableSyncAccountIds { disableSyncAccountIds ->
            if (disableSyncAccountIds.isNotEmpty()) {
                disableContactSync(disableSyncAccountIds) { isDisableSuccess ->
                    if (isDisableSuccess) {
                        LogUtil.d(javaClass.simpleName, "Disable sync finish for ${disableSyncAccountIds.size} account(s)")
                    } else {
                        LogUtil.d(javaClass.simpleName, "Disable sync failed for ${disableSyncAccountIds.size} account(s)")
                    }
                    callback(isDisableSuccess)
                }
            }else{
                LogUtil.d(javaClass.simpleName, "No disable sync account")
                callback(true)
            }
        }
    }

    /**
     * The synced entries are removed from the server in the background (DisableSyncContactsWorker);
     * the result reports that the work was queued.
     */
    private fun disableContactSync(disableSyncAccountIds: List<Int>, callback: (Boolean) -> Unit) {

        // This repeats the caller's empty check, so a direct call with an empty list still reports
        // true without queuing work.
        if (disableSyncAccountIds.isEmpty()) {
            callback(true)
            return
        }

        val workerRequest = OneTimeWorkRequest.Builder(DisableSyncContactsWorker::class.java)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build()
        // With KEEP, a disable job already pending or running stays in place and this request is
        // dropped. The request carries no input data.
        WorkManager.getInstance(context).enqueueUniqueWork("DISABLE_SYNC_CONTACT_WORK", ExistingWorkPolicy.KEEP, workerRequest)
        callback(true)

    }


    /**
     * An account counts only if its sync flag is off and it still has at least one local contact
     * reference. For example, disabled accounts 3 and 5, where only 5 has references, give [5].
     */
    private fun getDisableSyncAccountIds(callback: (List<Int>) -> Unit) {
        appExecutors.diskIO.execute {

            val disableSyncIds = mutableListOf<Int>()

            val contactSyncDisableAccounts = accountSettingDao.getContactSyncAccountIds(false)

            contactSyncDisableAccounts.forEach {

                val disableAccountId = it
                val contactReferences = contactReferenceDao.getContactReferences(disableAccountId)
                if (contactReferences.isNotEmpty()) {
                    disableSyncIds.add(disableAccountId)
                }
            }

            appExecutors.mainThread.execute {
                callback(disableSyncIds)
            }

        }
    }

    /**
     * A missing setting row counts as disabled. The flag is stored as an Int, and only the value 1
     * means enabled.
     */
    fun getContactSyncEnable(userAccountId: Int, callback: (Boolean) -> Unit) {
        appExecutors.diskIO.execute {
            val accountSetting = accountSettingDao.getAccountSetting(userAccountId)
            var enable = false
            accountSetting?.let {
                enable = (it.contactSyncEnable == 1)
            }

            appExecutors.mainThread.execute {
                callback(enable)
            }
        }
    }

    /**
     * This also sets didAskToAllowSyncContact to 1, recording that the user made a choice. The
     * callback gets the updated setting, or null when the account has no row.
     */
    fun setContactSyncEnable(userAccountId: Int, enable: Boolean, callback: (AccountSetting?) -> Unit) {
        appExecutors.diskIO.execute {

            val accountSetting = accountSettingDao.getAccountSetting(userAccountId)
            accountSetting?.let {
                it.didAskToAllowSyncContact = 1
                if (enable) {
                    it.contactSyncEnable = 1
                } else {
                    it.contactSyncEnable = 0
                }
                accountSettingDao.update(it)
            }

            appExecutors.mainThread.execute {
                callback(accountSetting)
            }

        }
    }

    /**
     * Unlike the single-account overload, this leaves didAskToAllowSyncContact unchanged. It
     * always reports true, even when some ids have no setting row.
     */
    fun setContactSyncEnable(userAccountIds: List<Int>, enable: Boolean, callback: (Boolean) -> Unit) {

        appExecutors.diskIO.execute {

            userAccountIds.forEach {
                val userAccountId = it
                val accountSetting = accountSettingDao.getAccountSetting(userAccountId)
                accountSetting?.let {
                    if (enable) {
                        accountSetting.contactSyncEnable = 1
                    } else {
                        it.contactSyncEnable = 0
                    }
                    accountSettingDao.update(accountSetting)
                }

            }

            appExecutors.mainThread.execute {
                callback(true)
            }

        }

    }

    /**
     * For each account it sets both timestamps to 0, then deletes the synced contacts and
     * address-book entries. The deletes run even when the account has no setting row.
     */
    fun resetSynced(userAccountIds: List<Int>, callback: (Boolean) -> Unit) {
        appExecutors.diskIO.execute {

            userAccountIds.forEach {
                val userAccountId = it
                val accountSetting = accountSettingDao.getAccountSetting(userAccountId)
                accountSetting?.let {
                    accountSetting.lastSyncDate = 0
                    accountSetting.lastFetchAddressBookEntryDate = 0
                    accountSettingDao.update(accountSetting)
                }

                contactLocalDataSource.deleteSyncedContacts(userAccountId)
                addressBookLocalDataSource.deleteAddressBookEntries(userAccountId)
            }

            appExecutors.mainThread.execute {
                callback(true)
            }

        }
    }

    /**
     * REPLACE cancels any pending job under the same unique name, so after two quick calls only
     * the last account's sync runs. The account id goes to the worker under the input key below.
     */
    fun createOneTimeContactSync(account: UserAccount) {
        val workerConstraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

        val requestBuilder = OneTimeWorkRequest.Builder(SyncContactsWorker::class.java)
        val workerRequest = requestBuilder.setConstraints(workerConstraints)
                .setInitialDelay(1, TimeUnit.SECONDS)
                .setInputData(
                        Data.Builder().apply {
                            putInt("sync_contact_param_user_account_id", account.userAccountId)
                        }.build())
                .build()

        WorkManager.getInstance(context).enqueueUniqueWork("SYNC_CONTACT_WORK", ExistingWorkPolicy.REPLACE, workerRequest)
    }


    companion object {

        private var INSTANCE: ContactSyncManager? = null

        @JvmStatic
        fun getInstance(context: Context, database: AppDatabase, appExecutors: AppExecutors): ContactSyncManager {
            // Later calls return the first instance and ignore their arguments until
            // destroyInstance sets it back to null.
            return INSTANCE ?: ContactSyncManager(context, database, appExecutors).also { INSTANCE = it }
        }

        @JvmStatic
        fun destroyInstance() {
            INSTANCE = null
        }

    }

}
