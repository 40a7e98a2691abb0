/*
 * Declares the storage operations for reachabilities and call-forwarding numbers, in the same
 * callback style as CallForwardingRepository but with its own nested callback types. The two list
 * reads take an isRemote flag whose effect is left to the implementation, and the reachability
 * read accepts a null type where the repository requires one.
 */
package th.co.velravo.rest.client.callforwarding.data.source

import th.co.velravo.rest.model.callforwarding.CallForwardingNumber
import th.co.velravo.rest.model.callforwarding.Reachability

interface CallForwardingDataSource {

    /**
     * Reachability CRUD
     */
    interface GetDataCallback<T> {
        fun onDataLoaded(result: T)
        fun onError(error: String)
    }

    interface DeleteDataCallback {
        fun onDeleted()
        fun onError(error: String)
    }

    interface LoadDataListCallback<T> {
        fun onDataListLoaded(result: List<T>)
        /**
         * The message is nullable and defaults to null, so implementers may report a failure
         * without text.
         */
        fun onError(error: String? = null)
    }

    fun getReachabilities(
        userAccountId: Int,
        phoneServiceId: Int,
        type: String?,
        isRemote: Boolean,
        callback: LoadDataListCallback<Reachability>
    )

    fun updateReachability(
        userAccountId: Int,
        phoneServiceId: Int,
        reachabilityId: Int,
        reachability: Reachability,
        callback: GetDataCallback<Reachability>
    )

    fun deleteReachability(
        userAccountId: Int,
        phoneServiceId: Int,
        reachabilityId: Int,
        callback: DeleteDataCallback
    )

    /**
     * CallForwardingNumber CRUD
     */
    fun getCallForwardingNumbers(
        userAccountId: Int,
        phoneServiceId: Int,
        isRemote: Boolean,
        callback: LoadDataListCallback<CallForwardingNumber>
    )

    /**
     * The only member taking a plain function instead of a callback interface; it has no error
     * branch, so a failure cannot reach the caller through it.
     */
    fun updateCallForwardingNumber(
        callForwardingNumber: CallForwardingNumber,
        callback: (CallForwardingNumber) -> Unit
    )

    fun createCallForwardingNumber(
        userAccountId: Int,
        phoneServiceId: Int,
        callForwardingNumber: CallForwardingNumber,
        callback: GetDataCallback<CallForwardingNumber>
    )

    fun updateCallForwardingOrdering(
        userAccountId: Int,
        phoneServiceId: Int,
        callForwardingNumber: CallForwardingNumber,
        callback: LoadDataListCallback<CallForwardingNumber>
    )

    fun deleteCallForwardingNumber(
        userAccountId: Int,
        phoneServiceId: Int,
        forwardingNumber: CallForwardingNumber,
        callback: GetDataCallback<Boolean>
    )
}
