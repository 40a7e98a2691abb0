/*
 * Delivers a loaded landline-number list to the list callback's onDataListLoaded as it is, with no
 * copy, filtering or empty-list check.
 */
package th.co.velravo.rest.client.phoneservice.data.remote

import th.co.velravo.rest.client.phoneservice.data.PhoneServiceDataSource
import th.co.velravo.rest.model.phoneservice.LandlineNumber

internal class GetLandlineNumbersSuccessHandler(
    private val callback: PhoneServiceDataSource.LoadDataListCallback<LandlineNumber>
) : (MutableList<LandlineNumber>) -> Unit {

    override fun invoke(it: MutableList<LandlineNumber>) {
        callback.onDataListLoaded(it)
    }
}
