/*
 * Wraps a nullable list of excuse strings; null is distinct from empty.
 */
package th.co.velravo.rest.model.calendar

data class Excuses(
    var excuse: List<String>? = null
)
