/*
 * Converts a Throwable from the onboarding assistant update into a message with the data source's
 * errorMessageHandler and passes it to callback.onError.
 */
package th.co.velravo.rest.client.onboarding.source.remote

import th.co.velravo.rest.client.onboarding.source.OnboardingAssistantDataSource
import th.co.velravo.rest.model.onboarding.OnboardingAssistant

internal class UpdateOnboardingAssistantErrorCallback(
    private val callback: OnboardingAssistantDataSource.GetDataCallBack<OnboardingAssistant>,
    private val dataSource: OnboardingAssistantRemoteDataSource
) : ((Throwable) -> Unit) {

    override fun invoke(error: Throwable) {
        // The message is tagged with the data source's simple class name, and onDataLoaded is
        // never called on this path.
        callback.onError(
            dataSource.errorMessageHandler.genericServiceErrorMessageHandler(
                dataSource.javaClass.simpleName,
                error
            )
        )
    }
}
