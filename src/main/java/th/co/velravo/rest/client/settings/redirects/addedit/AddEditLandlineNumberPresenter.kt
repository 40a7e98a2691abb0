/*
 * Serves the add/edit landline screen by loading address book contacts for name suggestions and
 * sending new or edited landline numbers to the phone service repository. The constructor
 * registers itself as the view's presenter, so the view can call into it straight away. Each
 * repository call switches the view's loading indicator on and switches it off again on both
 * success and error. On success the returned number goes to the view, and on error the message is
 * shown.
 */
package th.co.velravo.rest.client.settings.redirects.addedit

import android.content.Context

import th.co.velravo.rest.client.callforwarding.data.AddressBookManager
import th.co.velravo.rest.client.callforwarding.data.IAddressBookManager
import th.co.velravo.rest.client.phoneservice.data.PhoneServiceDataSource
import th.co.velravo.rest.client.phoneservice.data.PhoneServiceRepository
import th.co.velravo.rest.model.callforwarding.PhoneContact
import th.co.velravo.rest.model.phoneservice.LandlineNumber
import th.co.velravo.rest.model.useraccount.UserAccount

class AddEditLandlineNumberPresenter(
    private val phoneServiceRepository: PhoneServiceRepository,
    private val view: AddEditLandlineNumberContract.View?,
) : AddEditLandlineNumberContract.Presenter {

    /**
     * Created only on the first fetchContacts call.
     */
    private val addressBookManager: AddressBookManager by lazy { AddressBookManager() }

    init {
        view?.presenter = this
    }

    override fun start() {
    }

    override fun fetchContacts(context: Context) {
        addressBookManager.getAddressBookPhoneContact(context.contentResolver, object : IAddressBookManager.GetContactCallBack {
            override fun onContactLoaded(result: List<PhoneContact>) {
                // An empty result never reaches the view, so the name field keeps no suggestions.
                if (result.isNotEmpty()) {
                    // Every number is reduced to its digits, so "+49 (30) 1234-5" becomes
                    // "493012345". The contact objects themselves are changed; the copied list
                    // only holds them.
                    result.toMutableList().apply {
                        forEach { contact ->
                            contact.contactNumber = contact.contactNumber.replace("""\D""".toRegex(), "")
                        }
                        view?.onLocalContactsLoaded(this)
                    }
                }
            }

            // Load failures are ignored, and the view is not told.
            override fun onError() {
            }
        })
    }

    override fun createNotification(userAccount: UserAccount, landlineNumber: LandlineNumber) {
        view?.setLoadingIndicator(true)
        // Sends the account's user account id and phone service id. The number returned by the
        // repository, not the one passed in, is what reaches the view.
        phoneServiceRepository.createLandlineNumbers(
            userAccount.userAccountId,
            userAccount.phoneServiceId,
            landlineNumber,
            object : PhoneServiceDataSource.GetDataCallback<LandlineNumber> {
                override fun onDataLoaded(result: LandlineNumber) {
                    view?.setLoadingIndicator(false)
                    view?.onLandlineNumberCreated(result)
                }

                // The indicator is switched off in both callbacks, so a failed save leaves the
                // form ready for another try.
                override fun onError(error: String?) {
                    view?.setLoadingIndicator(false)
                    view?.showMessage(error)
                }
            },
        )
    }

    override fun updateNotification(userAccount: UserAccount, landlineNumber: LandlineNumber) {
        view?.setLoadingIndicator(true)
        // Mirrors createNotification, except that success goes to onLandlineNumberUpdated.
        phoneServiceRepository.updateLandlineNumbers(
            userAccount.userAccountId,
            userAccount.phoneServiceId,
            landlineNumber,
            object : PhoneServiceDataSource.GetDataCallback<LandlineNumber> {
                override fun onDataLoaded(result: LandlineNumber) {
                    view?.setLoadingIndicator(false)
                    view?.onLandlineNumberUpdated(result)
                }

                override fun onError(error: String?) {
                    view?.setLoadingIndicator(false)
                    view?.showMessage(error)
                }
            },
        )
    }
}
