/*
 * Final step of saving a first logo, run after updateLogo returns. It stores and shows the
 * returned company information, sets the save state to false, logs the submit analytics event with
 * the username, and stops the button's loading.
 */
package th.co.velravo.rest.client.settings.secretarycheatsheet

import android.os.Bundle

import de.miverix.android.common.tracking.AnalyticsHelper

import th.co.velravo.rest.model.onboarding.CompanyInformation

internal class NewLogoSubmitCallback(
    private val fragment: SecretaryCheatSheetFragment,
) : (CompanyInformation?) -> Unit {
    override fun invoke(newCompanyInfo: CompanyInformation?) {
        fragment.companyInformation = newCompanyInfo
        fragment.updateData(newCompanyInfo)
        fragment.setSaveState(false)

        val params = Bundle().apply {
            putString("username", fragment.account.username)
        }
        AnalyticsHelper.trackEvent("secretary_cheat_sheet_submit", params)
        fragment.binding.content.saveBtn.hideLoading()
    }
}
