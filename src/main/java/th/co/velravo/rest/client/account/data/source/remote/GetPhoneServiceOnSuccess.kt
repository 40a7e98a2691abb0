/*
 * Success handler that forwards the loaded PhoneService to the callback's onDataLoaded as is; a
 * null callback makes it a no-op.
 */
package th.co.velravo.rest.client.account.data.source.remote

import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.model.phoneservice.PhoneService

internal class GetPhoneServiceOnSuccess(private val callback: AccountsDataSource.GetDataCallback<PhoneService>?) : Function1<PhoneService, Unit> {
    override fun invoke(phoneService: PhoneService) {
        callback?.onDataLoaded(phoneService)
    }
}
