/*
 * Username request data that pairs a sending channel with its target.
 */
package th.co.velravo.rest.model.account_recovery

data class RequestUsername(
    val sendVia: String,
    val target: String
)
