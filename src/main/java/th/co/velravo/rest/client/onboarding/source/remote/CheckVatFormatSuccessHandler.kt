/*
 * Forwards a successful CheckFormatVatTinResponse to the waiting callback without changing it.
 */
package th.co.velravo.rest.client.onboarding.source.remote

import th.co.velravo.rest.client.onboarding.source.OnboardingAssistantDataSource
import th.co.velravo.rest.model.onboarding.CheckFormatVatTinResponse

/**
 * Implementing the function type lets an instance be passed wherever a (CheckFormatVatTinResponse)
 * -> Unit handler is expected.
 */
internal class CheckVatFormatSuccessHandler(
    private val callback: OnboardingAssistantDataSource.GetDataCallBack<CheckFormatVatTinResponse>
) : (CheckFormatVatTinResponse) -> Unit {

    override fun invoke(checkFormatVatTinResponse: CheckFormatVatTinResponse) {
        callback.onDataLoaded(checkFormatVatTinResponse)
    }

}
