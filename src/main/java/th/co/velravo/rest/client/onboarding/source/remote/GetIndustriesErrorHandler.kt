/*
 * Converts a failure while loading a list of Industry entries into a formatted error message for
 * the callback's onError.
 */
package th.co.velravo.rest.client.onboarding.source.remote

import th.co.velravo.rest.client.onboarding.source.OnboardingAssistantDataSource
import th.co.velravo.rest.model.onboarding.Industry

internal class GetIndustriesErrorHandler(
    private val callback: OnboardingAssistantDataSource.GetDataCallBack<List<Industry>>,
    private val remoteDataSource: OnboardingAssistantRemoteDataSource
) : (Throwable) -> Unit {

    /**
     * The remote data source's simple class name and the throwable go to the shared formatter,
     * which builds the message.
     */
    override fun invoke(error: Throwable) {
        callback.onError(
            remoteDataSource.errorMessageHandler.genericServiceErrorMessageHandler(
                remoteDataSource.javaClass.simpleName,
                error
            )
        )
    }

}
