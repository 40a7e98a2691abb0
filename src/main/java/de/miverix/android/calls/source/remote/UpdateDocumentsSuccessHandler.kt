/*
 * Adapts a response callback to a (List<Document>) -> Unit success function.
 */
package de.miverix.android.calls.source.remote

import th.co.velravo.rest.client.callhistory.source.IDocumentsDataSource
import th.co.velravo.rest.model.document.Document

internal class UpdateDocumentsSuccessHandler(
        private val callback: IDocumentsDataSource.ResponseCallback
) : (List<Document>) -> Unit {

    override fun invoke(data: List<Document>) {
        // The same list goes to the success handler, empty or not, with no filtering or copying.
        callback.successHandler(data)
    }
}
