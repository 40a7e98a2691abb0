/*
 * Pairs an employee id with a payment type; both fields are required and mutable.
 */
package th.co.velravo.rest.model.customer

data class PaymentTypeRequest(
  var employeeId: Int,
  var paymentType: String
)
