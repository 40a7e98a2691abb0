/*
 * Holds a customer's credit card fields, all nullable strings with private setters, keyed by
 * customer id.
 */
package th.co.velravo.rest.model.customer

data class CreditCard(
  val customerId: Int
) {

  var ccv: String? = null
    private set

  var creditCardNumber: String? = null
    private set

  var creditCardType: String? = null
    private set

  var creditCardValidUntil: String? = null
    private set

  var incomplete: String? = null
    private set

  var owner: String? = null
    private set
}
