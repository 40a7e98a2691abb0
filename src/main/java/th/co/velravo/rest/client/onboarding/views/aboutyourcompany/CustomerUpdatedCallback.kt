/*
 * Handles a saved CompanyInformation result by storing it on the fragment's adapter and ending the
 * save button's loading state. It then asks the adapter to show the section's complete background,
 * passing a ShowCompleteBgCallback that moves the flow on.
 */
package th.co.velravo.rest.client.onboarding.views.aboutyourcompany

import th.co.velravo.rest.client.customclass.MaterialProgressButton
import th.co.velravo.rest.model.onboarding.CompanyInformation

class CustomerUpdatedCallback(
    private val fragment: AboutYourCompanyFragment,
    private val saveBtn: MaterialProgressButton,
    private val viewType: Int,
    private val position: Int
) : Function1<CompanyInformation, Unit> {
    override fun invoke(information: CompanyInformation) {
        //Update company information to adapter
        fragment.adapter?.companyInformation = information

        saveBtn.hideLoading()

        //Show this section is complete
        fragment.adapter?.showCompleteBg(
            viewType,
            ShowCompleteBgCallback(
                fragment,
                position,
                viewType
            )
        )
    }
}
