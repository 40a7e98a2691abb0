package th.co.velravo.rest.client.settings.paymentdata

import th.co.velravo.rest.client.preferences.data.LocalPreference

/**
 * Callback, gets called after a pref was saved
 */
object PreferenceSavedCallback : (LocalPreference) -> Unit {

    /**
     * Passed where a save callback is required; the saved preference is ignored.
     */
    override fun invoke(localPreference: LocalPreference) {
        //nothing to do
    }

}
