/*
 * Defines the view and presenter contract for the add-or-edit landline number screen. The
 * presenter takes create, update and contact-loading requests. The view exposes loading state,
 * messages, results for created or updated numbers, and loaded local contacts.
 */
package th.co.velravo.rest.client.settings.redirects.addedit

import android.content.Context

import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView
import th.co.velravo.rest.model.callforwarding.PhoneContact
import th.co.velravo.rest.model.phoneservice.LandlineNumber
import th.co.velravo.rest.model.useraccount.UserAccount

interface AddEditLandlineNumberContract {
    /**
     * The view holds its presenter as nullable.
     */
    interface View : BaseView<Presenter?> {
        fun showMessage(message: String?)
        fun setLoadingIndicator(active: Boolean)
        fun onLandlineNumberCreated(landlineNumber: LandlineNumber)
        fun onLandlineNumberUpdated(landlineNumber: LandlineNumber)
        fun onLocalContactsLoaded(contacts: List<PhoneContact>)
    }

    interface Presenter : BasePresenter {
        fun createNotification(userAccount: UserAccount, landlineNumber: LandlineNumber)
        fun updateNotification(userAccount: UserAccount, landlineNumber: LandlineNumber)
        /**
         * A Context is needed so the presenter can reach the local contacts.
         */
        fun fetchContacts(context: Context)
    }
}
