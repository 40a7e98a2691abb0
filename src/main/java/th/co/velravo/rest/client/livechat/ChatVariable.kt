package th.co.velravo.rest.client.livechat

/**
 * One editable chat variable. Because suggestions lies outside the constructor, equals and copy
 * ignore it.
 */
data class ChatVariable(var name: String?, var value: String?, var isCustomVariable: Boolean = false) {
    var suggestions: List<String>? = null
}
