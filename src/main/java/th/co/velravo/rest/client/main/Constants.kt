/*
 * Gathers string keys shared across screens: intent action names, keys for intent extras, a logout
 * request key and four feedback category values. Companion const vals are compile-time constants,
 * so callers read them as Constants.NAME without creating an instance.
 */
package th.co.velravo.rest.client.main

class Constants {

    companion object {

        /**
         * Action and extra keys are matched by exact string between sender and receiver, so
         * changing a value breaks every side that still uses the old string.
         */
        const val INTENT_ACTION_ACCOUNT_CHANGE = "intent_action_account_change"

        /**
         * This value is upper-case, unlike most action values here, and it is compared exactly as
         * written, so its case must stay as it is.
         */
        const val INTENT_ACTION_ERROR_LOG_BODY = "INTENT_ACTION_ERROR_LOG_BODY"

        const val INTENT_ACTION_USER_CREDENTIAL_DID_INVALID = "USER_CREDENTIAL_DID_INVALID"

        const val INTENT_ACTION_LEGACY_ACCOUNT_CHANGE = "intent_action_legacy_account_change"

        const val INTENT_ACTION_REQUEST_IN_APP_REVIEW = "intent_action_request_in_app_review"

        const val INTENT_ACTION_DISPLAY_PRO_ACTIVE_DIALOG = "intent_action_display_pro_active_feedback_dialog"

        const val INTENT_EXTRA_ACCOUNT_ID = "intent_extra_account_id"

        /**
         * EntryPointFragment puts a UserAccount under this key when it opens the main screen, so
         * that type must be storable as an Intent extra.
         */
        const val INTENT_EXTRA_ACCOUNT = "intent_extra_account"

        const val INTENT_EXTRA_NAVIGATION_MENU_ID = "intent_extra_navigation_menu_id"

        const val INTENT_EXTRA_FEEDBACK_TYPE = "intent_extra_feedback_type"

        const val INTENT_EXTRA_CHAT_ID = "intent_extra_chat_id"

        const val INTENT_EXTRA_LANDLINE_NUMBER = "intent_extra_landline_number"

        const val INTENT_EXTRA_END_USER_CHANNEL_IDENTIFIER = "intent_extra_end_user_channel_identifier"

        const val INTENT_EXTRA_FOLLOWUP_CHAT_ACTION = "intent_extra_followup_chat_action"

        const val INTENT_EXTRA_FORWARD_CHAT_REQUEST_ID = "intent_extra_forward_chat_request_id"

        const val INTENT_EXTRA_ADDRESS_BOOK_ROUTE = "intent_extra_address_book_route"

        const val INTENT_EXTRA_ADDRESS_BOOK_ARGUMENTS = "intent_extra_address_book_arguments"

        const val INTENT_EXTRA_SELECTED_MODULE_NAME = "intent_extra_selected_module_name"

        const val INTENT_EXTRA_PRO_ACTIVE_FEEDBACK_FUNCTION_NAME = "intent_extra_pro_active_feedback_function_name"

        const val INTENT_EXTRA_CALL_FORWARDING_NUMBER = "intent_extra_call_forwarding_number"

        /**
         * Like its action counterpart, this key uses an upper-case value that receivers must match
         * exactly.
         */
        const val INTENT_EXTRA_ERROR_LOG_BODY = "INTENT_EXTRA_ERROR_LOG_BODY"

        const val INTENT_EXTRA_REACHABILITY = "intent_extra_reachability"

        const val INTENT_EXTRA_WEBHOOK_SHOW = "intent_extra_webhook_show"

        const val INTENT_EXTRA_WHATSAPP_USED = "intent_extra_whatsapp_used"

        const val INTENT_EXTRA_WHATSAPP_SHOW = "intent_extra_whatsapp_show"

        const val INTENT_EXTRA_TRIAL_CUSTOMER = "intent_extra_trial_customer"

        const val INTENT_EXTRA_DOCUMENT_NOTIFICATION_TYPE = "intent_extra_document_notification_type"

        const val INTENT_EXTRA_DOCUMENT_NOTIFICATION_ID = "intent_extra_document_notification_id"

        const val FORCE_LOGOUT_REQUEST = "force_logout_request"

        /**
         * The four feedback category values are plain upper-case tokens, each equal to its
         * constant's name.
         */
        const val QUESTION = "QUESTION"

        const val PROBLEM = "PROBLEM"

        const val PRAISE = "PRAISE"

        const val IDEA = "IDEA"

        const val INTENT_SIZE_WITHOUT_SELF_HOST = "size_without_self_host"
    }
}
