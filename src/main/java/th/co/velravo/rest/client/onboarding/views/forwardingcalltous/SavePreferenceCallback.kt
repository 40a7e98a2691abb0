/*
 * Adapts a preference-save callback to a Boolean result. It always reports true, whatever
 * preference it receives.
 */
package th.co.velravo.rest.client.onboarding.views.forwardingcalltous

import th.co.velravo.rest.client.preferences.data.LocalPreference

internal class SavePreferenceCallback(
    private val callback: (Boolean) -> Unit
) : (LocalPreference) -> Unit {

    override fun invoke(localPreference: LocalPreference) {
        callback.invoke(true)
    }
}
