/*
 * Defines how excuse phrases are fetched for an account, phone service and language; results come
 * back asynchronously through a callback as a list or an error string.
 */
package th.co.velravo.rest.client.calendar.excuse.data

import th.co.velravo.rest.model.calendar.Excuse

interface ExcusePhraseDataSource {
    /**
     * Single-item callback; the one method declared here does not use it.
     */
    interface GetExcuseCallback<T> {
        fun onExcuseLoaded(result: T)

        fun onError(error: String?)
    }

    interface LoadExcusessCallback<T> {
        fun onExcusesLoaded(result: List<T>)

        fun onError(error: String?)
    }

    fun getExcusePhrase(
        userAccountId: Int,
        phoneServiceId: Int,
        languageId: Int,
        isRemote: Boolean,
        callback: LoadExcusessCallback<Excuse>
    )
}
