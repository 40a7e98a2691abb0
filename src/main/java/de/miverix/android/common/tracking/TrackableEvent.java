/*
 * Collects event-name strings grouped by feature: login, call history and call notes, ongoing
 * calls, statistics, employees, settings, locations, documents, form fields, appointments, day
 * planner, VIP, company data, call transfer and forwarding, instructions, accounts, decryption
 * failures, notifications, schedule, recovery and contacts. Each value is lowercase words joined
 * by underscores. That fits Firebase's rule for event names: letters, digits and underscores,
 * starting with a letter, at most 40 characters.
 */
package de.miverix.android.common.tracking;

/**
 * Only the string value reaches Firebase when a constant is passed to trackEvent. A field can
 * therefore be renamed freely, but changing a value starts a new event name and splits its
 * history.
 */
public class TrackableEvent {
    /**
     * A retried success has its own name and is not counted under login_success.
     */
    public final static String LOGIN_FAILED = "login_failed";
    public final static String LOGIN_SUCCESS = "login_success";
    public final static String RETRY_LOGIN_SUCCESS = "retry_login_success";
    /**
     * The editing-mode and swipe variants of delete and unread are separate names, so the same
     * action is counted per gesture.
     */
    public final static String CALL_HISTORY_EDITING_MODE_DELETE = "call_history_editing_mode_delete";
    public final static String CALL_HISTORY_EDITING_MODE_UNREAD = "call_history_editing_mode_unread";
    public final static String CALL_HISTORY_EMPTY_TRASH = "call_history_empty_trash";
    public final static String CALL_HISTORY_SWIPE_DELETE = "call_history_swipe_delete";
    public final static String CALL_HISTORY_SWIPE_UNREAD = "call_history_swipe_unread";
    public final static String CALL_HISTORY_SWIPE_SHARE = "call_history_swipe_share";
    public final static String CALL_HISTORY_SWIPE_REFRESH = "call_history_swipe_refresh";
    public final static String CALL_HISTORY_SWIPE_RESTORE = "call_history_swipe_restore";
    public final static String CALL_HISTORY_SWIPE_READ = "call_history_swipe_read";
    public final static String CALL_HISTORY_MARK_ALL_READ = "call_history_mark_all_read";
    public final static String CALL_HISTORY_FILTER = "call_history_filter";
    public final static String CALL_HISTORY_SEARCH = "call_history_search";
    public final static String CALL_HISTORY_LOAD_MORE = "call_history_load_more";
    public final static String CALL_HISTORY_CHANGE_FLAG = "call_history_change_flag";
    public final static String CALL_HISTORY_DETAIL = "call_history_detail";
    /**
     * Call-note values use the prefix callnote_, while the print event further down uses
     * call_note_; queries must match the exact prefix.
     */
    public final static String CALLNOTE_PLAY_VOICEMAIL = "callnote_play_voicemail";
    public final static String CALLNOTE_PLAY_VOICEMAIL_ERROR = "callnote_play_voicemail_error";
    public final static String CALLNOTE_MAKE_CALL = "callnote_make_call";
    public final static String CALLNOTE_VIEW_CONTACT = "callnote_view_contact";
    public final static String CALLNOTE_ADD_CONTACT = "callnote_add_contact";
    public final static String CALLNOTE_DELETE = "callnote_delete";
    public final static String CALLNOTE_RESTORE = "callnote_retore";
    public final static String CALLNOTE_UNREAD = "callnote_unread";
    public final static String CALLNOTE_SHARE = "callnote_share";
    public final static String CALLNOTE_VIEW_FAX = "callnote_view_fax";
    public final static String CALLNOTE_SEND_MAIL = "callnote_send_mail";
    public final static String CALLNOTE_SET_FLAG = "callnote_set_flag";
    public final static String CALLNOTE_SEND_RATING = "callnote_send_rating";
    /**
     * Fetch, accept and decline each have a success name and a failure name; fetch_ongoing_call
     * carries no outcome.
     */
    public final static String FETCH_ONGOING_CALL_SUCCSS = "fetch_ongoing_call_success";
    public final static String FETCH_ONGOING_CALL_FAILED = "fetch_ongoing_call_failed";
    public final static String ACCEPT_ONGOING_CALL_SUCCESS = "accept_ongoing_call_success";
    public final static String ACCEPT_ONGOING_CALL_FAILED = "accept_ongoing_call_failed";
    public final static String DECLINE_ONGOING_CALL_SUCCESS = "decline_ongoing_call_success";
    public final static String DECLINE_ONGOING_CALL_FAILED = "decline_ongoing_call_failed";
    public final static String FETCH_ONGOING_CALL = "fetch_ongoing_call";

