/*
 * Callback that does nothing with the preference it receives; displayWizardCallback returns a new
 * instance on each call.
 */
package th.co.velravo.rest.client.onboarding.views.setupwizard

import th.co.velravo.rest.client.preferences.data.LocalPreference

class OnboardingViewCreatedHandler : (LocalPreference) -> Unit {
    override fun invoke(it: LocalPreference) {

    }
}

fun displayWizardCallback(): (LocalPreference) -> Unit = OnboardingViewCreatedHandler()
