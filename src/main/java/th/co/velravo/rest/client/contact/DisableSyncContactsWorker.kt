/*
 * Finds accounts whose contact sync is switched off but which still hold stored contact
 * references, and asks the contacts service to delete each one's address-book entries for this
 * device. An account's references are deleted locally only after a successful response, so the
 * next run's filter picks up whatever is left. The database, DAOs and local data source are built
 * lazily on first use. An IOException anywhere in the loop turns the run into a retry, and
 * accounts already cleared drop out of that attempt.
 */
package th.co.velravo.rest.client.contact

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import androidx.work.Worker
import androidx.work.WorkerParameters
import de.miverix.android.common.utils.LogUtil
import java.io.IOException
import th.co.velravo.rest.client.account.data.source.local.IAccountSettingsDao
import th.co.velravo.rest.client.contact.data.source.local.AddressBookLocalDataSource
import th.co.velravo.rest.client.database.AppDatabase
import th.co.velravo.rest.client.utils.AppExecutors
import th.co.velravo.rest.client.vip.data.source.local.IContactReferencesDao
import th.co.velravo.rest.core.ServiceGenerator
import th.co.velravo.rest.service.contacts.ContactsService

class DisableSyncContactsWorker(context: Context,
                                params: WorkerParameters) : Worker(context, params) {

    private val context: Context by lazy { applicationContext }
    private val database:AppDatabase by lazy { AppDatabase.getInstance(context) }

    private val settingDao:IAccountSettingsDao by lazy { database.accountSettingDao() }
    private val contactReferenceDao:IContactReferencesDao by lazy { database.contactReferenceDao() }
    private val addressBookLocalDataSource: AddressBookLocalDataSource by lazy {
        AddressBookLocalDataSource.getInstance(AppExecutors(), database)
    }

    override fun doWork() = startDisableSyncAccounts()

    /**
     * Accounts whose sync is switched off but that still hold synced contact references get their
     * synced entries removed from the server. A network failure retries the work later.
     */
    private fun startDisableSyncAccounts(): Result {
        // getContactSyncAccountIds(false) yields the accounts with sync off, and the filter drops
        // those with no references, so an account cleared by an earlier run sends no request.
        val disableSyncAccountIds = settingDao.getContactSyncAccountIds(false)
            .filter { contactReferenceDao.getContactReferences(it).isNotEmpty() }
        if (disableSyncAccountIds.isEmpty()) {
            return Result.success()
        }
        return try {
            disableContactSync(disableSyncAccountIds)
            Result.success()
        } catch (e: IOException) {
            Result.retry()
        }
    }

    @Throws(IOException::class)
    private fun disableContactSync(disableSyncAccountIds: List<Int>){
        // The copy is worked down from the front, and the caller's non-empty check makes index 0
        // valid on the first pass; for [3, 7] it handles 3, then 7, then stops.
        val remainingAccountIds: MutableList<Int> = ArrayList(disableSyncAccountIds)
        do {
            val accountId = remainingAccountIds[0]

            val addressBookEntryIds = addressBookLocalDataSource.getAddressBookEntryIds(accountId)

            val contactService = ServiceGenerator.createService(context, ContactsService::class.java, accountId.toString())
            val response = contactService.synchronousDeleteContacts(
                accountId,
                deviceId(),
                addressBookEntryIds
            ).execute()

            // A non-success response only skips the local delete, so that account's references
            // stay and the next run sends the request again.
            if(response.isSuccessful){
                LogUtil.d(javaClass.simpleName, "Disable sync success for : $accountId")
                contactReferenceDao.deleteContactReferences(accountId)
            }

            // remove here takes the element value, not a position, so it drops the id just
            // handled.
            remainingAccountIds.remove(accountId)
        } while(remainingAccountIds.isNotEmpty())
        LogUtil.d(javaClass.simpleName, "Disable sync finish for ${disableSyncAccountIds.size} account(s)")
    }

    @SuppressLint("HardwareIds")
    private fun deviceId(): String {
        // ANDROID_ID is passed as the device identifier of the delete call.
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    companion object {
        private const val DEVICE_TYPE = "ANDROID"
        private const val CONTACT_SOURCE = "MOBILE"
    }
}
