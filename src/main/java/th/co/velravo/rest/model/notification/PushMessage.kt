package th.co.velravo.rest.model.notification

import th.co.velravo.rest.core.Exclude

/**
 * equals and hashCode use only id, so messages with the same id but different status compare
 * equal.
 */
data class PushMessage(
    @Exclude
    var id: Int? = null) {

    var status: String? = null

    var modificationDate: String? = null

    @Exclude
    var userAccountId: Int = 0

    @Exclude
    var documentId: String? = null

    @Exclude
    var pushMessageId: String? = null

    companion object {
        const val PUSH_MESSAGE_STATUS_RECEIVED = "RECEIVED"
        const val PUSH_MESSAGE_STATUS_ERROR = "ERROR"
    }
}
