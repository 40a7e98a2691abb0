/*
 * Mutable holder for a tariff name, its price and two option flags.
 */
package th.co.velravo.rest.client.onboarding.views.upgradeaccount.model

data class PrefStep4(
    var tariff: String,
    var price: Double,
    var twentyFourChecked: Boolean,
    var onlineFaxChecked: Boolean
)
