/*
 * Hands a loaded phone service or an error message on to the wrapped callback unchanged, with no
 * state or handling of its own.
 */
package th.co.velravo.rest.client.settings.notification.data

import th.co.velravo.rest.model.phoneservice.PhoneService

class PhoneServiceLanguageCallback(
    private val callback: DocumentNotificationsDataSource.GetDataCallback<PhoneService>
) : DocumentNotificationsDataSource.GetDataCallback<PhoneService> {

    override fun onDataLoaded(result: PhoneService) =
        callback.onDataLoaded(result)

    override fun onError(error: String?) =
        callback.onError(error)

}
