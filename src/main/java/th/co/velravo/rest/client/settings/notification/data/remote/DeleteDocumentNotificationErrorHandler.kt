/*
 * Turns a failed notification delete into a user-facing message. The throwable and a tag go to the
 * source's shared errorMessageHandler, and its result reaches the caller only through the Boolean
 * callback's onError.
 */
package th.co.velravo.rest.client.settings.notification.data.remote

import io.reactivex.Flowable
import okhttp3.ResponseBody
import th.co.velravo.rest.client.settings.notification.data.DocumentNotificationsDataSource

/**
 * Forwards a failed notification delete to callback.onError.
 */
internal class DeleteDocumentNotificationErrorHandler(private val callback: DocumentNotificationsDataSource.GetDataCallback<Boolean>,
                                                      private val source: DocumentNotificationsRemoteDataSource,
                                                      private val flowable: Flowable<ResponseBody>) : (Throwable) -> Unit {

    override fun invoke(t: Throwable) {
        // The tag is the simple name of the flowable's runtime class. It names the concrete
        // Flowable type, not the endpoint that was called.
        callback.onError(source.errorMessageHandler.genericServiceErrorMessageHandler(flowable::class.java.simpleName, t))
    }

}
