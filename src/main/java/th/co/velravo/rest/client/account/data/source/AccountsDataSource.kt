/*
 * Declares generic callbacks that deliver either a loaded list or single value, or a nullable
 * error message, to the caller.
 */
package th.co.velravo.rest.client.account.data.source

interface AccountsDataSource {

    interface LoadDataListCallback<T> {

        fun onDataListLoaded(result: List<T>)

        fun onError(error: String?)
    }

    interface GetDataCallback<T> {

        fun onDataLoaded(result: T)

        fun onError(error: String?)
    }

}
