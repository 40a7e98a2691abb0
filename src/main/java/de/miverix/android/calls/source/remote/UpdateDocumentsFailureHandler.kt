/*
 * Wraps a response callback as a (Throwable) -> Unit function, handing each error to its failure
 * handler unchanged.
 */
package de.miverix.android.calls.source.remote

import th.co.velravo.rest.client.callhistory.source.IDocumentsDataSource

internal class UpdateDocumentsFailureHandler(
        private val callback: IDocumentsDataSource.ResponseCallback
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        callback.failureHandler(throwable)
    }
}
