/*
 * Runs after a logo update returns the company's information. It stores the result on the adapter,
 * ends the save button's loading, then shows the section's complete background.
 */
package th.co.velravo.rest.client.onboarding.views.aboutyourcompany

import th.co.velravo.rest.client.customclass.MaterialProgressButton
import th.co.velravo.rest.model.onboarding.CompanyInformation

class NewLogoCompletedCallback(
    private val fragment: AboutYourCompanyFragment,
    private val saveBtn: MaterialProgressButton,
    private val viewType: Int,
    private val position: Int
) : Function1<CompanyInformation, Unit> {
    override fun invoke(information: CompanyInformation) {
        fragment.adapter?.companyInformation = information

        saveBtn.hideLoading()

        // ShowCompleteBgCallback then opens the next step.
        fragment.adapter?.showCompleteBg(
            viewType,
            ShowCompleteBgCallback(fragment, position, viewType)
        )
    }
}
