/*
 * Relays a local save result to a GetDataCallBack, passing on only a non-null assistant; on null,
 * no callback is made at all.
 */
package th.co.velravo.rest.client.onboarding.source

import th.co.velravo.rest.model.onboarding.OnboardingAssistant

internal class StatusModulesSavedCallback(private val callback: OnboardingAssistantDataSource.GetDataCallBack<OnboardingAssistant>)
    : (OnboardingAssistant?) -> Unit {

    override fun invoke(onBoardingAssistant: OnboardingAssistant?)
    {
        if (onBoardingAssistant != null ) {
            callback.onDataLoaded(onBoardingAssistant)
        }
    }
}
