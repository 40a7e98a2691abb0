/*
 * Final step of saving when no new image was picked. It stores and redraws the returned company
 * information, sets the save state to false, logs the submit analytics event with the account
 * username, and stops the save button's loading indicator.
 */
package th.co.velravo.rest.client.settings.secretarycheatsheet

import android.os.Bundle

import de.miverix.android.common.tracking.AnalyticsHelper

import th.co.velravo.rest.model.onboarding.CompanyInformation

internal class NoImageSubmitCallback(
    private val fragment: SecretaryCheatSheetFragment,
) : (CompanyInformation?) -> Unit {
    override fun invoke(newCompanyInformation: CompanyInformation?) {
        fragment.companyInformation = newCompanyInformation
        fragment.updateData(newCompanyInformation)
        fragment.setSaveState(false)

        val params = Bundle().apply {
            putString("username", fragment.account.username)
        }
        AnalyticsHelper.trackEvent("secretary_cheat_sheet_submit", params)
        fragment.binding.content.saveBtn.hideLoading()
    }
}
