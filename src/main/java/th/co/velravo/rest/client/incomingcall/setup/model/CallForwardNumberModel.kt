/*
 * Mutable data holder for one forwarding destination, in which only name and makePublic may be
 * null.
 */
package th.co.velravo.rest.client.incomingcall.setup.model

class CallForwardNumberModel(
    var reachabilityId: Int,
    var name: String?,
    var destination: String,
    var order: Int,
    var makePublic: Boolean?,
    var status: Boolean
)
