/*
 * Hands a loaded fax-number list straight to onDataListLoaded. The same mutable list object is
 * passed on, so any changes the callback makes affect that list.
 */
package th.co.velravo.rest.client.phoneservice.data.remote

import th.co.velravo.rest.client.phoneservice.data.PhoneServiceDataSource
import th.co.velravo.rest.model.phoneservice.FaxNumber

internal class GetFaxNumbersSuccessHandler(
    private val callback: PhoneServiceDataSource.LoadDataListCallback<FaxNumber>
) : (MutableList<FaxNumber>) -> Unit {

    override fun invoke(it: MutableList<FaxNumber>) {
        callback.onDataListLoaded(it)
    }
}
