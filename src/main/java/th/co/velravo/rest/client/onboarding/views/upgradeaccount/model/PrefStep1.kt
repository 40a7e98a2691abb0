package th.co.velravo.rest.client.onboarding.views.upgradeaccount.model

/**
 * zip is an Int, so a leading zero is dropped: 01234 becomes 1234.
 */
data class PrefStep1(
    var companyName: String,
    var companyType: String,
    var street: String,
    var countryCode: String,
    var city: String,
    var zip: Int
)
