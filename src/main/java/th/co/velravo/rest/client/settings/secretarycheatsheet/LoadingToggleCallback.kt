/*
 * Reacts to the save toggle. On true, it builds a CompanyInformation from the form, sends it
 * through the presenter's updateCompanyInfo, and chooses the follow-up callback by logo case. On
 * false, it only stops the save button's loading. A new image takes two requests: the upload
 * callback then calls updateLogo with the returned logo id and ends in a submit callback.
 */
package th.co.velravo.rest.client.settings.secretarycheatsheet

import android.graphics.Color
import android.os.Build
import android.text.Html

import com.tunjid.androidx.core.text.color

import de.miverix.android.R

import th.co.velravo.rest.model.onboarding.CompanyInformation
import th.co.velravo.rest.model.onboarding.Logo

internal class LoadingToggleCallback(
    private val fragment: SecretaryCheatSheetFragment,
) : (Boolean) -> Unit {
    override fun invoke(isSaving: Boolean) {
        if (isSaving) {
            // The placeholder is rebuilt only so its text can be compared with the slogan field
            // below; the flags overload of fromHtml needs API level N.
            val slogan = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(
                    fragment.requireContext()
                        .getString(R.string.mission_placeholder),
                    Html.FROM_HTML_MODE_LEGACY
                ).color(Color.parseColor("#8C8C8C"))
            } else {
                Html.fromHtml(fragment.requireContext().getString(R.string.mission_placeholder))
                    .color(Color.parseColor("#8C8C8C"))
            }

            val companyInformation = CompanyInformation(null).apply {
                businessPurpose = fragment.binding.content.customRichText.htmlText
                // The placeholder text is not sent as the mission
                if (fragment.binding.content.sloganInputText.text.toString() != slogan.toString()) {
                    mission = fragment.binding.content.sloganInputText.text.toString()
                }
                website = fragment.binding.content.webInputText.text.toString()
                // Matches the dropdown text against industry names exactly; no match, or no
                // adapter, leaves industrySector null.
                industrySector = fragment.industryAdapter
                    ?.filteredIndustries
                    ?.firstOrNull {
                        it.name == fragment.binding.content.industryDropdown.text.toString()
                    }?.id
            }

            // Logo work runs only for a newly picked image that differs from the old one; in both
            // logo branches, a null imageFile means no request is sent.
            if (fragment.newImage != null && fragment.newImage != fragment.oldImage) {
                if (fragment.companyInformation?.logo == null) {
                    // There is no stored logo yet, so this attaches a Logo named from the
                    // account's userAccountId, and NewLogoUploadCallback can then use the returned
                    // id.
                    companyInformation.logo = Logo(
                        fileName = "${fragment.account.userAccountId}_company_logo"
                    )
                    fragment.imageFile?.let { file ->
                        fragment.presenter?.updateCompanyInfo(
                            fragment.account,
                            companyInformation,
                            fragment.binding.content.saveBtn,
                            NewLogoUploadCallback(
                                fragment,
                                file
                            )
                        )
                    }
                } else {
                    // A logo already exists, so none is added to the request.
                    fragment.imageFile?.let { file ->
                        fragment.presenter?.updateCompanyInfo(
                            fragment.account,
                            companyInformation,
                            fragment.binding.content.saveBtn,
                            ExistingLogoUploadCallback(
                                fragment,
                                file
                            )
                        )
                    }
                }
            } else {
                fragment.presenter?.updateCompanyInfo(
                    fragment.account,
                    companyInformation,
                    fragment.binding.content.saveBtn,
                    NoImageSubmitCallback(fragment)
                )
            }
        } else {
            // Saving is switched off, so only the loading indicator stops.
            fragment.binding.content.saveBtn.hideLoading()
        }
    }
}
