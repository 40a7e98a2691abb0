package th.co.velravo.rest.client.callforwarding.data.source.local

import th.co.velravo.rest.model.callforwarding.Reachability

/**
 * The list query is non-null here, so an empty result is an empty list.
 */
interface IReachabilityDao {

    fun get(reachabilityId: Int, phoneServiceId: Int): Reachability?

    fun get(phoneServiceId: Int): List<Reachability>

    fun insert(reachability: Reachability)

    fun update(reachability: Reachability)

    /**
     * Removes all reachabilities for a phone service, unlike delete(reachability).
     */
    fun delete(phoneServiceId: Int)

    fun delete(reachability: Reachability)
}
