/*
 * Reports a finished notification delete by calling onDataLoaded(true). The response body's
 * content is ignored, so any successful response counts as a deletion.
 */
package th.co.velravo.rest.client.settings.notification.data.remote

import okhttp3.ResponseBody
import th.co.velravo.rest.client.settings.notification.data.DocumentNotificationsDataSource

internal class DeleteDocumentNotificationSuccessHandler(private val callback: DocumentNotificationsDataSource.GetDataCallback<Boolean>) : (ResponseBody) -> Unit {

    override fun invoke(t: ResponseBody) {
        callback.onDataLoaded(true)
    }

}
