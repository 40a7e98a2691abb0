/*
 * Connects the important-information view to the account manager by loading the phone service's
 * important info and patching it with new text. Each request answers through a callback that hides
 * the loading indicator before handing the text to the view. That order lets the view's handler
 * disable the buttons the indicator just re-enabled. Missing text is passed on as an empty string.
 */
package th.co.velravo.rest.client.settings.secretary.information.important

import th.co.velravo.rest.client.account.AccountManager
import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.model.phoneservice.PhoneService
import th.co.velravo.rest.model.phoneservice.PhoneServicePatchedAttributes
import th.co.velravo.rest.model.useraccount.UserAccount

class ImportantInformationPresenter(
    private val view: ImportantInformationContract.View?,
    private val account: UserAccount,
    private val accountManager: AccountManager
) : ImportantInformationContract.Presenter {

    init {
        // Registers itself on construction, so the view's presenter is set as soon as this object
        // exists.
        view?.presenter = this
    }

    override fun start() {
        getImportantInformation(false)
    }

    override fun getImportantInformation(isRemote: Boolean) {
        // Only remote loads show the indicator; the error path hides it either way.
        if (isRemote) view?.showLoadingIndicator(true)
        accountManager.getPhoneService(account, isRemote,
            object : AccountsDataSource.GetDataCallback<PhoneService> {
                override fun onDataLoaded(data: PhoneService) {
                    if (isRemote) view?.showLoadingIndicator(false)
                    view?.onImportantInformationLoaded(data.importantInfo ?: "")
                }

                override fun onError(errorMessage: String?) {
                    view?.showLoadingIndicator(false)
                    errorMessage?.let {
                        view?.showMessage(it)
                    }
                    // A failed load still resets the view with an empty field.
                    view?.onImportantInformationLoaded("")
                }
            })
    }

    override fun updateImportantInformation(importantInfo: String) {
        view?.showLoadingIndicator(true)
        // Only importantInfo is set on the patch.
        val patchedAttributes = PhoneServicePatchedAttributes().apply {
            this.importantInfo = importantInfo
        }
        accountManager.updatePhoneService(account, patchedAttributes,
            object : AccountsDataSource.GetDataCallback<PhoneService> {
                override fun onDataLoaded(data: PhoneService) {
                    view?.showLoadingIndicator(false)
                    view?.onImportantInformationUpdated(data.importantInfo ?: "")
                }

                override fun onError(errorMessage: String?) {
                    view?.showLoadingIndicator(false)
                    errorMessage?.let {
                        view?.showMessage(it)
                    }
                    // A failed update goes through the load handler with an empty string, which
                    // clears the field and resets the view's change flag.
                    view?.onImportantInformationLoaded("")
                }

            })
    }

}
