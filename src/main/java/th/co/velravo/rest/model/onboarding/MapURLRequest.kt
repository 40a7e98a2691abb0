/*
 * Carries a long dynamic link and a Suffix as one request body.
 */
package th.co.velravo.rest.model.onboarding

data class MapURLRequest(
    val longDynamicLink: String,
    val suffix: Suffix
)
