/*
 * When invoked, passes its stored completed and incomplete module id lists to the presenter's
 * updateStatusModules, with false and the fragment's account. If the presenter is null, nothing
 * happens.
 */
package th.co.velravo.rest.client.onboarding.views.setupwizard

internal class UpdateStatusModulesFirstAction(
    private val fragment: OnboardingAssistantSetupWizardFragment,
    private val completedModulesId: List<Int>,
    private val inCompleteModulesId: List<Int>
) : Function0<Unit> {
    
    override fun invoke() {
        fragment.presenter?.updateStatusModules(
            false, fragment.account,
            completedModulesId, inCompleteModulesId
        )
    }
}
