package th.co.velravo.rest.client.account.data.source

interface AccountsDataSource {

    /**
     * The result may be null even on success, so handle both outcomes.
     */
    interface LoadDataListCallback<T> {

        fun onDataListLoaded(result: List<T>)

        fun onError(error: String)
    }

    interface GetDataCallback<T> {

        fun onDataLoaded(result: T?)

        fun onError(error: String)
    }

}
