/*
 * Holds one username's first and last password-check timestamps as strings.
 */
package th.co.velravo.rest.client.account.security

class SecurePasswordConfig(val username: String, val firstCheckDate: String, val lastCheckDate: String)
