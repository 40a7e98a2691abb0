/*
 * Holds constants only: eight string keys and names, and four int ids numbered 0 to 3. The class
 * has no methods or state.
 */
package de.miverix.android.services.push;

@Deprecated
public class PushNotification {

    public static final String EMAIL = "EMAIL";
    public static final String PHONESERVICE = "PHONESERVICE";
    public static final String FAX = "FAX";
    public static final String VOICE = "VOICE";
    public static final String MESSAGE_ID = "messageid";
    public static final String DOCUMENT_ID = "id";
    public static final String USER_ACCOUNT_ID = "userAccountId";
    public static final String ACCOUNT = "account";

    /**
     * Consecutive fixed ids, each distinct from the others.
     */
    public static final int DAY_PLANNER_ID = 0;
    public static final int CALL_HISTORY_ID = 1;
    public static final int FORWARDING_SYNC_ID = 2;
    public static final int TRIAL_CUSTOMER_ID = 3;

}
