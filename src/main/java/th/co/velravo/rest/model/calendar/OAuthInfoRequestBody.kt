/*
 * Immutable request body pairing a record id with a user account id.
 */
package th.co.velravo.rest.model.calendar

data class OAuthInfoRequestBody(
    val id: Int,
    val userAccountId: Int
)
