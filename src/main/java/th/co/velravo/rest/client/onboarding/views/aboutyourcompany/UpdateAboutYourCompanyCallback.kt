/*
 * Forwards the stored position and model to the presenter's about-your-company update; nothing
 * happens if the fragment has no presenter.
 */
package th.co.velravo.rest.client.onboarding.views.aboutyourcompany

import th.co.velravo.rest.client.onboarding.views.aboutyourcompany.models.AboutYourCompanyModel

internal class UpdateAboutYourCompanyCallback(
    private val fragment: AboutYourCompanyFragment,
    private val position: Int,
    private val aboutYourCompanyModel: AboutYourCompanyModel) : ()-> Unit {

    override fun invoke() {
        fragment.presenter?.updateAboutYourCompany(position, aboutYourCompanyModel)
    }

}
