/*
 * Adapts a response callback to a (ResponseBody) -> Unit success function.
 */
package de.miverix.android.calls.source.remote

import okhttp3.ResponseBody
import th.co.velravo.rest.client.callhistory.source.IDocumentsDataSource

internal class MarkAllDocumentReadSuccessHandler(
        private val callback: IDocumentsDataSource.ResponseCallback
) : (ResponseBody) -> Unit {

    override fun invoke(body: ResponseBody) {
        // The body is never read; success is reported with null, so the receiver learns only that
        // the call succeeded.
        callback.successHandler(null)
    }
}
