package de.miverix.android.transfercall;

import android.content.Context;
import android.telephony.TelephonyManager;

import de.miverix.android.R;
import de.miverix.annotationprocessing.api.DisplayableException;

import th.co.velravo.rest.client.forwarding.CallQueue;

/**
 * Turns this phone's GSM call forwarding on and off for the transfer-calls screen by dialling the
 * network's MMI codes one after the other: one code per condition (busy, no answer, not
 * reachable). Needs the CALL_PHONE permission.
 */
public class CallForwardingManager {

    private static final String OCCUPIED_FORWARDING_PREFIX = "**67*";
    private static final String UNANSWERED_FORWARDING_PREFIX = "**61*";
    private static final String NOTREACHABLE_FORWARDING_PREFIX = "**62*";
    private static final String DISABLE_ALL_FORWARDING_CONDITIONS = "##004#";
    private static final String DISABLE_OCCUPIED_FORWARDING = "##67#";
    private static final String DISABLE_UNANSWERED_FORWARDING = "##61#";
    private static final String DISABLE_NOTREACHABLE_FORWARDING = "##62#";
    private static final String SUFFIX = "#";

    protected Context context;

    private CallQueue callQueue;

    /**
     * Clears every condition first, then forwards the chosen ones to number, e.g. number 0301234
     * on busy gives ##004# then **67*0301234#.
     */
    public void enableCallForwarding(String number, boolean isEnableOccupied, boolean isEnableUnanswered, boolean isEnableNotReachable) throws DisplayableException {
        checkPhoneState();
        CallQueue queue = getCallQueue();
        queue.call(DISABLE_ALL_FORWARDING_CONDITIONS);
        if (isEnableOccupied) {
            queue.call(OCCUPIED_FORWARDING_PREFIX + number + SUFFIX);
        }
        if (isEnableUnanswered) {
            queue.call(UNANSWERED_FORWARDING_PREFIX + number + SUFFIX);
        }
        if (isEnableNotReachable) {
            queue.call(NOTREACHABLE_FORWARDING_PREFIX + number + SUFFIX);
        }
    }

    /**
     * Turns the chosen conditions off.
     */
    public void disableCallForwarding(boolean isDisableOccupied, boolean isDisableUnanswered, boolean isDisableNotReachable) throws DisplayableException {
        checkPhoneState();
        CallQueue queue = getCallQueue();
        if (isDisableOccupied) {
            queue.call(DISABLE_OCCUPIED_FORWARDING);
        }
        if (isDisableUnanswered) {
            queue.call(DISABLE_UNANSWERED_FORWARDING);
        }
        if (isDisableNotReachable) {
            queue.call(DISABLE_NOTREACHABLE_FORWARDING);
        }
    }

    private CallQueue getCallQueue() {
        if (callQueue == null) {
            callQueue = new CallQueue(context);
        }
        return callQueue;
    }

    /**
     * A ringing or running call blocks the change.
     */
    @SuppressWarnings("deprecation")
    private void checkPhoneState() throws DisplayableException {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager.getCallState() != TelephonyManager.CALL_STATE_IDLE) {
            throw new DisplayableException(R.string.error, R.string.callforwarding_phone_in_use);
        }
    }
}
