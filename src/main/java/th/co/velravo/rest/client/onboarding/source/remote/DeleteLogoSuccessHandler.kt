/*
 * Passes the ResponseBody from a successful request straight to the callback's onDataLoaded.
 */
package th.co.velravo.rest.client.onboarding.source.remote

import okhttp3.ResponseBody

import th.co.velravo.rest.client.onboarding.source.OnboardingAssistantDataSource

/**
 * Implements (ResponseBody) -> Unit so an instance can serve as the success lambda.
 */
internal class DeleteLogoSuccessHandler(
    private val callback: OnboardingAssistantDataSource.GetDataCallBack<ResponseBody>
) :
    (ResponseBody) -> Unit {

    override fun invoke(responseBody: ResponseBody) {
        callback.onDataLoaded(responseBody)
    }

}
