/*
 * Keeps only characters that Character.isLetterOrDigit accepts, which covers letters and digits
 * from any script.
 */
package th.co.velravo.rest.client.settings.appointmentmaking.newappointmentmaking.adapter

/**
 * @see NewAppointmentMakingAdapter.onlyAlphanumericChars
 * */
object LetterOrDigitFilter : (Char) -> Boolean {
    override fun invoke(char: Char): Boolean {
        return Character.isLetterOrDigit(char)
    }
}