    /**
     * These values drop the prefix their field names carry. CALL_STATISTICS_SEE_MORE_CLICKED is
     * logged as see_more, so reports list it under that short name.
     */
    public final static String CALL_STATISTICS_SEE_MORE_CLICKED = "see_more";
    public final static String CALL_STATISTICS_FILTER_CLICKED = "filter_activated";
    public final static String CALL_STATISTICS_SIDE_MENU_OPENED = "opened_statistics";
    public final static String TARGET_ADVERTISEMENT_CLICKED = "opened_advertisement";

    /**
     * filter_active differs only in its ending from filter_activated above; the two are distinct
     * events.
     */
    public final static String EMPLOYEES_FILTER_ACTIVE = "filter_active";
    public final static String EMPLOYEES_SEARCH_SUBMIT = "employees_search_submit";

    /**
     * Each value here is its field name in lowercase.
     */
    public final static String SETTING_CALL_INSTRUCTION_MENU = "setting_call_instruction_menu";
    public final static String SETTING_DAYPLANNER = "setting_dayplanner";
    public final static String SETTING_IMPRINT = "setting_imprint";
    public final static String SETTING_WHATS_NEW = "setting_whats_new";
    public final static String SETTING_TRY_OUT = "setting_try_out";
    public final static String SETTING_CHANGE_LANGUAGE = "setting_change_language";
    public final static String SETTING_SEARCH_SUBMIT = "setting_search_submit";

    /**
     * The last value uses the plural prefix locations_, so a prefix filter on location_ does not
     * match it.
     */
    public final static String LOCATION_CREATED = "location_created";
    public final static String LOCATION_UPDATED = "location_updated";
    public final static String LOCATION_DELETED = "location_deleted";
    public final static String LOCATION_USE_MAP = "location_use_map";
    public final static String LOCATIONS_MAKE_AS_MAIN = "locations_make_as_main";

    /**
     * Adding and removing a screenshot are logged under two names, separate from sending.
     */
    public final static String FEEDBACK_ADD_SCREEN_SHOT = "feedback_add_screen_shot";
    public final static String FEEDBACK_REMOVE_SCREEN_SHOT = "feedback_remove_screen_shot";
    public final static String FEEDBACK_SEND = "feedback_send";

    /**
     * PRINT_DOCUMENT_CLICKED is logged as call_note_document_print, outside the document_ prefix.
     */
    public final static String DOCUMENT_CREATED = "document_created";
    public final static String DOCUMENT_UPDATED = "document_updated";
    public final static String DOCUMENT_DELETED = "document_deleted";
    public final static String PRINT_DOCUMENT_CLICKED = "call_note_document_print";
    public final static String DOCUMENT_SAVE_TO_PHONE = "document_save_to_phone";
    public final static String DOCUMENT_SEARCH = "document_search";

    /**
     * Form-field events are logged under question_ names, the same word used by the QUESTION_ID
     * key in TrackableUserProperties.
     */
    public final static String FORM_FIELDS_CREATED = "question_created";
    public final static String FORM_FIELDS_UPDATED = "question_updated";
    public final static String FORM_FIELDS_DELETED = "question_deleted";

    /**
     * The field names lead with the verb but the values end with it: DELETE_APPOINTMENT_MAKING is
     * appointment_making_deleted, so all three share one prefix.
     */
    public final static String DELETE_APPOINTMENT_MAKING = "appointment_making_deleted";
    public final static String CREATE_APPOINTMENT_MAKING = "appointment_making_created";
    public final static String UPDATE_APPOINTMENT_MAKING = "appointment_making_updated";

    /**
     * Enable, disable and skip are separate names, not one event with a state parameter.
     */
    public final static String DAY_PLANNER_ENABLE = "day_planner_enable";
    public final static String DAY_PLANNER_DISABLE = "day_planner_disable";
    public final static String DAY_PLANNER_SKIP = "day_planner_skip";
    public final static String DAY_PLANNER_UPDATE_SETTING = "day_planner_update_setting";
    public final static String DAY_PLANNER_CREATE_INSTRUCTION = "day_planner_create_instruction";

