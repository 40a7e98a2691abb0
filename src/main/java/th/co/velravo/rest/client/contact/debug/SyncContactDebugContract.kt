/*
 * Pairs the debug screen's view and presenter: the view shows a list, a loading state and
 * messages, and the presenter fetches either kind of contact or starts a sync.
 */
package th.co.velravo.rest.client.contact.debug

import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView

interface SyncContactDebugContract {
    interface View : BaseView<Presenter> {

        fun setLoadingIndicator(active: Boolean)

        fun showContacts(contacts: List<Any>)

        fun showMessage(message: String)

    }

    interface Presenter : BasePresenter {
        fun startSync()
        fun fetchAddressBookEntries()
        fun fetchContactPersons()
    }
}
