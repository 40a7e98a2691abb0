/*
 * Gathers the string constants for the notification code as compile-time values in a companion
 * object, so callers read them as NotificationConstant.NAME without an instance.
 */
package th.co.velravo.rest.client.notification

class NotificationConstant {

    companion object {
        const val CHAT_ID = "chatId"
        const val MESSAGE_ID = "messageId"
        const val MESSAGE = "message"
        const val USER_ACCOUNT_ID = "userAccountId"
        const val ACCOUNT_USERNAME_KEY = "account"
        const val AUTHOR = "author"
        const val PUSH_MESSAGE_ID_KEY = "pushMessageId"
        /**
         * Differs from MESSAGE_ID only in letter case, and a map or Bundle lookup treats the two
         * as distinct keys.
         */
        const val DOCUMENT_ID_KEY = "messageid"
        const val DOCUMENT_KEY = "document"
        const val FORWARD_CHAT_REQUEST_ID = "forwardChatRequestId"
        const val END_USER_ID = "endUserId"
        const val END_USER_CHANNEL_IDENTIFIER = "endUserChannelIdentifier"
        const val FIRSTNAME = "firstName"
        const val LASTNAME = "lastName"
        const val IS_VIP = "isVip"
        const val CLIENT_NAME = "clientName"
        const val SALUTATION = "salutation"
        const val UPDATE_KEY = "updatekey"
        /**
         * Holds the text "title", which does not follow the constant's name, so payload lookups
         * must use that string as written.
         */
        const val CALLER_NAME_KEY = "title"
        const val SHORT_MESSAGE_KEY = "shortmessage"
        const val SHORT_MESSAGE_HASH_KEY = "shortmessagehash"
        const val FCM_KEY = "FCM"
        const val LOG_KEY = "Notification"
        const val DES_KEY = "CHANGEME"
        const val SENDER_ID = "YOUR_SENDER_ID"
        const val COMPONENT = "component"
        const val INITIAL_VECTOR_KEY = "iv"
        const val FOLLOW_UP_CHAT_ID = "followUpChatId"
        /**
         * Uses the same key text as the type field of FirebaseMessageDocument.
         */
        const val CHAT_TYPE = "type"
    }
}