    /**
     * These share the vip_ prefix with vip_remote_load and vip_local_load in TrackableActions, but
     * they are different strings.
     */
    public final static String VIP_REFRESH = "vip_refresh";
    public final static String VIP_EXPAND_CONTACT = "vip_expand_contact";
    public final static String VIP_MARK_VIP = "vip_mark_vip";
    public final static String VIP_SWITCH_TAB = "vip_switch_tab";
    public final static String VIP_SEARCH = "vip_search";

    public final static String ALTERNATIVE_CREATED = "alternative_created";
    public final static String ALTERNATIVE_UPDATED = "alternative_updated";
    public final static String ALTERNATIVE_DELETED = "alternative_deleted";

    /**
     * Each company-data form has its own submit name; the map event here is distinct from
     * location_use_map.
     */
    public final static String COMPANY_INFORMATION_SUBMIT = "company_information_submit";
    public final static String TAX_INFORMATION_SUBMIT = "tax_information_submit";
    public final static String BUSINESS_TERMINOLOGY_SUBMIT = "business_terminology_submit";
    public final static String SECRETARY_CHEAT_SHEET_SUBMIT = "secretary_cheat_sheet_submit";
    public final static String INVOICE_DATA_SUBMIT = "invoice_data_submit";
    public final static String PAYMENT_DATA_SUBMIT = "payment_data_submit";
    public final static String COMPANY_INFORMATION_USE_MAP = "company_information_use_map";

    /**
     * Manual transfer has a base name plus activate and deactivate variants; auto, done and skip
     * stand alone.
     */
    public final static String TRANSFER_CALL_MANUAL = "transfer_call_manual";
    public final static String TRANSFER_CALL_MANUAL_ACTIVATE = "transfer_call_manual_activate";
    public final static String TRANSFER_CALL_MANUAL_DEACTIVATE = "transfer_call_manual_deactivate";
    public final static String TRANSFER_CALL_AUTO = "transfer_call_auto";
    public final static String TRANSFER_CALL_DONE = "transfer_call_done";
    public final static String TRANSFER_CALL_SKIP = "transfer_call_skip";

    /**
     * List-level and detail-level actions differ by the detail infix, for example
     * forwarding_number_delete versus forwarding_number_detail_delete.
     */
    public final static String FORWARDING_NUMBER_REFRESH = "forwarding_number_refresh";
    public final static String FORWARDING_NUMBER_ADD = "forwarding_number_add";
    public final static String FORWARDING_NUMBER_DETAIL = "forwarding_number_detail";
    public final static String FORWARDING_NUMBER_ORDER = "forwarding_number_order";
    public final static String FORWARDING_NUMBER_DELETE = "forwarding_number_delete";
    public final static String FORWARDING_NUMBER_DETAIL_SAVE= "forwarding_number_detail_save";
    public final static String FORWARDING_NUMBER_DETAIL_UPDATE= "forwarding_number_detail_update";
    public final static String FORWARDING_NUMBER_DETAIL_DELETE= "forwarding_number_detail_delete";

    /**
     * Created, updated and deleted follow the past-tense pattern of the location, document and
     * alternative names.
     */
    public final static String CALL_SCENARIO_CREATED = "call_scenario_created";
    public final static String CALL_SCENARIO_UPDATED = "call_scenario_updated";
    public final static String CALL_SCENARIO_DELETED = "call_scenario_deleted";

    public final static String GREETING_UPDATE = "greeting_update";

    /**
     * message_to_secretary_create_instruction has 39 characters, one under the 40-character limit,
     * so any longer name in this group would go over it.
     */
    public final static String MESSAGE_TO_SECRETARY_CREATE_INSTRUCTION = "message_to_secretary_create_instruction";
    public final static String MESSAGE_TO_SECRETARY_SEND = "message_to_secretary_send";

    //Instruction
    public final static String INSTRUCTION_CREATE = "instruction_create";
    /**
     * Conflict, overwrite and discard are three names rather than one event with a choice
     * parameter.
     */
    public final static String INSTRUCTION_UPDATE = "instruction_update";
    public final static String INSTRUCTION_DELETE = "instruction_delete";
    public final static String INSTRUCTION_CONFLICT = "instruction_conflict";
    public final static String INSTRUCTION_OVERWRITE = "instruction_overwrite";
    public final static String INSTRUCTION_DISCARD = "instruction_discard";
    public final static String INSTRUCTION_FINISH = "instruction_finish";

