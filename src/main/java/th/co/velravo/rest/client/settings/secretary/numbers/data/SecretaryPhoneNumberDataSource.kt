/*
 * Defines the callback-based contract for fetching an account's secretary phone numbers and for
 * linking or unlinking one of them; results and failures arrive through the nested callback
 * interfaces rather than as return values.
 */
package th.co.velravo.rest.client.settings.secretary.numbers.data

import th.co.velravo.rest.model.secretary.SecretaryPhoneNumber
import th.co.velravo.rest.model.useraccount.UserAccount

interface SecretaryPhoneNumberDataSource {

    interface GetDataCallback<T> {
        fun onDataLoaded(result: T)
        fun onError(error: String)
    }

    /**
     * Used for list results; failures carry only a message string.
     */
    interface LoadDataListCallback<T> {
        fun onDataListLoaded(result: List<T>)
        fun onError(error: String)
    }

    fun getSecretaryPhoneNumbers(
            userAccount: UserAccount,
            isRemote: Boolean,
            callback: LoadDataListCallback<SecretaryPhoneNumber>
    )

    fun updateLinkedSecretaryNumber(account: UserAccount, secretaryPhoneNumber: SecretaryPhoneNumber, isLinked: Boolean, callback: GetDataCallback<SecretaryPhoneNumber>)
}
