/*
 * Wraps a response callback as a (Throwable) -> Unit function, so each error goes straight to its
 * failure handler.
 */
package de.miverix.android.calls.source.remote

import th.co.velravo.rest.client.callhistory.source.IDocumentsDataSource

internal class GiveChatNoteFeedbackFailureHandler(
    private val callback: IDocumentsDataSource.ResponseCallback
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        callback.failureHandler(throwable)
    }
}
