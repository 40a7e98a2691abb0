/*
 * Relays a webhook test response or an error message straight to the wrapped callback, adding no
 * handling of its own.
 */
package th.co.velravo.rest.client.settings.notification.data

import th.co.velravo.rest.model.callforwarding.WebHookTestResponse

class WebHookTestCallback(
    private val callback: DocumentNotificationsDataSource.GetDataCallback<WebHookTestResponse>
) : DocumentNotificationsDataSource.GetDataCallback<WebHookTestResponse> {

    override fun onDataLoaded(result: WebHookTestResponse) =
        callback.onDataLoaded(result)

    /**
     * A null message passes on too.
     */
    override fun onError(error: String?) =
        callback.onError(error)

}
