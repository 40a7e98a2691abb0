/*
 * Loads and saves the current-information text of one user account's phone service through
 * AccountManager, and reports the result to the view. Building the presenter hands it to the view,
 * so the activity keeps no reference of its own. start begins with a non-remote load. Both
 * AccountManager calls answer through callbacks that hide the loading indicator and pass on either
 * the text or an error message.
 */
package th.co.velravo.rest.client.settings.secretary.information.current

import th.co.velravo.rest.client.account.AccountManager
import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.model.phoneservice.PhoneService
import th.co.velravo.rest.model.phoneservice.PhoneServicePatchedAttributes
import th.co.velravo.rest.model.useraccount.UserAccount

class CurrentInformationPresenter(
        view: th.co.velravo.rest.client.settings.secretary.information.current.CurrentInformationContract.View?,
        private val account: UserAccount,
        private val accountManager: AccountManager
) : th.co.velravo.rest.client.settings.secretary.information.current.CurrentInformationContract.Presenter {

    private val view: th.co.velravo.rest.client.settings.secretary.information.current.CurrentInformationContract.View?

    init {
        this.view = view
        // The view may be null. In that case no presenter is attached and every view call below is
        // skipped.
        view?.presenter = this
    }

    override fun start() {
        getCurrentInformation(false)

    }

    override fun getCurrentInformation(isRemote: Boolean) {

        // A local fetch runs without the indicator.
        if (isRemote) {
            view?.showLoadingIndicator(true)
        }

        accountManager.getPhoneService(account, isRemote, object : AccountsDataSource.GetDataCallback<PhoneService> {
            override fun onDataLoaded(phoneService: PhoneService) {
                if (isRemote) view?.showLoadingIndicator(false)

                // A phone service with no current info is shown as an empty string.
                view?.onCurrentInformationLoaded(phoneService.currentInfo ?: "")
            }

            override fun onError(message: String?) {
                // The indicator is hidden even after a local fetch that never showed it. A null
                // message shows nothing.
                view?.showLoadingIndicator(false)
                message?.let { view?.showMessage(it) }
            }
        })
    }

    override fun updateCurrentInformation(currentInfo: String) {
        view?.showLoadingIndicator(true)

        val patchedAttributes = PhoneServicePatchedAttributes()
        // Only currentInfo is set, on a fresh patch object.
        patchedAttributes.currentInfo = currentInfo

        accountManager.updatePhoneService(account, patchedAttributes, object : AccountsDataSource.GetDataCallback<PhoneService> {
            override fun onDataLoaded(phoneService: PhoneService) {
                view?.showLoadingIndicator(false)
                // The view gets the text echoed back in the returned phone service, not the string
                // it sent.
                view?.onCurrentInformationUpdated(phoneService.currentInfo ?: "")
            }

            override fun onError(message: String?) {
                view?.showLoadingIndicator(false)
                message?.let { view?.showMessage(it) }
            }
        })
    }
}
