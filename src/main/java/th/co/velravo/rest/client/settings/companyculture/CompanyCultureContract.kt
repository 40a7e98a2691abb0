/*
 * Pairs the company culture view with its presenter. The presenter loads or updates company
 * information for an account, and the view receives the loaded information or a message to show.
 */
package th.co.velravo.rest.client.settings.companyculture

import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView
import th.co.velravo.rest.client.customclass.MaterialProgressButton
import th.co.velravo.rest.model.onboarding.CompanyInformation
import th.co.velravo.rest.model.useraccount.UserAccount

interface CompanyCultureContract {
    interface View : BaseView<Presenter?> {

        /**
         * Shows a message to the user.
         *
         * @param message The message to display
         */
        fun showMessage(message: String)
        fun onCompanyInformationLoaded(companyInformation: CompanyInformation?)
    }

    interface Presenter : BasePresenter {
        fun getCompanyInfo(account: UserAccount, isRemote: Boolean)
        /**
         * The save button is passed in so a failed update can end its loading state. The callback
         * receives the information returned by a successful update.
         */
        fun updateCompanyInfo(account: UserAccount, companyInformation: CompanyInformation, saveBtn: MaterialProgressButton, callback: (companyInformation: CompanyInformation) -> Unit)
    }
}
