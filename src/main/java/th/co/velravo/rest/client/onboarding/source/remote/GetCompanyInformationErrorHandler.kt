/*
 * Turns a failure in loading CompanyInformation into a formatted error message and delivers it to
 * the callback's onError.
 */
package th.co.velravo.rest.client.onboarding.source.remote

import th.co.velravo.rest.client.onboarding.source.OnboardingAssistantDataSource
import th.co.velravo.rest.model.onboarding.CompanyInformation

internal class GetCompanyInformationErrorHandler(
    private val callback: OnboardingAssistantDataSource.GetDataCallBack<CompanyInformation>,
    private val remoteDataSource: OnboardingAssistantRemoteDataSource
) : (Throwable) -> Unit {

    /**
     * The message is produced by the data source's error formatter, labelled with the data
     * source's simple class name.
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
