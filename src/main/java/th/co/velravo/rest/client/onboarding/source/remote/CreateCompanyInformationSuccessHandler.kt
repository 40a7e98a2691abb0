/*
 * Delivers the CompanyInformation returned on success to the callback's onDataLoaded, unchanged.
 */
package th.co.velravo.rest.client.onboarding.source.remote

import th.co.velravo.rest.client.onboarding.source.OnboardingAssistantDataSource
import th.co.velravo.rest.model.onboarding.CompanyInformation

/**
 * Implements (CompanyInformation) -> Unit so an instance can be used as the success lambda.
 */
internal class CreateCompanyInformationSuccessHandler(
    private val callback: OnboardingAssistantDataSource.GetDataCallBack<CompanyInformation>
) :
    (CompanyInformation) -> Unit {

    override fun invoke(data: CompanyInformation) {
        callback.onDataLoaded(data)
    }

}
