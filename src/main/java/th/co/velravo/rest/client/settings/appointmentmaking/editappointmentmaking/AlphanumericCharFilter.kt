/*
 * Accepts a character only when Char.isLetterOrDigit is true.
 */
package th.co.velravo.rest.client.settings.appointmentmaking.editappointmentmaking

internal object AlphanumericCharFilter : (Char) -> Boolean {
    override fun invoke(char: Char): Boolean {
        return char.isLetterOrDigit()
    }
}
