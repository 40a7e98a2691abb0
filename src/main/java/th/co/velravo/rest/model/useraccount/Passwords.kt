/*
 * Holds an old and a new password together as one immutable value.
 */
package th.co.velravo.rest.model.useraccount

data class Passwords(val oldPassword: String,
                     val newPassword: String)
