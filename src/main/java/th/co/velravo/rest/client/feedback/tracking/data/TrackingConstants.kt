/*
 * Holds shared values for feedback tracking: lists of integer criteria for several tracked events,
 * key suffixes, a fixed concern id, property names and two timestamp patterns for formatting
 * dates.
 */
package th.co.velravo.rest.client.feedback.tracking.data

class TrackingConstants {

    companion object {
        val APP_OPENED_CRITERIA = listOf(35, 70, 100)
        val APP_SIGNED_IN_CRITERIA = listOf(15, 50, 100)
        val APP_DOCUMENT_OPENED_CRITERIA = listOf(20, 50, 100)
        val APP_CALENDAR_EVENT_CALL_HANDLING_CREATED_CRITERIA = listOf(20, 50, 100)
        /**
         * This list has four entries, while each of the other criteria lists has three.
         */
        val IN_APP_REVIEW_CRITERIA = listOf(10, 30, 60, 110)

        const val OPT_OUT_SUFFIX = "_opt_out"
        const val COUNT_SUFFIX = "_count"
        const val PRO_ACTIVE_FEEDBACK_CONCERN_ID = 156
        const val PROPERTY_USER_ACCOUNT_ID = "useraccount_id"
        const val PROPERTY_DEVICE_ID = "device_id"

        // Date Format
        const val TRACKING_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
        /**
         * Unlike TRACKING_DATE_FORMAT, this pattern has no literal 'Z' at the end.
         */
        const val TRACKING_PUSH_MESSAGE_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS"
    }
}
