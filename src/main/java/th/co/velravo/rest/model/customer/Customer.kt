/*
 * Holds a customer record keyed by id, nesting the bank account, addresses, contract creator,
 * credit card and VAT regime objects. Most fields start null with private setters; billingAddress,
 * certifiedEmail, companyName, contractAddress, legalForm, recipientCode, tin and vat stay
 * publicly writable.
 */
package th.co.velravo.rest.model.customer

/**
 * Only id is a constructor property, so the generated equals, hashCode, toString and copy use id
 * alone; two customers with the same id compare equal whatever their other fields hold, and copy
 * leaves the body fields at null.
 */
data class Customer(
  val id: Int
) {
  var bankAccount: BankAccount? = null
    private set

  /**
   * Publicly settable, unlike brandId below; the next private setter applies only to brandId.
   */
  var billingAddress: BillingAddress? = null
  var brandId: Int? = null
    private set

  var certifiedEmail: String? = null

  var companyName: String? = null

  var contractAddress: ContractAddress? = null

  var contractCreator: ContractCreator? = null
    private set

  var creatingEmployeeId: String? = null
    private set

  var creationDate: String? = null
    private set

  var creditCard: CreditCard? = null
    private set

  var customerStatus: Int? = null
    private set

  var discountFactorBasicFee: Float? = null
    private set

  var discountFactorPerUnit: Float? = null
    private set

  var eInvoiceReason: String? = null
    private set

  var employeeList: String? = null
    private set

  var endDate: String? = null
    private set

  var invoiceDay: Int? = null
    private set

  var lastChange: String? = null
    private set

  var legalForm: String? = null

  var mainCustomerLanguage: Int? = null
    private set

  var origin: String? = null
    private set

  var paymentTerm: Int? = null
    private set

  var paymentType: String? = null
    private set

  var priceListId: Int? = null
    private set

  var recipientCode: String? = null

  var referralCode: String? = null
    private set

  var routingPriority: Float? = null
    private set

  var sepaMandateVersion: Int? = null
    private set

  var startDate: String? = null
    private set

  var status: String? = null
    private set

  var sugarCrmId: String? = null
    private set

  var superOfficeId: String? = null
    private set

  var tariff: String? = null
    private set

  var testUser: Boolean? = null
    private set

  // tax identification number
  var tin: String? = null

  var vat: String? = null

  var vatRegime: VatRegime? = null
    private set
}
