/*
 * Handles a failed email notification load. It asks the source's errorMessageHandler for a message
 * and reports it through the list callback's onError. onDataListLoaded is never reached from here.
 */
package th.co.velravo.rest.client.settings.notification.data.remote

import io.reactivex.Flowable
import th.co.velravo.rest.client.settings.notification.data.DocumentNotificationsDataSource
import th.co.velravo.rest.model.document.DocumentNotification
import th.co.velravo.rest.model.document.NotificationDataResponse

internal class GetEmailNotificationsErrorHandler(private val callback: DocumentNotificationsDataSource.LoadDataListCallback<DocumentNotification>,
                                                 private val source: DocumentNotificationsRemoteDataSource,
                                                 private val flowable: Flowable<NotificationDataResponse<DocumentNotification>>) : (Throwable) -> Unit {

    override fun invoke(t: Throwable) {
        // The flowable is used only to get its runtime class's simple name, which serves as the
        // tag for the error message.
        callback.onError(source.errorMessageHandler.genericServiceErrorMessageHandler(flowable::class.java.simpleName, t))
    }
}
