/*
 * Receives the result of saving an assistant and hands a non-null assistant to onDataLoaded. On
 * null, nothing is reported to the caller.
 */
package th.co.velravo.rest.client.onboarding.source

import th.co.velravo.rest.model.onboarding.OnboardingAssistant

internal class OnboardingAssistantSaveCallback(
    private val callback: OnboardingAssistantDataSource.GetDataCallBack<OnboardingAssistant>
) : (@ParameterName(name = "assistant") OnboardingAssistant?) -> Unit {
    override fun invoke(p1: OnboardingAssistant?) {
        if (p1 != null) {
            callback.onDataLoaded(p1)
        }
    }
}
