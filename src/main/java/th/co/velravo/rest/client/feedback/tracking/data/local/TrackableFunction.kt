/*
 * Lists the function names that can be tracked, each with its text value in function. Several
 * values differ from ProActiveFeedbackFunction's, such as app_open here against app_opened there,
 * so the two enums cannot stand in for each other.
 */
package th.co.velravo.rest.client.feedback.tracking.data.local

enum class TrackableFunction (val function:String){
    APP_OPENED("app_open"),
    APP_SIGN_IN("app_sign_in"),
    APP_SIGN_OUT("app_sign_out"),
    APP_PROACTIVE_FEEDBACK("app_proactive_feedback"),
    APP_DOCUMENT_OPENED("app_document_open"),
    APP_PREVIEW_INCOMING_CALL("app_preview_incoming_call"),
    APP_CALENDAR("app_calendar"),
    APP_NOTIFICATION("app_notification"),
    APP_CONTACT_SYNC("app_contact_sync"),
    APP_TRIAL_CUSTOMER("app_trial_customer"),
    APP_ONBOARDING_ASSISTANT("app_onboarding_assistant"),
    APP_BOOKABLE("app_bookable");
}
