/*
 * Carries whether a verification check came back valid.
 */
package th.co.velravo.rest.model.useraccount

data class VerifyResult(val valid: Boolean)
