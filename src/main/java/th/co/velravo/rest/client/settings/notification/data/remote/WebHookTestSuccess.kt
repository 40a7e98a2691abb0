/*
 * Success function for a WebHookTestResponse request. invoke passes the received response to
 * onDataLoaded unchanged, without inspecting it.
 */
package th.co.velravo.rest.client.settings.notification.data.remote

import th.co.velravo.rest.client.settings.notification.data.DocumentNotificationsDataSource.GetDataCallback
import th.co.velravo.rest.model.callforwarding.WebHookTestResponse

internal class WebHookTestSuccess(private val callback: GetDataCallback<WebHookTestResponse>) : (WebHookTestResponse) -> Unit {
    override fun invoke(data: WebHookTestResponse) {
        callback.onDataLoaded(data)
    }

}
