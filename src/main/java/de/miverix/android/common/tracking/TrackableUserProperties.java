/*
 * Defines key strings used both as Firebase user-property names and as event-parameter keys.
 * AnalyticsHelper sets all of the first nine as user properties. It also encrypts the values under
 * USERNAME and USER_ACCOUNT_ID when they appear in an event Bundle. TrackedFragment reuses four of
 * them.
 */
package de.miverix.android.common.tracking;

public class TrackableUserProperties {

    /**
     * This is the only camel-case value here. Keys are case-sensitive, so a bundle must use this
     * exact string for trackEvent to encrypt its value.
     */
    public final static String USER_ACCOUNT_ID = "userAccountId";
    public final static String USERNAME = "username";
    public final static String BUILD_VERSION = "build_version";
    public final static String APP_DEVICE_ID = "app_device_id";
    public final static String SCREEN_DENSITY = "screen_density";
    public final static String SCREEN_SIZE = "screen_size";
    public final static String TIMEZONE = "timezone";
    public final static String APP_LANGUAGE = "app_language";
    public final static String DEVICE_LANGUAGE = "device_language";
    public final static String PAYMENT_DATA_TYPE = "payment_data_type";
    public final static String CALL_SCENARIO_ID = "call_scenario_id";

    //encrypted document ID
    public final static String ENCRYPTED_DOCUMENT_ID = "encrypted_document_id";
    /**
     * DOCUMENT_ID and ENCRYPTED_DOCUMENT_ID are separate keys, so one value does not overwrite the
     * other in the same bundle.
     */
    public final static String DOCUMENT_ID = "document_id";

    public final static String QUESTION_ID = "question_id";
    public final static String STACK_TRACE = "stack_trace";

    public final static String LOCATION_ID = "location_id";
    public final static String IS_MAIN_LOCATION = "is_main_location";

    public static final String SECRETARY_NUMBER ="secretary_number";

    /**
     * Generic keys such as action and keyword carry no feature prefix, so the event name tells
     * which feature they belong to.
     */
    public final static String ACTION = "action";
    public final static String KEYWORD = "keyword";
    public final static String TEXT_KEY = "text_key";
    public final static String TEXT_VALUE = "text_value";

    public final static String SIZE = "size";

    public final static String APPOINTMENT_MAKING_STATUS = "appointment_making_status";
    public final static String APPOINTMENT_MAKING_ID = "appointment_making_id";

    public final static String ALTERNATIVE_NOTE_ID = "alternative_note_id";
    /**
     * The value ends in uppercase OPTION and must be used exactly as written, since keys are
     * case-sensitive.
     */
    public final static String ALTERNATIVE_NOTE_OPTION = "alternative_note_OPTION";
    public final static String DESTINATION = "destination";

    public final static String TAX_INFORMATION_TYPE = "tax_information_type";
    public final static String TAX_INFORMATION_IDENTITY = "tax_information_identity";
    public final static String INVOICE_DATA_SAME_COMPANY = "invoice_data_same_company";

    public final static String IS_LIMIT_TO_CERTAIN_TIME_ON = "is_limit_to_certain_time_on";
    public final static String ACTION_DATE = "action_date";

    /**
     * Logged under the short key range, not under a name with a call_statistics prefix.
     */
    public final static String CALL_STATISTICS_DATE_RANGE = "range";

    public final static String TARGET_ADVERTISEMENT_NAME = "advertise_name";
    public final static String BUSINESS_TERMINOLOGY_SIZE = "business_terminology_size";
    public final static String INITIAL_VECTOR_KEY = "iv";
    public final static String DECRYPT_KEY = "decrypt_key";
    public final static String DECODE_METHOD = "decode_method";

    public final static String INFO_DOC_SEARCH_KEYWORD = "info_doc_search_keyword";
    public final static String INFO_DOC_SEARCH_ACTION = "info_doc_search_action";

    public final static String APPOINTMENT_MAKING_ENABLE_EXTERNAL_URL = "appointment_making_enable_external_url";
}
