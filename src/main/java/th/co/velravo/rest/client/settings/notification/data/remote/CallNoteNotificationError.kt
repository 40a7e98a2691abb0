/*
 * Turns a failure while loading a DocumentNotification into a GetDataCallback error. The remote
 * source supplies the errorMessageHandler, and the Flowable supplies only its class name.
 */
package th.co.velravo.rest.client.settings.notification.data.remote

import io.reactivex.Flowable
import th.co.velravo.rest.client.settings.notification.data.DocumentNotificationsDataSource.GetDataCallback
import th.co.velravo.rest.model.document.DocumentNotification

internal class CallNoteNotificationError(private val callback: GetDataCallback<DocumentNotification>,
                                         private val source: DocumentNotificationsRemoteDataSource,
                                         private val flowable: Flowable<DocumentNotification>) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // The label passed in is the simple name of the Flowable object's concrete runtime class;
        // the handler's result is what reaches onError.
        callback.onError(source.errorMessageHandler.genericServiceErrorMessageHandler(flowable.javaClass.simpleName, error))
    }
}
