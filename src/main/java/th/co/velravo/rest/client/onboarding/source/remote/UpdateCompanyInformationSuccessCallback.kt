/*
 * Forwards the returned CompanyInformation unchanged to callback.onDataLoaded, so this object can
 * be passed anywhere a (CompanyInformation) -> Unit function is expected.
 */
package th.co.velravo.rest.client.onboarding.source.remote

import th.co.velravo.rest.client.onboarding.source.OnboardingAssistantDataSource
import th.co.velravo.rest.model.onboarding.CompanyInformation

internal class UpdateCompanyInformationSuccessCallback(
    private val callback: OnboardingAssistantDataSource.GetDataCallBack<CompanyInformation>
) : ((CompanyInformation) -> Unit) {

    override fun invoke(data: CompanyInformation) {
        callback.onDataLoaded(data)
    }
}
