/*
 * Preference callback whose invoke ignores the LocalPreference it receives and does nothing.
 */
package th.co.velravo.rest.client.onboarding.views.forwardingcalltous

import th.co.velravo.rest.client.preferences.data.LocalPreference

internal object FinishWizardPreferenceCallback: (LocalPreference) -> Unit {
    override fun invoke(preference: LocalPreference) {
    }
}
