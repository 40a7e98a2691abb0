/*
 * Forwards the updated OnboardingAssistant unchanged to callback.onDataLoaded, so this object can
 * be passed anywhere an (OnboardingAssistant) -> Unit function is expected.
 */
package th.co.velravo.rest.client.onboarding.source.remote

import th.co.velravo.rest.client.onboarding.source.OnboardingAssistantDataSource
import th.co.velravo.rest.model.onboarding.OnboardingAssistant

internal class UpdateOnboardingAssistantSuccessCallback(
    private val callback: OnboardingAssistantDataSource.GetDataCallBack<OnboardingAssistant>
) : ((OnboardingAssistant) -> Unit) {

    override fun invoke(data: OnboardingAssistant) {
        callback.onDataLoaded(data)
    }
}
