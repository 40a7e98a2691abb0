/*
 * Turns a failure from a DocumentNotification Flowable into a message from the remote source's
 * errorMessageHandler. The message is reported through the callback's onError, and nothing is
 * returned.
 */
package th.co.velravo.rest.client.settings.notification.data.remote

import io.reactivex.Flowable

import kotlin.jvm.internal.Lambda

import th.co.velravo.rest.client.settings.notification.data.DocumentNotificationsDataSource
import th.co.velravo.rest.model.document.DocumentNotification

internal class VoicemailNotificationError(
    private val callback: DocumentNotificationsDataSource.GetDataCallback<DocumentNotification>,
    private val source: DocumentNotificationsRemoteDataSource,
    private val flowable: Flowable<DocumentNotification>) : Lambda<Unit>(1),
                                                                                        Function1<Throwable, Unit> {
  /**
   * The handler's label is the runtime simple name of the Flowable instance. That is its concrete
   * subclass, not DocumentNotification.
   */
  override fun invoke(throwable: Throwable) {
    callback.onError(
        source.errorMessageHandler
            .genericServiceErrorMessageHandler(flowable.javaClass.simpleName, throwable))
  }
}
