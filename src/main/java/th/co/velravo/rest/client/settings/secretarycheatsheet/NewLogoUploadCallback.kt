package th.co.velravo.rest.client.settings.secretarycheatsheet

import android.util.Log

import java.io.File

import th.co.velravo.rest.model.onboarding.CompanyInformation

/**
 * Second step of the new-logo save. It uploads the file under the logo id from the saved info.
 * Without an id, nothing is uploaded.
 */
internal class NewLogoUploadCallback(
    private val fragment: SecretaryCheatSheetFragment,
    private val file: File
) : (CompanyInformation?) -> Unit {
    override fun invoke(newCompanyInfo: CompanyInformation?) {
        Log.d("Logo", "id: ${newCompanyInfo?.logo?.id}")
        // The logo file can only be uploaded once the saved info carries a logo id
        val logoId = newCompanyInfo?.logo?.id ?: return
        fragment.presenter?.updateLogo(
            fragment.account,
            logoId,
            file,
            NewLogoSubmitCallback(fragment)
        )
    }
}
