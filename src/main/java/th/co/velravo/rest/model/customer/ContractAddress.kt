package th.co.velravo.rest.model.customer

/**
 * The customer's address as it stands in the contract. Equality uses customerId alone.
 */
data class ContractAddress(
  val customerId: Int
) {

  var companyName: String? = null

  var salutationType: String? = null

  var firstName: String? = null

  var lastName: String? = null

  var street: String? = null

  var zipCode: String? = null

  var city: String? = null

  var countryCode: String? = null

  var email: String? = null

  var phoneNumber: String? = null

  var mobileNumber: String? = null
}
