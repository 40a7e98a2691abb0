/*
 * Holds contract-creator details keyed by customer id; every other field starts null and has a
 * private setter, so outside Kotlin code can only read it.
 */
package th.co.velravo.rest.model.customer

data class ContractCreator(
  val customerId: Int
) {

  var academicTitle: String? = null
    private set

  var salutation: String? = null
    private set

  var firstName: String? = null
    private set

  var lastName: String? = null
    private set

  var birthDate: String? = null
    private set

  var email: String? = null
    private set

  var positionId: Int? = null
    private set
}
