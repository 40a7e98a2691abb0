/*
 * Error function of type (Throwable) -> Unit for a PhoneService request, which reports any
 * Throwable it receives through a GetDataCallback.
 */
package th.co.velravo.rest.client.settings.notification.data.remote

import io.reactivex.Flowable
import th.co.velravo.rest.client.settings.notification.data.DocumentNotificationsDataSource.GetDataCallback
import th.co.velravo.rest.model.phoneservice.PhoneService

internal class CallNoteLanguageError(private val callback: GetDataCallback<PhoneService>,
                                     private val source: DocumentNotificationsRemoteDataSource,
                                     private val flowable: Flowable<PhoneService>) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // The error text is produced by the source's errorMessageHandler from the Flowable
        // instance's simple runtime class name and the Throwable, then passed to onError.
        callback.onError(source.errorMessageHandler.genericServiceErrorMessageHandler(flowable.javaClass.simpleName, error))
    }
}
