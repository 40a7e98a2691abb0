/*
 * Forwards a loaded OnboardingAssistant to GetDataCallBack. A null result is dropped, so
 * onDataLoaded is never called for it.
 */
package th.co.velravo.rest.client.onboarding.source

import th.co.velravo.rest.model.onboarding.OnboardingAssistant

internal class OnboardingAssistantCallback(
    private val callback: OnboardingAssistantDataSource.GetDataCallBack<OnboardingAssistant>
) : (OnboardingAssistant?) -> Unit {
    override fun invoke(p1: OnboardingAssistant?) {
        if (p1 != null) {
            callback.onDataLoaded(p1)
        }
    }
}
