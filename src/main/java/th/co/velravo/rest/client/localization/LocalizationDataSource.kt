/*
 * Declares how localization data is loaded: an external base URL for a user account, and the legal
 * forms for a brand and an optional country. Each result comes back through a callback that gets
 * either the value or a nullable error message.
 */
package th.co.velravo.rest.client.localization

import th.co.velravo.rest.model.localization.ExternalBaseUrlResponse
import th.co.velravo.rest.model.localization.LegalForm
import th.co.velravo.rest.model.useraccount.UserAccount

interface LocalizationDataSource {

    interface GetDataCallback<T> {
        fun onDataLoaded(result: T)
        fun onError(error: String?)
    }

    interface LoadDataListCallback<T> {
        fun onDataListLoaded(result: List<T>)
        fun onError(error: String?)
    }

    /*
    *
    * external base url
    *
    * */
    fun getExternalBaseUrl(account: UserAccount, callback: GetDataCallback<ExternalBaseUrlResponse>)


    /*
    * legal form
    * */
    fun getLegalForm(isRemote: Boolean, account: UserAccount, brandId: Int, countryId: Int?, callback: GetDataCallback<List<LegalForm>>)

}
