/*
 * Immutable pair of a URL and a state token, both non-null.
 */
package th.co.velravo.rest.model.calendar

data class ProviderOAuthInfo(
    val url: String,
    val stateToken: String
)
