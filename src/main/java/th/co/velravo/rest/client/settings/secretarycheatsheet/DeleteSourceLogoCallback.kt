/*
 * Applies a logo deletion result the same way as DeleteLogoCallback: the returned company
 * information, which may be null, is stored and shown, the save state is set to false, and a
 * confirmation message appears.
 */
package th.co.velravo.rest.client.settings.secretarycheatsheet

import th.co.velravo.rest.model.onboarding.CompanyInformation

internal class DeleteSourceLogoCallback(
    private val fragment: SecretaryCheatSheetFragment,
) : (CompanyInformation?) -> Unit {
    override fun invoke(newCompanyInformation: CompanyInformation?) {
        fragment.companyInformation = newCompanyInformation
        fragment.updateData(newCompanyInformation)
        fragment.setSaveState(false)
        fragment.setSaveState(false)
        fragment.showMessage("Deleted logo")
    }
}
