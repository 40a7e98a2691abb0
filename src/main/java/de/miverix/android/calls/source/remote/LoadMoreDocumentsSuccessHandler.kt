/*
 * Adapts a response callback to a (DocumentDataResponse) -> Unit success function.
 */
package de.miverix.android.calls.source.remote

import th.co.velravo.rest.client.callhistory.source.IDocumentsDataSource
import th.co.velravo.rest.model.document.DocumentDataResponse

internal class LoadMoreDocumentsSuccessHandler(
    private val callback: IDocumentsDataSource.ResponseCallback
) : (DocumentDataResponse) -> Unit {

    override fun invoke(response: DocumentDataResponse) {
        // The response is handed on as is, without unpacking or checking it.
        callback.successHandler(response)
    }
}
