/*
 * Unwraps an email notification response into the list callback, so callers get items rather than
 * the response wrapper.
 */
package th.co.velravo.rest.client.settings.notification.data.remote

import th.co.velravo.rest.client.settings.notification.data.DocumentNotificationsDataSource
import th.co.velravo.rest.model.document.DocumentNotification
import th.co.velravo.rest.model.document.NotificationDataResponse

internal class GetEmailNotificationsSuccessHandler(private val callback: DocumentNotificationsDataSource.LoadDataListCallback<DocumentNotification>) : (NotificationDataResponse<DocumentNotification>) -> Unit {

    override fun invoke(t: NotificationDataResponse<DocumentNotification>) {
        // If embedded is null, an empty list is sent instead, so onDataListLoaded still runs on
        // every success.
        callback.onDataListLoaded(t.embedded?.items ?: listOf())
    }
}
