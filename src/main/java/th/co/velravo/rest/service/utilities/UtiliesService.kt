/*
 * Declares a singleton object that has no members.
 */
package th.co.velravo.rest.service.utilities

object UtiliesService
