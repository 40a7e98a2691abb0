/*
 * A do-nothing completion handler used when saving the wizard-displayed preference, so the save
 * result is ignored.
 */
package th.co.velravo.rest.client.onboarding.views.setupwizard

import th.co.velravo.rest.client.preferences.data.LocalPreference

internal object DidDisplayPreferenceUpdated : (LocalPreference) -> Unit {
    override fun invoke(preference: LocalPreference) {}
}
