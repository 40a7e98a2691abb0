/*
 * Declares the presenter and view roles of the contact sync settings screen, with the presenter
 * driving sync, deletion and checks and the view showing messages, loading and confirmations.
 */
package th.co.velravo.rest.client.contact.settings

import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView
import th.co.velravo.rest.model.useraccount.UserAccount

interface ContactSyncSettingContract {
    interface Presenter : BasePresenter {
        fun setEnableContactSync(account: UserAccount, enable: Boolean)
        fun syncContacts(account: UserAccount)
        /**
         * Deletion and both synced-contact checks return nothing and report only through their
         * callbacks, so callers must act inside the callback.
         */
        fun deleteContacts(account: UserAccount, callback: (deleted: Boolean) -> Unit)
        fun hasSyncedContact(account: UserAccount, callback: (synced: Boolean) -> Unit)
        fun hasSyncedVipContact(account: UserAccount, callback: (synced: Boolean) -> Unit)
        fun applyChangedIfNeeded()
        fun getContactSyncAdapter(): ContactSyncAdapter?
    }

    interface View : BaseView<Presenter> {
        fun onRemoveSyncContacts(account: UserAccount)
        fun showMessage(message: String)
        fun showLoadingIndicator(active: Boolean)
        fun showDisableContactSyncConfirmation(callback: (remove: Boolean) -> Unit)
    }
}
