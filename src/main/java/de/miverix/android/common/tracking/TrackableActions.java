/*
 * Holds string keys for app operations such as contact sync, schedule and calendar building,
 * loading of call forwarding and address-book contacts, screenshots, VIP loading, login, profile
 * fetch and username recovery, written in lowercase with underscores like the TrackableEvent
 * names.
 */
package de.miverix.android.common.tracking;

public class TrackableActions {

    public final static String SYNCHRONIZE_CONTACTS = "synchronize_contacts";
    public final static String GENERATE_SCHEDULE_LIST = "generate_schedule_list";

    public final static String LOAD_CALL_FORWARDING = "load_call_forwarding";
    public final static String LOAD_ADDRESS_BOOK_CONTACT = "load_address_book_contact";
    public final static String BUILD_MONTH = "build_month";
    public final static String BUILD_CALENDAR_ITEM = "build_calendar_item";

    public final static String ATTACH_SCREEN_SHOT = "attach_screen_shot";

    /**
     * Remote and local VIP loads have separate keys, distinct from the vip_ event names in
     * TrackableEvent.
     */
    public final static String VIP_REMOTE_LOAD = "vip_remote_load";
    public final static String VIP_LOCAL_LOAD = "vip_local_load";

    //Login
    public final static String LOGIN = "login";

    //Fetch standard profile
    public final static String FETCH_STANDARD_PROFILE = "fetch_standard_profile";

    //Recovery username
    public final static String RECOVERY_USERNAME = "recovery_username";
}
