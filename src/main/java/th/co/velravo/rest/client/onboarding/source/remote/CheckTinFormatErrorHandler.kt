/*
 * Turns a failure from a request whose callback expects a CheckFormatVatTinResponse into an error
 * message and reports it through that callback's onError.
 */
package th.co.velravo.rest.client.onboarding.source.remote

import th.co.velravo.rest.client.onboarding.source.OnboardingAssistantDataSource
import th.co.velravo.rest.model.onboarding.CheckFormatVatTinResponse

internal class CheckTinFormatErrorHandler(
    private val callback: OnboardingAssistantDataSource.GetDataCallBack<CheckFormatVatTinResponse>,
    private val remoteDataSource: OnboardingAssistantRemoteDataSource
) : (Throwable) -> Unit {

    /**
     * The message is built by the data source's error formatter, with the data source's simple
     * class name passed as the label beside the throwable.
     */
    override fun invoke(error: Throwable) {
        callback.onError(
            remoteDataSource.errorMessageHandler.genericServiceErrorMessageHandler(
                remoteDataSource.javaClass.simpleName, error
            )
        )
    }

}
