/*
 * Defines the contract for requesting and verifying a free-trial account, with results delivered
 * asynchronously through a callback that separates success, conflict and general error outcomes.
 */
package th.co.velravo.rest.client.livetest.data

import th.co.velravo.rest.model.livetest.FreeTrialRequest
import th.co.velravo.rest.model.livetest.FreeTrialResponse

interface LiveTestSetupDataSource {
    interface GetDataCallback<T> {
        fun onDataLoaded(result: T)
        fun onConflict(message: String)
        fun onError(message: String)
    }

    fun requestFreeTrialAccount(
        freeTrialAccount: FreeTrialRequest,
        callback: GetDataCallback<FreeTrialResponse>
    )

    fun verifyFreeTrialAccount(
        freeTrialAccount: FreeTrialRequest,
        callback: GetDataCallback<FreeTrialResponse>
    )
}
