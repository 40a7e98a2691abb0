/*
 * Converts a Throwable from the logo update into a message with the data source's
 * errorMessageHandler and passes it to callback.onError.
 */
package th.co.velravo.rest.client.onboarding.source.remote

import io.reactivex.Flowable
import th.co.velravo.rest.client.onboarding.source.OnboardingAssistantDataSource
import th.co.velravo.rest.model.onboarding.Logo

internal class UpdateLogoErrorCallback(
    private val callback: OnboardingAssistantDataSource.GetDataCallBack<Logo>,
    private val dataSource: OnboardingAssistantRemoteDataSource,
    private val flowable: Flowable<Logo>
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
