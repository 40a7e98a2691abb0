/*
 * Forwards the saved LandlineNumber result unchanged to the callback's onDataLoaded, so a save
 * reports back like a single-item load.
 */
package th.co.velravo.rest.client.phoneservice.data.remote

import th.co.velravo.rest.client.phoneservice.data.PhoneServiceDataSource
import th.co.velravo.rest.model.phoneservice.LandlineNumber

internal class SaveLandlineNumberSuccessHandler(
    private val callback: PhoneServiceDataSource.GetDataCallback<LandlineNumber>
) : (LandlineNumber) -> Unit {

    override fun invoke(it: LandlineNumber) {
        callback.onDataLoaded(it)
    }
}
