/*
 * Runs the contact-sync settings screen. It registers itself as the view's presenter, fills a
 * ContactSyncAdapter with the accounts loaded from AccountManager, and turns the adapter's row
 * events into sync changes. Turning sync on or off goes through ContactSyncManager. After the
 * manager answers, the presenter reloads the accounts into the adapter and then either queues a
 * one-time sync or calls disableSyncContact. Each toggle also sends a tracking event. The
 * presenter is its own LifecycleOwner: it moves to CREATED when it is built and to STARTED in
 * start().
 */
package th.co.velravo.rest.client.contact.settings

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.google.android.material.button.MaterialButton
import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.account.AccountManager
import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.client.contact.ContactSyncManager
import th.co.velravo.rest.client.contact.ContactsDataSource
import th.co.velravo.rest.client.contact.ContactsRepository
import th.co.velravo.rest.client.feedback.tracking.TrackingManager
import th.co.velravo.rest.client.feedback.tracking.data.local.TrackableFunction
import th.co.velravo.rest.client.onboarding.source.OnboardingAssistantRepository
import th.co.velravo.rest.model.feedback.TrackingProperty
import th.co.velravo.rest.model.useraccount.UserAccount

class ContactSyncSettingPresenter(
    private val context : Context,
    private val accountManager: AccountManager,
    private val contactSyncManager: ContactSyncManager,
    internal val contactsRepository: ContactsRepository,
    internal val view: ContactSyncSettingContract.View,
) : ContactSyncSettingContract.Presenter, LifecycleOwner {

    private val onBoardingRepository : OnboardingAssistantRepository by lazy {
        Injection.provideOnboardingAssistantRepository(context)
    }

    /**
     * Set to true by each toggle or cancellation that comes from the adapter.
     */
    private var hasChanged: Boolean = false
    /**
     * The registry's owner is this presenter. Only init (CREATED) and start() (STARTED) change its
     * state.
     */
    private val lifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)
    override val lifecycle: Lifecycle = lifecycleRegistry

    /**
     * Passed to the adapter so that row actions call back into this presenter.
     */
    private val contactSyncStateListener = object : ContactSyncAdapter.ContactSyncStateListener {
        override fun onContactSyncStateChanged(account: UserAccount, isCheck: Boolean) {
            setEnableContactSync(account, isCheck)
            hasChanged = true
        }

        override fun onSynchronizationCancel(account: UserAccount) {
            // A cancelled sync counts as turning sync off, so it gets the same manager call,
            // refresh and "sync_disabled" tracking.
            setEnableContactSync(account, false)
            hasChanged = true
        }

        override fun onDeleteContactsButtonClicked(account: UserAccount, button: MaterialButton) {
            // Contacts are deleted only after the user confirms. A negative answer leaves
            // everything unchanged.
            this@ContactSyncSettingPresenter.view.showDisableContactSyncConfirmation { confirmed ->
                if (confirmed) {
                    view.showLoadingIndicator(true)
                    contactsRepository.deleteSyncedContacts(account.userAccountId, object : ContactsDataSource.GetContactCallback<Boolean> {
                        override fun onContactLoaded(result: Boolean) {
                            this@ContactSyncSettingPresenter.view.showLoadingIndicator(false)
                            view.onRemoveSyncContacts(account)
                            // Reloads the accounts so that the adapter shows the state after the
                            // contacts were removed.
                            start()
                        }

                        override fun onError(error: String) {
                            this@ContactSyncSettingPresenter.view.showLoadingIndicator(false)
                            error?.let {
                                this@ContactSyncSettingPresenter.view.showMessage(it)
                            }

                        }

                    })
                }
            }
        }
    }

    /**
     * Kotlin initialises properties in the order they are declared. This must stay below
     * contactSyncStateListener, or a not-yet-set listener would be passed. The list starts empty
     * and is filled once the accounts load.
     */
    internal val contactAdapter: ContactSyncAdapter = ContactSyncAdapter(
        ArrayList<UserAccount>(0),
        context,
        contactSyncStateListener,
        contactsRepository
    )

    override fun getContactSyncAdapter(): ContactSyncAdapter {
        return contactAdapter
    }

    override fun start() {
        lifecycleRegistry.currentState = Lifecycle.State.STARTED

        // If loading fails, the callback gets null and the adapter keeps its current list.
        fetchAccounts { accounts ->
            accounts?.let { contactAdapter.accounts = it }
        }
    }

    /**
     * Runs after the property initialisers above it, so contactAdapter already exists when the
     * view receives this presenter.
     */
    init {
        view.presenter = this
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    override fun setEnableContactSync(account: UserAccount, enable: Boolean) {
        // The refresh and the follow-up sync or cleanup wait for the manager's callback. The value
        // that callback passes is ignored.
        contactSyncManager.setContactSyncEnable(account.userAccountId, enable) { _->
           fetchAccounts { accounts ->
                accounts?.let {
                    try {
                        contactAdapter.accounts = it
                        // Enabling queues the one-time sync; disabling removes what this
                        // device synced from the server.
                        if (enable) {
                            createOneTimeContactSync(account = account)
                        } else {
                            contactSyncManager.disableSyncContact { }
                        }
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                }
            }
        }

        // Tracking runs straight away, before the manager's callback, whatever the result turns
        // out to be.
        val action = if (enable) {
            "sync_enabled"
        } else {
            "sync_disabled"
        }
        TrackingManager.getInstance(context).tracking(
            user = account,
            functionName = TrackableFunction.APP_CONTACT_SYNC,
            props = listOf(
                TrackingProperty("action", action),
                TrackingProperty("source", "settings"),
            )
        )
    }

    /**
     * Turns the listener-style account API into a lambda. An error becomes null and its message is
     * dropped.
     */
    private fun fetchAccounts(callback: (List<UserAccount>?) -> Unit) {
        accountManager.getAccounts(object : AccountsDataSource.LoadDataListCallback<UserAccount> {
            override fun onDataListLoaded(result: List<UserAccount>) {
                callback(result)
            }

            override fun onError(error: String?) {
                callback(null)
            }
        })
    }

    override fun hasSyncedVipContact(account: UserAccount, callback: (Boolean) -> Unit) {
       contactsRepository.hasSyncedVipContact(account.userAccountId, callback)
    }

    override fun hasSyncedContact(account: UserAccount, callback: (Boolean) -> Unit) {
        contactsRepository.hasSyncedContact(account.userAccountId, callback)
    }

    override fun deleteContacts(account: UserAccount, callback: (Boolean) -> Unit) {
        contactsRepository.deleteSyncedContacts(account.userAccountId, object : ContactsDataSource.GetContactCallback<Boolean> {
            override fun onContactLoaded(result: Boolean) {
                callback(result)
            }

            // On error the caller's callback receives false.
            override fun onError(error: String) {
                error?.let {
                    this@ContactSyncSettingPresenter.view.showMessage(it)
                }
                callback(false)

            }
        })
    }

    /**
     * Unlike setEnableContactSync, this does not reload the adapter or send a tracking event.
     */
    override fun syncContacts(account: UserAccount){
        contactSyncManager.setContactSyncEnable(account.userAccountId, true) { _ ->
            createOneTimeContactSync(account = account)
        }
    }

    internal fun createOneTimeContactSync(account: UserAccount) {
        contactSyncManager.createOneTimeContactSync(account)
    }


    /**
     * Intentionally empty: changes are applied as they happen, not batched here.
     */
    override fun applyChangedIfNeeded() {}
}
