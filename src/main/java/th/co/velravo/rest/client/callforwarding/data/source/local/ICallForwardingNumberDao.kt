package th.co.velravo.rest.client.callforwarding.data.source.local

import th.co.velravo.rest.model.callforwarding.CallForwardingNumber

/**
 * get(phoneServiceId) may return null, unlike the reachability DAO, so callers must handle null as
 * well as empty.
 */
interface ICallForwardingNumberDao {

    fun get(forwardingId: Int, phoneServiceId: Int): CallForwardingNumber?

    fun get(phoneServiceId: Int): List<CallForwardingNumber>?

    fun getByReachability(reachabilityId: Int): CallForwardingNumber?

    fun insert(callForwardingNumber: CallForwardingNumber)

    fun update(callForwardingNumbers: List<CallForwardingNumber>)

    fun update(callForwardingNumber: CallForwardingNumber)

    /**
     * Removes every number for a phone service; the overload below removes a single entity.
     */
    fun delete(phoneServiceId: Int)

    fun delete(callForwardingNumber: CallForwardingNumber)
}
