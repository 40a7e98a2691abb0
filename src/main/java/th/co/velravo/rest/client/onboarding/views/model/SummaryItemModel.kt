/*
 * Holds an integer image id, a title and a subtitle for one summary entry.
 */
package th.co.velravo.rest.client.onboarding.views.model

data class SummaryItemModel(
        val imageId: Int,
        val title: String,
        val subTitle: String
)
