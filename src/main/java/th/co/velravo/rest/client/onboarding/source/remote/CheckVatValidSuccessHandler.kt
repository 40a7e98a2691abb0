/*
 * Hands a successful CheckFormatVatTinResponse to the callback's onDataLoaded exactly as received.
 */
package th.co.velravo.rest.client.onboarding.source.remote

import th.co.velravo.rest.client.onboarding.source.OnboardingAssistantDataSource
import th.co.velravo.rest.model.onboarding.CheckFormatVatTinResponse

/**
 * As a function type, an instance can serve directly as the success lambda for the request.
 */
internal class CheckVatValidSuccessHandler(
    private val callback: OnboardingAssistantDataSource.GetDataCallBack<CheckFormatVatTinResponse>
) : (CheckFormatVatTinResponse) -> Unit {

    override fun invoke(checkFormatVatTinResponse: CheckFormatVatTinResponse) {
        callback.onDataLoaded(checkFormatVatTinResponse)
    }

}
