/*
 * Serves the debug screen for one account. It reads contact persons and address book entries from
 * local data sources, passes each result unchanged to the view, and can enqueue a one-time
 * background contact sync. The constructor registers the presenter with the view, so creating it
 * is what makes the fragment usable. The database and data sources are built lazily from the given
 * context on the first fetch.
 */
package th.co.velravo.rest.client.contact.debug

import android.content.Context
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import de.miverix.android.common.utils.LogUtil
import java.util.concurrent.TimeUnit
import th.co.velravo.rest.client.contact.SyncContactsWorker
import th.co.velravo.rest.client.contact.data.source.local.AddressBookLocalDataSource
import th.co.velravo.rest.client.contact.data.source.local.ContactsLocalDataSource
import th.co.velravo.rest.client.database.AppDatabase
import th.co.velravo.rest.client.utils.AppExecutors
import th.co.velravo.rest.model.useraccount.UserAccount

class SyncContactDebugPresenter(private val context: Context,
                                private val account: UserAccount,
                                private val view: SyncContactDebugContract.View) : SyncContactDebugContract.Presenter {

    /**
     * Created on first use, so constructing the presenter does no database work.
     */
    private val database: AppDatabase by lazy {
        AppDatabase.getInstance(context)
    }
    private val addressBookLocalDataSource: AddressBookLocalDataSource by lazy {
        AddressBookLocalDataSource.getInstance(AppExecutors(), database)
    }

    private val contactsLocalDataSource: ContactsLocalDataSource by lazy {
        ContactsLocalDataSource.getInstance(AppExecutors(), database)
    }

    init {
        // Sets the fragment's lateinit presenter as soon as the activity creates this object,
        // before the fragment resumes.
        view.presenter = this
    }

    override fun start() {
        fetchContactPersons()
    }

   override fun fetchAddressBookEntries() {
        // The result replaces whatever list the view showed before.
        addressBookLocalDataSource.getAddressBookEntries(account.userAccountId,
            1000,
            0) { contacts ->
            view.showContacts(contacts)
        }
    }

    override fun fetchContactPersons() {
        // Uses the same account id as the address book query, so both tabs show one account's
        // data.
        contactsLocalDataSource.getContacts(account.userAccountId) { contacts ->
            view.showContacts(contacts)
        }
    }

    override fun startSync() {
        createOneTimeContactSync()
    }

    private fun createOneTimeContactSync() {
        // The worker runs only while a network connection is available, and without one the
        // request stays queued.
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        // Runs once, no earlier than one second after it is enqueued.
        val oneTimeRequest = OneTimeWorkRequest.Builder(SyncContactsWorker::class.java)
            .setConstraints(constraints)
            .setInitialDelay(1, TimeUnit.SECONDS)
            .build()
        // Each call enqueues a separate request, so repeated sync taps queue repeated syncs.
        WorkManager.getInstance().enqueue(oneTimeRequest)
        LogUtil.d("WorkManager", "oneTimeRequest id : ${oneTimeRequest.id}")
    }
}
