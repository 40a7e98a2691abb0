/*
 * Enum with two constants, ALL_CALLS and TAKEN_NOTES, selecting a call-note notification mode.
 */
package th.co.velravo.rest.client.settings.notification.data.local

enum class CallNoteNotificationType {
    ALL_CALLS,
    TAKEN_NOTES
}
