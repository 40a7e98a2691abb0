/*
 * Mutable holder for one grid entry's name, type, image value and selected state.
 */
package th.co.velravo.rest.client.settings.notification.reachability.data

data class NotificationGridItem(
    var name: String,
    var type: String,
    var image: Int,
    var isSelect: Boolean
)
