/*
 * Passes both flags to the wrapped callback unchanged and in the same order.
 */
package th.co.velravo.rest.client.settings.appointmentmaking.newappointmentmaking

class CheckShowExternalCallback(private val callBack: (Boolean , Boolean) -> Unit): (Boolean , Boolean) -> Unit {
    override fun invoke(included: Boolean, showColumn: Boolean) {
        callBack(included, showColumn)
    }
}
