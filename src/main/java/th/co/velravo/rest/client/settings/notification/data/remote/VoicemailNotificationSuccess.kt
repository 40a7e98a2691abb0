/*
 * Counterpart to VoicemailNotificationError: each DocumentNotification received is passed
 * unchanged to the callback's onDataLoaded.
 */
package th.co.velravo.rest.client.settings.notification.data.remote

import kotlin.jvm.internal.Lambda

import th.co.velravo.rest.client.settings.notification.data.DocumentNotificationsDataSource
import th.co.velravo.rest.model.document.DocumentNotification

/**
 * Lambda<Unit>(1) declares an arity of one, matching the single-argument Function1 that invoke
 * implements.
 */
internal class VoicemailNotificationSuccess(
    private val callback: DocumentNotificationsDataSource.GetDataCallback<DocumentNotification>) : Lambda<Unit>(1),
                                                                                        Function1<DocumentNotification, Unit> {
  override fun invoke(documentNotification: DocumentNotification) {
    callback.onDataLoaded(documentNotification)
  }
}
