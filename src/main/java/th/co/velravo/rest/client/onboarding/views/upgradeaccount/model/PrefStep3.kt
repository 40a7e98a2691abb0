/*
 * Holds seven mutable String fields; as a data class it gets value-based equals and copy.
 */
package th.co.velravo.rest.client.onboarding.views.upgradeaccount.model

data class PrefStep3(
    var vatId: String,
    var taxNumber: String,
    var recipientCode: String,
    var director: String,
    var certifiedEmail: String,
    var regisNumber: String,
    var regisPlace: String
)
