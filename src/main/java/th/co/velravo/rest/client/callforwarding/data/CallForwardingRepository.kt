/*
 * Declares the call-forwarding operations offered to screens: listing, creating, updating and
 * deleting reachabilities, assigning one to or removing it from a call-forwarding number,
 * reordering, and listing call-forwarding numbers. Every operation except disposeEvent returns
 * nothing and reports its outcome through one of the nested callback interfaces, each pairing a
 * success method with an onError branch. Each of those operations is scoped by a user account id
 * and a phone service id.
 */
package th.co.velravo.rest.client.callforwarding.data

import th.co.velravo.rest.model.callforwarding.CallForwardingNumber
import th.co.velravo.rest.model.callforwarding.Reachability

interface CallForwardingRepository {

    fun disposeEvent()

    /**
     * Reachability CRUD
     */
    interface DeleteDataCallback {
        fun onDeleted()
        fun onError(error: String)
    }

    interface GetDataCallback<T> {
        fun onDataLoaded(result: T)
        fun onError(error: String)
    }

    interface LoadDataListCallback<T> {
        fun onDataListLoaded(result: List<T>)
        /**
         * Unlike the other callbacks here, the error message is nullable and defaults to null, so
         * implementers must cope with a failure that has no message.
         */
        fun onError(error: String? = null)
    }

    interface CreateDataCallBack<T> {
        fun onCreated(result: T)
        fun onError(error: String)
    }

    interface UpdateDataCallBack<T> {
        fun onUpdated(result: T)
        fun onError(error: String)
    }

    /**
     * Adds a third outcome besides success and error, so a clash of names can be handled apart
     * from other failures.
     */
    interface CreateReachablityCallBack {
        fun onNameDuplicated()
        fun onCreated(result: Reachability)
        fun onError(error: String)
    }

    fun getAllReachabilities(
        userAccountId: Int,
        phoneServiceId: Int,
        type: String,
        callback: LoadDataListCallback<Reachability>
    )

    fun createReachability(
        userAccountId: Int,
        phoneServiceId: Int,
        reachability: Reachability,
        callback: CreateReachablityCallBack
    )

    fun updateReachability(
        userAccountId: Int,
        phoneServiceId: Int,
        reachabilityId: Int,
        reachability: Reachability,
        callback: UpdateDataCallBack<Reachability>
    )

    fun deleteReachability(
        userAccountId: Int,
        phoneServiceId: Int,
        reachabilityId: Int,
        callback: DeleteDataCallback
    )

    /**
     * Assign / Unassign Reachability from CallForwardingNumber
     */
    fun assignToCallForwarding(
        userAccountId: Int,
        phoneServiceId: Int,
        callForwardingNumber: CallForwardingNumber,
        callback: CreateDataCallBack<CallForwardingNumber>
    )

    /**
     * Success is reported through DeleteDataCallback and so carries no data.
     */
    fun unAssignFromForwardingNumber(
        userAccountId: Int,
        phoneServiceId: Int,
        callForwardingId: Int,
        reachabilityId: Int,
        callback: DeleteDataCallback
    )

    fun updateOrdering(
        userAccountId: Int,
        phoneServiceId: Int,
        callForwardingNumber: CallForwardingNumber,
        callback: GetDataCallback<CallForwardingNumber>
    )

    /**
     * CallForwardingNumber CRUD
     */
    fun getCallForwardingNumbers(
        userAccountId: Int,
        phoneServiceId: Int,
        callback: LoadDataListCallback<CallForwardingNumber>
    )
}
