/*
 * Converts a Throwable from the logo request into a message using the data source's
 * errorMessageHandler, then reports it through callback.onError.
 */
package th.co.velravo.rest.client.onboarding.source.remote

import io.reactivex.Flowable
import okhttp3.ResponseBody
import th.co.velravo.rest.client.onboarding.source.OnboardingAssistantDataSource

internal class GetLogoErrorCallback(
    private val callback: OnboardingAssistantDataSource.GetDataCallBack<ResponseBody>,
    private val dataSource: OnboardingAssistantRemoteDataSource,
    private val flowable: Flowable<ResponseBody>
) : ((Throwable) -> Unit) {

    override fun invoke(error: Throwable) {
        // The tag is the simple name of the flowable's runtime class rather than the data source's
        // class, so messages from this callback carry a different label.
        callback.onError(
            dataSource.errorMessageHandler.genericServiceErrorMessageHandler(
                flowable.javaClass.simpleName,
                error
            )
        )
    }
}
