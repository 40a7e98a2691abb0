/*
 * Turns a response callback into a (Throwable) -> Unit function that passes every error to its
 * failure handler.
 */
package de.miverix.android.calls.source.remote

import th.co.velravo.rest.client.callhistory.source.IDocumentsDataSource

internal class MarkAllDocumentReadFailureHandler(
        private val callback: IDocumentsDataSource.ResponseCallback
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        callback.failureHandler(throwable)
    }
}
