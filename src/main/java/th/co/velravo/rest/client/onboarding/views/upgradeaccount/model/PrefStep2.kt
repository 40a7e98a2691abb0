package th.co.velravo.rest.client.onboarding.views.upgradeaccount.model

/**
 * zip is a String here too, so a leading zero stays.
 */
data class PrefStep2(
    var sameDataChecked: Boolean,
    var companyName: String,
    var salutation: String,
    var firstName: String,
    var lastName: String,
    var address: String,
    var countryCode: String,
    var city: String,
    var zip: String,
    var email: String,
    var phoneNumber: String
)
