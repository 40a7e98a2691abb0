package th.co.velravo.rest.model.customer

/**
 * The customer's bank account for direct debit. Equality uses customerId alone.
 */
data class BankAccount(
  val customerId: Int
) {

  var bic: String? = null

  var iban: String? = null

  var owner: String? = null
}
