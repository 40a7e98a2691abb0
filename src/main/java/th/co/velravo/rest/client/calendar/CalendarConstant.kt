/*
 * Holds the shared keys and values used when calendar screens pass data to each other. It defines
 * string keys for intent extras and fragment bundles, integer request codes, and tag-like strings
 * for presenting screens. It also defines fixed values for priority moves and calendar types, plus
 * date patterns. The sender and the receiver of any extra must use the same constant, because a
 * mismatched literal is simply not found.
 */
package th.co.velravo.rest.client.calendar

class CalendarConstant {
    companion object {
        //Present
        const val PRESENT_MANAGE_CALL_HANDLING_CALENDAR = "present_manage_call_handling_calendar"
        /**
         * Each of these three keys is a distinct string, so one screen can be told apart from
         * another.
         */
        const val PRESENT_ADD_CALENDAR_ACCOUNT = "present_add_calendar_account"
        const val PRESENT_SETUP_CALENDAR_WIZARD = "present_setup_calendar_wizard"

        //Intent
        const val REQUEST_EDIT_CALL_HANDLING_CALENDAR = 1
        /**
         * The codes 1, 99, 100 and 101 are all different, so code that compares request codes can
         * tell the results apart; any new code must avoid these numbers.
         */
        const val REQUEST_ADD_NEW_CALENDAR_ACCOUNT            = 100
        const val REQUEST_NEW_CONFIGURATION_CALENDAR        = 101
        const val REQUEST_ADD_EDIT_CALLHANDLING_CALENDAR = 99
        const val INTENT_EXTRA_CALENDAR = "extra_calendar"
        const val INTENT_EXTRA_CALENDAR_ACCOUNT = "extra_calendar_account"
        const val DRAG_DISMISSED                    = "drag_dismiss"

        const val INTENT_EXTRA_CALL_HANDLING = "extra_call_handling"
        const val INTENT_EXTRA_CALL_HANDLING_CALENDAR = "extra_call_handling_calendar"
        const val INTENT_EXTRA_IS_STANDARD = "extra_is_standard"
        const val INTENT_EXTRA_DEFAULT_CALL_HANDLING = "extra_default_call_handling"
        const val INTENT_EXTRA_IS_PRIORITY_CHANGED = "extra_is_priority_changed"
        const val INTENT_EXTRA_IS_FROM_DELETE_MENU = "extra_is_from_delete_menu"
        const val INTENT_EXTRA_IS_FROM_NAV_BAR = "extra_is_from_nav_bar"
        const val INTENT_EXTRA_EDITING_PRIORITY_STEP = "extra_editing_priority_step"
        const val INTENT_EXTRA_EDITING_EVENT = "extra_editing_event"
        const val INTENT_EXTRA_EDITING_EVENT_CHANGED = "extra_editing_event_changed"
        /**
         * The value ends in "discarded" while the name ends in DISCARD, so always use the constant
         * and never a string built from its name.
         */
        const val INTENT_EXTRA_EDITING_EVENT_DISCARD = "extra_editing_event_discarded"
        const val INTENT_EXTRA_CREATING_EVENT_STARTDATE = "extra_creating_event_startdate"
        const val INTENT_EXTRA_EVENT = "extra_event"
        const val INTENT_EXTRA_EVENT_START_DATE = "extra_event_startdate"
        const val INTENT_EXTRA_EVENT_END_DATE = "extra_event_enddate"
        const val INTENT_EXTRA_EMAIL = "extra_email"

        // Fragments
        const val BUNDLE_EVENT = "bundle_event"

        //String constant value
        const val PRIORITY_TOP = "TOP"
        /**
         * Together with TOP, these four values are plain uppercase words; Kotlin string equality
         * is case-sensitive, so "up" would not match PRIORITY_UP.
         */
        const val PRIORITY_BOTTOM = "BOTTOM"
        const val PRIORITY_UP = "UP"
        const val PRIORITY_DOWN = "DOWN"
        /**
         * Calendar type codes are also exact, case-sensitive strings.
         */
        const val CALENDAR_TYPE_OFFICE_365 = "O365"
        const val CALENDAR_TYPE_SELF_HOSTED = "SELFHOSTED"
        const val CALENDAR_TYPE_GOOGLE = "GOOGLE"
        /**
         * MM means month and mm would mean minutes; DATE_TIME_FORMAT puts a literal T between the
         * date and a 24-hour time, with no zone or fraction.
         */
        const val DATE_FORMAT = "yyyy-MM-dd"
        const val DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"
    }
}
