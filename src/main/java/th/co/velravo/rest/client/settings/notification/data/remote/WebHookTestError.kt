/*
 * Error function for a WebHookTestResponse request that reports any Throwable through a
 * GetDataCallback, using a message built by the remote source.
 */
package th.co.velravo.rest.client.settings.notification.data.remote

import io.reactivex.Flowable
import th.co.velravo.rest.client.settings.notification.data.DocumentNotificationsDataSource.GetDataCallback
import th.co.velravo.rest.model.callforwarding.WebHookTestResponse

internal class WebHookTestError(private val callback: GetDataCallback<WebHookTestResponse>,
                                private val source: DocumentNotificationsRemoteDataSource,
                                private val flowable: Flowable<WebHookTestResponse>) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // The source's errorMessageHandler receives the simple runtime class name of the Flowable
        // object and the error, and onError gets its result.
        callback.onError(source.errorMessageHandler.genericServiceErrorMessageHandler(flowable.javaClass.simpleName, error))
    }
}
