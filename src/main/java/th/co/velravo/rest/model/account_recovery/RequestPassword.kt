/*
 * Password request data, where targetURL falls back to a fixed path when it is not given.
 */
package th.co.velravo.rest.model.account_recovery

data class RequestPassword(
    val sendVia : String,
    val username: String,
    val targetURL: String = "/passwort-setzen"
)
