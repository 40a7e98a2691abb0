/*
 * Declares async callbacks, one delivering a list and one a single value, both reporting errors as
 * nullable strings.
 */
package th.co.velravo.rest.client.feedback.data

interface FeedbackDataSource {
    interface LoadDataListCallback<T> {
        fun onDataListLoaded(result: List<T>)
        fun onError(error: String?)
    }

    interface GetDataCallback<in T> {
        fun onDataLoaded(result: T)
        fun onError(error: String?)
    }
}
