/*
 * Reports a failed request that yields a ResponseBody as a formatted error message through the
 * callback's onError.
 */
package th.co.velravo.rest.client.onboarding.source.remote

import io.reactivex.Flowable

import okhttp3.ResponseBody

import th.co.velravo.rest.client.onboarding.source.OnboardingAssistantDataSource

/**
 * The flowable is kept only so that its runtime class name can label the error message.
 */
internal class DeleteLogoErrorHandler(
    private val callback: OnboardingAssistantDataSource.GetDataCallBack<ResponseBody>,
    private val remoteDataSource: OnboardingAssistantRemoteDataSource,
    private val flowable: Flowable<ResponseBody>
) :
    (Throwable) -> Unit {

    /**
     * The label comes from the Flowable's simple class name rather than the data source's, unlike
     * the other error handlers here.
     */
    override fun invoke(throwable: Throwable) {
        callback.onError(
            remoteDataSource.errorMessageHandler.genericServiceErrorMessageHandler(
                flowable.javaClass.simpleName, throwable
            )
        )
    }

}
