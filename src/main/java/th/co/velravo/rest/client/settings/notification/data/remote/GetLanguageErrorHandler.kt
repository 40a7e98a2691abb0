/*
 * Handles a failed language list load. The throwable becomes a message from the source's
 * errorMessageHandler, which is delivered through onError.
 */
package th.co.velravo.rest.client.settings.notification.data.remote

import io.reactivex.Flowable
import th.co.velravo.rest.client.settings.notification.data.DocumentNotificationsDataSource
import th.co.velravo.rest.model.phoneservice.Language

internal class GetLanguageErrorHandler(private val callback: DocumentNotificationsDataSource.LoadDataListCallback<Language>,
                                       private val source: DocumentNotificationsRemoteDataSource,
                                       private val flowable: Flowable<List<Language>>) : (Throwable) -> Unit {

    override fun invoke(t: Throwable) {
        // The tag is the simple name of the flowable's runtime class, not the name of the language
        // request.
        callback.onError(source.errorMessageHandler.genericServiceErrorMessageHandler(flowable::class.java.simpleName, t))
    }

}
