/*
 * Declares an empty singleton object with no state or members.
 */
package th.co.velravo.rest.core

object SelfSigningClientBuilder
