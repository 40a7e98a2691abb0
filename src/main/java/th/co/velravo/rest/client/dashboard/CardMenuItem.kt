/*
 * Immutable entry in the dashboard card menu.
 */
package th.co.velravo.rest.client.dashboard

data class CardMenuItem(
        val id: Int,

        val name: String,

        val icon: Int
)
