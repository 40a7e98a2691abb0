/*
 * Decides whether the wizard may leave or must first show the completion screen. Trial customers,
 * and users with any module not COMPLETED, get callback(true) straight away. When every module is
 * COMPLETED, a stored "true" also yields callback(true); otherwise canShowCompleted is set and the
 * bottom bar is redrawn.
 */
package th.co.velravo.rest.client.onboarding.views.setupwizard

import th.co.velravo.rest.client.preferences.data.LocalPreference

internal class SetupWizardCompletionCheck(
        private val fragment: OnboardingAssistantSetupWizardFragment,
        private val callback: (Boolean) -> Unit
) : (LocalPreference) -> Unit {
    override fun invoke(isComplete: LocalPreference) {
        if (fragment.trialCustomer != null) {
            callback.invoke(true)
        } else {
            // With no assistant loaded, callback is never invoked. An empty module list passes the
            // all-completed check below.
            val modules = fragment.onboardingAssistant?.modules ?: return
            // Only when every module is completed may the completion screen be shown once
            if (modules.all { it.status == "COMPLETED" }) {
                if (isComplete.value == "true") {
                    callback.invoke(true)
                } else {
                    fragment.canShowCompleted = true
                    fragment.updateBottomBar(fragment.onboardingAssistant)
                }
            } else {
                callback.invoke(true)
            }
        }
    }
}

internal fun setupCompletedCallback(fragment: OnboardingAssistantSetupWizardFragment, callback: (Boolean) -> Unit): (LocalPreference) -> Unit =
    SetupWizardCompletionCheck(fragment, callback)
