/*
 * Reports a failed request for a list of DocumentNotification entries to a LoadDataListCallback.
 * The Flowable it holds emits the wrapping NotificationDataResponse, not single items, and only
 * its class name is used.
 */
package th.co.velravo.rest.client.settings.notification.data.remote

import io.reactivex.Flowable
import th.co.velravo.rest.client.settings.notification.data.DocumentNotificationsDataSource.LoadDataListCallback
import th.co.velravo.rest.model.document.DocumentNotification
import th.co.velravo.rest.model.document.NotificationDataResponse

internal class GetVoicemailNotificationsErrorHandler(private val callback: LoadDataListCallback<DocumentNotification>,
                                                     private val source: DocumentNotificationsRemoteDataSource,
                                                     private val flowable: Flowable<NotificationDataResponse<DocumentNotification>>) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // The message is built by the source's errorMessageHandler from the Flowable instance's
        // simple runtime class name and the error, then passed to onError of the list callback.
        callback.onError(source.errorMessageHandler.genericServiceErrorMessageHandler(flowable.javaClass.simpleName, error))
    }
}
