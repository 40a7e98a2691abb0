/*
 * Defines how a user account's emails are loaded: the result is handed to a callback as a list, or
 * as an error message that may be null.
 */
package th.co.velravo.rest.client.settings.emails.data

import th.co.velravo.rest.model.phoneservice.Email

interface EmailsDataSource {

    interface LoadDataListCallback<T> {
        fun onDataListLoaded(result: List<T>)
        fun onError(error: String?)
    }

    interface GetDataCallback<T> {
        fun onDataLoaded(result: T)
        fun onError(error: String?)
    }


    /**
     * The account id and isRemote flag are passed on to the implementation, which answers through
     * onDataListLoaded or onError.
     */
    fun getEmails(userAccountId: Int, isRemote: Boolean, callback: LoadDataListCallback<Email>)

}
