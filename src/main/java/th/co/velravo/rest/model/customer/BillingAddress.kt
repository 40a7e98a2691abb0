package th.co.velravo.rest.model.customer

/**
 * The address invoices go to. billType says which kind of address it is ("BILLING").
 */
data class BillingAddress(
  var customerId: Int? = null,
  var billType: String? = null,
  var companyName: String? = null,
  var salutationType: String? = null,
  var salutation: String? = null,
  var firstName: String? = null,
  var lastName: String? = null,
  var street: String? = null,
  var zipCode: String? = null,
  var countryCode: String? = null,
  var city: String? = null,
  var email: String? = null,
  var phoneNumber: String? = null
)
