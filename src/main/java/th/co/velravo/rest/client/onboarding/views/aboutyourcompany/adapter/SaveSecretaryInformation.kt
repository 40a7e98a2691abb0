/*
 * Runs when the user answers the save prompt for the secretary cheat sheet card. On confirm it
 * fills a new company information with the business purpose, mission, website and industry id from
 * the card. It then makes one of two listener calls: the logo path when the adapter holds a new
 * image that differs from the old one, otherwise a plain update. On decline it hides the save
 * button's loading.
 */
package th.co.velravo.rest.client.onboarding.views.aboutyourcompany.adapter

import android.graphics.Color
import android.os.Build
import android.text.Html
import com.tunjid.androidx.core.text.color
import de.miverix.android.R
import th.co.velravo.rest.model.onboarding.CompanyInformation
import th.co.velravo.rest.model.onboarding.Logo

class SaveSecretaryInformation(
    private val adapter: AboutYourCompanyAdapter,
    private val viewHolder: AboutYourCompanyViewHolder.SecretaryCheatSheet,
    private val viewType: Int,
    private val position: Int
    ) : (Boolean) -> Unit
{
    override fun invoke(isConfirmedSave: Boolean) {
        if (true == isConfirmedSave)
        {
            // The placeholder is rebuilt from the same string resource so the slogan can be
            // compared with it; on API 24 and above the legacy HTML mode is passed explicitly.
            // Only the plain text matters for the comparison, since toString drops the color span.
            val placeHolderText = if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.N)
                Html.fromHtml(adapter.context.getString(R.string.mission_placeholder), Html.FROM_HTML_MODE_LEGACY)
                    .color(Color.parseColor("#8C8C8C"))
            else
                Html.fromHtml(adapter.context.getString(R.string.mission_placeholder))
                    .color(Color.parseColor("#8C8C8C"))

            val companyInformation = CompanyInformation(null)
            companyInformation.businessPurpose = viewHolder.customRichText.htmlText
            // A slogan equal to the placeholder text leaves mission unset.
            if (viewHolder.sloganInputText.text.toString() !=  placeHolderText.toString()) {
                companyInformation.mission = viewHolder.sloganInputText.text.toString()
            }
            companyInformation.website = viewHolder.webInputText.text.toString()
            companyInformation.industrySector = adapter.industryAdapter?.filteredIndustries?.firstOrNull { industry ->
                industry.name == viewHolder.industryDropdown.text.toString()
            }?.id

            // Add logo image to new company information data
            if (adapter.newImage != null && adapter.newImage != adapter.oldImage) {
                // Generate new logo filename
                if (adapter.companyInformation?.logo == null) {
                    // Only a company without a stored logo gets a new Logo, named from the user
                    // account id; for example, id 42 gives "42_company_logo". An existing logo
                    // leaves this field unset.
                    companyInformation.logo = Logo(
                        null,
                        null,
                        null,
                        null,
                        null,
                        "${adapter.account.userAccountId}_company_logo"
                    )
                }
                adapter.imageFile?.let { imageFile ->
                    adapter.actionListener?.updateCompanyInformationForNewLogo(
                        viewType,
                        position,
                        companyInformation,
                        imageFile,
                        viewHolder.saveBtn
                    )
                }
            }
            else {
                adapter.actionListener?.updateCompanyInformation(
                    viewType,
                    position,
                    companyInformation,
                    viewHolder.saveBtn
                )
            }
        } else {
            viewHolder.saveBtn.hideLoading()
        }
    }
}
