/*
 * Holds integer request codes for starting screens for a result, and maps two fragment classes to
 * their codes so callers can look a code up by class.
 */
package de.miverix.android.application.model;

import de.miverix.android.callforwardingnumber.ui.CallForwardingNumberEntryFragment_;
import de.miverix.android.callforwardingnumber.ui.ReachabilitySelectionFragment_;

import java.util.HashMap;
import java.util.Map;

@Deprecated
public class ActivityRequestCodes {
    public static final int WIZARD = 1;
    public static final int ADD_EDIT_INSTRUCTION = 1;
    public static final int EDIT_APPOINTMENT = 2;
    public static final int CHANGE_CURRENT_CALLHANDLING = 3;
    public static final int ACCOUNTS_MANAGE = 4;
    public static final int ACCOUNTS_ADD = 5;
    public static final int NOTIFICATION_SOUND = 6;
    public static final int EDIT_PROFILE = 7;
    public static final int SELECT_AGENDA_MESSAGE = 8;
    public static final int CHAT_HEAD = 9;
    public static final int CALL_FORWARDING_NUMBER_ENTRY = 10;
    public static final int REACHABILITY_SELECTION = 11;
    public static final int TRANSFER_CALL_AS_WIZARD = 12;
    public static final int APP_FEEDBACK = 14;
    public static final int CALL_FORWARDING_NUMBER_DELETE = 15;
    public static final int SELF_SETUP = 16;
    public static final int ADD_INSTRUCTION = 17;
    public static final int EDIT_INSTRUCTION = 18;
    public static final int EDIT_DEFAULT_INSTRUCTION = 19;

    /**
     * Lookups match the exact Class object, so a subclass of a mapped class finds no entry. The
     * map is filled once at class load and not changed afterwards.
     */
    private static final Map<Class<?>, Integer> classToRequestCodeMap = new HashMap<>();

    static {
        classToRequestCodeMap.put(CallForwardingNumberEntryFragment_.class, CALL_FORWARDING_NUMBER_ENTRY);
        classToRequestCodeMap.put(ReachabilitySelectionFragment_.class, REACHABILITY_SELECTION);
    }

    /**
     * Returns the mapped code, or 0 for any class not in the map, null included, since
     * HashMap.get(null) finds nothing here; 0 is not one of the constants above. Example:
     * ReachabilitySelectionFragment_.class gives 11.
     */
    public static int getRequestCodeForClass(Class<?> clazz) {
        Integer code = classToRequestCodeMap.get(clazz);

        return code != null ? code : 0;
    }
}
