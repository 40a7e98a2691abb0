package th.co.velravo.rest.client.onboarding.views.upgradeaccount.model

/**
 * zip is a String, kept as typed, so a leading zero stays: 01234 is not 1234.
 */
data class PrefStep1(
    var companyName: String,
    var companyType: String,
    var street: String,
    var countryCode: String,
    var city: String,
    var zip: String
)
