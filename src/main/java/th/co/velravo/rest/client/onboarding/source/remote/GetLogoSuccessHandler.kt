/*
 * Passes the ResponseBody returned on success to the callback's onDataLoaded as it stands.
 */
package th.co.velravo.rest.client.onboarding.source.remote

import okhttp3.ResponseBody

import th.co.velravo.rest.client.onboarding.source.OnboardingAssistantDataSource

/**
 * Implements (ResponseBody) -> Unit so an instance can act as the success lambda.
 */
internal class GetLogoSuccessHandler(
    private val callback: OnboardingAssistantDataSource.GetDataCallBack<ResponseBody>
) :
    (ResponseBody) -> Unit {

    override fun invoke(responseBody: ResponseBody) {
        callback.onDataLoaded(responseBody)
    }

}
