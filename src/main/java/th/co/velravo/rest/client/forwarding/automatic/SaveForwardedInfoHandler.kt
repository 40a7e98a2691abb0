/*
 * Adapts a preference-save callback to a Boolean one that reports true whatever preference
 * arrives.
 */
package th.co.velravo.rest.client.forwarding.automatic

import th.co.velravo.rest.client.preferences.data.LocalPreference

internal class SaveForwardedInfoHandler(private val callback: (Boolean) -> Unit) : (LocalPreference) -> Unit {
    override fun invoke(pref: LocalPreference) {
        callback(true)
    }
}