    /**
     * A request and the forced logout itself are counted under two names.
     */
    public final static String FORCE_LOGOUT_REQUEST = "force_logout_request";
    public final static String FORCE_LOGOUT = "force_logout";

    /**
     * These are account and app-setting names. Adding an account has separate success and failure
     * names, while deletion has one.
     */
    public final static String SETTING_SWITCH_NOTIFICATION = "setting_switch_notification";
    public final static String SETTING_SWITCH_ANALYTIC = "setting_switch_analytic";
    public final static String LOGOUT = "logout";
    public final static String SWITCH_ACCOUNT = "switch_account";
    public final static String IMPORT_CONTACT = "import_contact";
    public final static String CONTACT_SYNC_SWITCH = "contact_sync_switch";
    public final static String ADD_ACCOUNT_SUCCESS = "add_account_success";
    public final static String ADD_ACCOUNT_FAILED = "add_account_failed";
    public final static String DELETE_ACCOUNT = "delete_account";

    //Current
    public final static String CURRENT_REFRESH = "current_refresh";
    /**
     * Current-screen names share the current_ prefix. Creating and updating an instruction here
     * are logged apart from instruction_create and instruction_update.
     */
    public final static String CURRENT_UPDATE_INSTRUCTION = "current_update_instruction";
    public final static String CURRENT_CREATE_INSTRUCTION = "current_create_instruction";
    public final static String CURRENT_CHANGE_DEFAULT_INSTRUCTION = "current_change_default_instruction";

    /**
     * Each mechanism has its own failure name: AES decryption, DES decryption and Base64 decoding
     * are logged separately.
     */
    public final static String DECRYPT_AES_FAILED = "decrypt_aes_failed";
    public final static String DECRYPT_DES_FAILED = "decrypt_des_failed";
    public final static String DECODE_STRING_BASE64_FAILED = "decode_string_base64_failed";
    public final static String USER_CREDENTIAL_DID_INVALID = "user_credential_did_invalid";

    /**
     * Receiving a notification and each way of showing its body have separate names.
     */
    public final static String PUSH_NOTIFICATION_RECEIVED = "push_notification_received";
    public final static String DISPLAY_MEANINGFUL_NOTIFICATION_BODY = "display_meaningful_notification_body";
    public final static String DISPLAY_LEGACY_NOTIFICATION_BODY = "display_legacy_notification_body";

    //Schedule
    public final static String SCHEDULE_DETAIL = "schedule_detail";
    /**
     * Loading before and loading after are two names, one per direction.
     */
    public final static String SCHEDULE_ADD = "schedule_add";
    public final static String SCHEDULE_LOAD_BEFORE = "schedule_load_before";
    public final static String SCHEDULE_LOAD_AFTER = "schedule_load_after";
    public final static String SCHEDULE_SELECT_DATE = "schedule_select_date";
    public final static String SCHEDULE_HEADER = "schedule_header";
    public final static String SCHEDULE_SCROLL = "schedule_scroll";
    public final static String SCHEDULE_TODAY = "schedule_today";
    public final static String SCHEDULE_MENU_ITEM = "schedule_menu_item";

    /**
     * Username recovery has outcome names here; TrackableActions.RECOVERY_USERNAME is the
     * outcome-free recovery_username.
     */
    public final static String RECOVERY_USERNAME_SUCCESS = "recovery_username_success";
    public final static String RECOVERY_USERNAME_FAILED = "recovery_username_failed";

    /**
     * Password recovery mirrors username recovery with success and failure names.
     */
    public final static String RECOVERY_PASSWORD_SUCCESS = "recovery_password_success";
    public final static String RECOVERY_PASSWORD_FAILED = "recovery_password_failed";

    /**
     * try_out is a separate event from setting_try_out.
     */
    public final static String TRY_OUT = "try_out";

    //Contact
    public final static String CONTACT_CREATED = "contact_created";
    /**
     * These follow the created, updated, deleted pattern of the location and document names.
     */
    public final static String CONTACT_UPDATED = "contact_updated";
    public final static String CONTACT_DELETED = "contact_deleted";
}
