/*
 * Success function for a DocumentNotification request. invoke forwards the received
 * DocumentNotification unchanged to the callback's onDataLoaded.
 */
package th.co.velravo.rest.client.settings.notification.data.remote

import th.co.velravo.rest.client.settings.notification.data.DocumentNotificationsDataSource.GetDataCallback
import th.co.velravo.rest.model.document.DocumentNotification

internal class FaxNotificationSuccess(private val callback: GetDataCallback<DocumentNotification>) : (DocumentNotification) -> Unit {
    override fun invoke(data: DocumentNotification) {
        callback.onDataLoaded(data)
    }

}
