/*
 * Declares a singleton object that has no members.
 */
package th.co.velravo.rest.client.calendar.dayview.utils

object PriorityCalcuator
