/*
 * Final step of saving a replaced logo, run after updateLogo returns. It stores and shows the
 * returned company information, sets the save state to false, logs the submit analytics event with
 * the account's username, and stops the save button's loading indicator.
 */
package th.co.velravo.rest.client.settings.secretarycheatsheet

import android.os.Bundle

import de.miverix.android.common.tracking.AnalyticsHelper

import th.co.velravo.rest.model.onboarding.CompanyInformation

internal class ExistingLogoSubmitCallback(
    private val fragment: SecretaryCheatSheetFragment,
) : (CompanyInformation?) -> Unit {
    override fun invoke(updatedCompanyInfo: CompanyInformation?) {
        fragment.companyInformation = updatedCompanyInfo
        fragment.updateData(updatedCompanyInfo)
        fragment.setSaveState(false)

        val params = Bundle().apply {
            putString("username", fragment.account.username)
        }
        AnalyticsHelper.trackEvent("secretary_cheat_sheet_submit", params)
        fragment.binding.content.saveBtn.hideLoading()
    }
}
