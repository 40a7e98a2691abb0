package th.co.velravo.rest.client.settings.secretarycheatsheet

import android.util.Log

import java.io.File

import th.co.velravo.rest.model.onboarding.CompanyInformation

/**
 * Second step when a logo already exists. It uploads the new file under the returned logo id.
 * Without an id, the upload is skipped.
 */
internal class ExistingLogoUploadCallback(
    private val fragment: SecretaryCheatSheetFragment,
    private val file: File
) : (CompanyInformation?) -> Unit {
    override fun invoke(updatedCompanyInfo: CompanyInformation?) {
        Log.d("Logo", "id: ${updatedCompanyInfo?.logo?.id}")
        // The logo file can only be uploaded once the saved info carries a logo id
        val logoId = updatedCompanyInfo?.logo?.id ?: return
        fragment.presenter?.updateLogo(
            fragment.account,
            logoId,
            file,
            ExistingLogoSubmitCallback(fragment)
        )
    }
}
