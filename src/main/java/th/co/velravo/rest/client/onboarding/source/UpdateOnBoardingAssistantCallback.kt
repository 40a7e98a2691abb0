/*
 * Hands an updated assistant to a GetDataCallBack when one is present; a null result is dropped,
 * so the caller hears nothing.
 */
package th.co.velravo.rest.client.onboarding.source

import th.co.velravo.rest.model.onboarding.OnboardingAssistant

internal class UpdateOnBoardingAssistantCallback(private val callback: OnboardingAssistantDataSource.GetDataCallBack<OnboardingAssistant>)
    : (OnboardingAssistant?) -> Unit {
    override fun invoke(onboardingAssistant: OnboardingAssistant?) {
        if (onboardingAssistant != null) {
            callback.onDataLoaded(onboardingAssistant)
        }
    }
}
