/*
 * Accepts any LocalPreference and does nothing with it.
 */
package th.co.velravo.rest.client.onboarding.views.upgradeaccount.adapter

import th.co.velravo.rest.client.preferences.data.LocalPreference

internal object NoOpPreferenceCallback : (LocalPreference) -> Unit {
    override fun invoke(t: LocalPreference) { }
}
