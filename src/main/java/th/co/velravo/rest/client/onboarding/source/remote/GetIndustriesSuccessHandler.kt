/*
 * Forwards the loaded list of Industry entries to the callback's onDataLoaded, unchanged.
 */
package th.co.velravo.rest.client.onboarding.source.remote

import th.co.velravo.rest.client.onboarding.source.OnboardingAssistantDataSource
import th.co.velravo.rest.model.onboarding.Industry

/**
 * Implementing (List<Industry>) -> Unit lets an instance be used directly as the success lambda.
 */
internal class GetIndustriesSuccessHandler(
    private val callback: OnboardingAssistantDataSource.GetDataCallBack<List<Industry>>
) : (List<Industry>) -> Unit {

    override fun invoke(industries: List<Industry>) {
        callback.onDataLoaded(industries)
    }

}
