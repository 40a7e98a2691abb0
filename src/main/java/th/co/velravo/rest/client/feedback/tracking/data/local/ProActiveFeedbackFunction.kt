/*
 * Maps each proactive feedback trigger to the text value held in function.
 */
package th.co.velravo.rest.client.feedback.tracking.data.local

enum class ProActiveFeedbackFunction(val function:String) {
    APP_OPENED("app_opened"),
    APP_SIGNED_IN("app_signed_in"),
    APP_DOCUMENT_OPENED("app_document_opened"),
    APP_CALENDAR_EVENT_CALL_HANDLING_CREATED("app_calendar_event_call_handling_created")
}
