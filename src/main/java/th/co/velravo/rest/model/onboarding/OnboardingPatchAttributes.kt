/*
 * Holds the single status string sent when patching a module.
 */
package th.co.velravo.rest.model.onboarding

data class OnboardingPatchAttributes(
    val status: String,
)
