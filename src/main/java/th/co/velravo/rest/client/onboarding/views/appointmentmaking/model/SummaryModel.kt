/*
 * Holds display text, an optional url and a status string that can change.
 */
package th.co.velravo.rest.client.onboarding.views.appointmentmaking.model

data class SummaryModel(
    val text:String,
    val url: String? = null,
    var status:String,
)
