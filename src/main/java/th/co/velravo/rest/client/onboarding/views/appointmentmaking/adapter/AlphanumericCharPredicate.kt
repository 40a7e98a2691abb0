/*
 * Character predicate that accepts exactly what Kotlin's isLetterOrDigit accepts.
 */
package th.co.velravo.rest.client.onboarding.views.appointmentmaking.adapter

internal object AlphanumericCharPredicate : (Char) -> Boolean {
    override fun invoke(c: Char): Boolean = c.isLetterOrDigit()
}
