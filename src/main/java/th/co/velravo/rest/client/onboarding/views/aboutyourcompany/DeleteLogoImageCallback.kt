/*
 * Stores the company information returned after a logo deletion in the adapter, then redraws the
 * whole list so every row shows it.
 */
package th.co.velravo.rest.client.onboarding.views.aboutyourcompany

import th.co.velravo.rest.model.onboarding.CompanyInformation

internal class DeleteLogoImageCallback(
    private val fragment: AboutYourCompanyFragment
) : (CompanyInformation) -> Unit {

    override fun invoke(it: CompanyInformation) {
        fragment.adapter?.companyInformation = it
        fragment.adapter?.notifyDataSetChanged()
    }

}
