/*
 * Mutable holder of payment form values: a flag choosing SEPA, plus SEPA and card fields as
 * strings.
 */
package th.co.velravo.rest.client.onboarding.views.upgradeaccount.model

data class PrefStep5(
    var selectSepa: Boolean,
    var cardHolderNameSEPA: String,
    var iban: String,
    var bic: String,
    var cvv: String,
    var creditHolderName: String,
    var cardExpiry: String,
    var cardNumber: String
)
