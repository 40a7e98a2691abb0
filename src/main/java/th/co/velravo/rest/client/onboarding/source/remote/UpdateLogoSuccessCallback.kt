/*
 * Forwards the returned Logo unchanged to callback.onDataLoaded, so this object can stand in for a
 * (Logo) -> Unit function.
 */
package th.co.velravo.rest.client.onboarding.source.remote

import th.co.velravo.rest.client.onboarding.source.OnboardingAssistantDataSource
import th.co.velravo.rest.model.onboarding.Logo

internal class UpdateLogoSuccessCallback(
    private val callback: OnboardingAssistantDataSource.GetDataCallBack<Logo>
) : ((Logo) -> Unit) {

    override fun invoke(data: Logo) {
        callback.onDataLoaded(data)
    }
}
