/*
 * Relays each document notification result or error straight to the wrapped callback, adding no
 * handling of its own.
 */
package th.co.velravo.rest.client.settings.notification.data

import th.co.velravo.rest.model.document.DocumentNotification

class DocumentNotificationCallback(
    private val callback: DocumentNotificationsDataSource.GetDataCallback<DocumentNotification>
) : DocumentNotificationsDataSource.GetDataCallback<DocumentNotification> {

    override fun onDataLoaded(result: DocumentNotification) =
        callback.onDataLoaded(result)

    /**
     * A null error message is passed on unchanged.
     */
    override fun onError(error: String?) =
        callback.onError(error)

}
