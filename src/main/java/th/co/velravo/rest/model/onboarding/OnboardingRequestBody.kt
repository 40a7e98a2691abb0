/*
 * Pairs a module id with the attributes to patch on that module.
 */
package th.co.velravo.rest.model.onboarding

data class OnboardingRequestBody(
    var moduleId: Int,
    val patchedAttributes: OnboardingPatchAttributes
)
