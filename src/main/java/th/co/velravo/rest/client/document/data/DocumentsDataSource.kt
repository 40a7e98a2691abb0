/*
 * Declares the unread-count contract and two callback shapes: one delivers a single result and one
 * delivers a list, each with an error path.
 */
package th.co.velravo.rest.client.document.data

interface DocumentsDataSource {

    fun getUnreadDocumentSize(userAccountId: Int, phoneServiceId: Int, folderType: String, isRemote: Boolean, callback: GetDataCallback<Int>)

    interface GetDataCallback<T> {

        fun onDataLoaded(result: T)
        fun onError(error: String?)
    }

    interface LoadDataListCallback<T> {

        fun onDataListLoaded(result: List<T?>?)
        fun onError(error: String?)
    }
}
