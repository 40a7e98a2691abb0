/*
 * Declares an empty singleton object with no members or behavior.
 */
package th.co.velravo.rest.client.calendar.instruction.component

object EventBottomSheetViewTransition {

}
