package th.co.velravo.rest.client.settings.paymentdata

import th.co.velravo.rest.client.preferences.data.LocalPreference

/**
 * Callback after loading credit card prefs
 */
object CreditCardLoadedCallback : (LocalPreference) -> Unit {

    /**
     * Passed where a loaded-preference callback is required; the value is ignored.
     */
    override fun invoke(local: LocalPreference) {
        //nothing to do
    }

}
