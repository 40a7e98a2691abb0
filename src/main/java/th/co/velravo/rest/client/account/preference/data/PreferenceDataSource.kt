/*
 * Declares asynchronous access to a user account's preferences. It offers a list load, a create
 * and an update, each keyed by user account id. Results and error messages come back through
 * callbacks rather than return values.
 */
package th.co.velravo.rest.client.account.preference.data

import th.co.velravo.rest.model.useraccount.Preference

interface PreferenceDataSource {

    interface GetDataCallback<T> {

        fun onDataLoaded(result: T)

        fun onError(error: String)
    }

    interface LoadDataListCallback<T> {

        fun onDataListLoaded(result: List<T>?)

        fun onError(error: String)
    }

    fun getPreferences(userAccountId: Int, isRemote: Boolean, callback: LoadDataListCallback<Preference>)

    fun createPreference(userAccountId: Int, preference: Preference, callback: GetDataCallback<Preference>)

    fun updatePreference(userAccountId: Int, preference: Preference, callback: GetDataCallback<Preference>)
}
