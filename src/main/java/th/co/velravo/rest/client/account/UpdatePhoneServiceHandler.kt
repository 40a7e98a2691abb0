/*
 * Completes a phone service update by reporting the PhoneService captured at construction.
 */
package th.co.velravo.rest.client.account

import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.model.phoneservice.PhoneService

internal class UpdatePhoneServiceHandler(private val callback: AccountsDataSource.GetDataCallback<PhoneService>, private val service: PhoneService) : (PhoneService) -> Unit {
  override operator fun invoke(phoneService: PhoneService) {
    // The phoneService argument is ignored; callers get the service object they passed in.
    callback.onDataLoaded(service)
  }
}
