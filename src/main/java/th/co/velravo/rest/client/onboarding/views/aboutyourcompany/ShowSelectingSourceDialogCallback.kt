/*
 * Stores the CompanyInformation it receives on the adapter and redraws the whole list so every row
 * reflects it.
 */
package th.co.velravo.rest.client.onboarding.views.aboutyourcompany

import th.co.velravo.rest.model.onboarding.CompanyInformation

class ShowSelectingSourceDialogCallback(private val fragment: AboutYourCompanyFragment) :
    Function1<CompanyInformation, Unit> {
    override fun invoke(information: CompanyInformation) {
        fragment.adapter?.companyInformation = information

        fragment.adapter?.notifyDataSetChanged()
    }
}
