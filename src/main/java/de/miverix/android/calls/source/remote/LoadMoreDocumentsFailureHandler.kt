/*
 * Exposes a response callback's failure handler as a (Throwable) -> Unit function, forwarding
 * every error unchanged.
 */
package de.miverix.android.calls.source.remote

import th.co.velravo.rest.client.callhistory.source.IDocumentsDataSource

internal class LoadMoreDocumentsFailureHandler(
        private val callback: IDocumentsDataSource.ResponseCallback
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        callback.failureHandler(throwable)
    }
}
