/*
 * Unwraps a NotificationDataResponse and hands its DocumentNotification items to a
 * LoadDataListCallback as a list.
 */
package th.co.velravo.rest.client.settings.notification.data.remote

import th.co.velravo.rest.client.settings.notification.data.DocumentNotificationsDataSource.LoadDataListCallback
import th.co.velravo.rest.model.document.DocumentNotification
import th.co.velravo.rest.model.document.NotificationDataResponse

internal class GetVoicemailNotificationsSuccessHandler(private val callback: LoadDataListCallback<DocumentNotification>) : (NotificationDataResponse<DocumentNotification>) -> Unit {
    override fun invoke(response: NotificationDataResponse<DocumentNotification>) {
        // If embedded or items is null, an empty list is sent, so onDataListLoaded is still called
        // instead of being skipped. A response with two items yields a two-element list.
        callback.onDataListLoaded(response.embedded?.items ?: emptyList<DocumentNotification>())
    }

}
