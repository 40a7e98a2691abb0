/*
 * Success function for a PhoneService request. invoke forwards the PhoneService it is given to
 * onDataLoaded as is, without filtering.
 */
package th.co.velravo.rest.client.settings.notification.data.remote

import th.co.velravo.rest.client.settings.notification.data.DocumentNotificationsDataSource.GetDataCallback
import th.co.velravo.rest.model.phoneservice.PhoneService

internal class CallNoteLanguageSuccess(private val callback: GetDataCallback<PhoneService>) : (PhoneService) -> Unit {
    override fun invoke(data: PhoneService) {
        callback.onDataLoaded(data)
    }

}
