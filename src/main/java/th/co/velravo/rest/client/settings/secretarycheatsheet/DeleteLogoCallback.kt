/*
 * Applies a logo deletion result: stores the returned company information on the fragment, redraws
 * the form from it, sets the save state to false, then shows a confirmation.
 */
package th.co.velravo.rest.client.settings.secretarycheatsheet

import th.co.velravo.rest.model.onboarding.CompanyInformation

internal class DeleteLogoCallback(
    private val fragment: SecretaryCheatSheetFragment,
) : (CompanyInformation?) -> Unit {
    override fun invoke(companyInformation: CompanyInformation?) {
        fragment.companyInformation = companyInformation
        fragment.updateData(companyInformation)
        fragment.setSaveState(false)
        fragment.showMessage("Deleted logo")
    }
}
