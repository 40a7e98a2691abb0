/*
 * Holds a customer's VAT regime id, name and description, all privately set.
 */
package th.co.velravo.rest.model.customer

data class VatRegime(
  val customerId: Int
) {

  var id: Int? = null
    private set

  var name: String? = null
    private set

  var description: String? = null
    private set
}
