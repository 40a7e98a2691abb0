/*
 * Wraps a single non-null country string in a data class.
 */
package th.co.velravo.rest.model.onboarding

data class OnboardingCitiesRequestBody(
        var country: String
)
