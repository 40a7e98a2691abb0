/*
 * Holds a suffix option, which defaults to SHORT when none is given.
 */
package th.co.velravo.rest.model.onboarding

data class Suffix(
    val option: String = "SHORT",
)
