/*
 * Adapts a Kotlin function type to the data source's GetDataCallBack: each AboutYourCompanyModel
 * it is invoked with is passed unchanged to onDataLoaded.
 */
package th.co.velravo.rest.client.onboarding.source

import th.co.velravo.rest.client.onboarding.views.aboutyourcompany.models.AboutYourCompanyModel

internal class CreateAboutYourCompanyCallback(
    private val callback: OnboardingAssistantDataSource.GetDataCallBack<AboutYourCompanyModel>
) : (@ParameterName(name = "aboutYourCompanyModel") AboutYourCompanyModel) -> Unit {
    override fun invoke(p1: AboutYourCompanyModel) {
        callback.onDataLoaded(p1)
    }
}
