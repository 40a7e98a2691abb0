/*
 * Turns phone-state and outgoing-call broadcasts into incoming-call callbacks for subclasses.
 * onReceive records the dialed number from outgoing-call broadcasts, maps the state string of the
 * other broadcasts to a CALL_STATE constant and passes it to onCallStateChanged, which compares it
 * with the previous state and calls the open hooks. The call state sits in companion fields, so it
 * is shared by every instance of every subclass and lasts from one broadcast to the next.
 */
package th.co.velravo.rest.client.incomingcall.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager
import de.miverix.android.settings.utils.LocaleHelper
import java.util.Date

abstract class PhoneCallReceiver : BroadcastReceiver() {
    companion object {
        /**
         * Starts as idle, so an idle broadcast that arrives first is dropped as a repeat.
         */
        private var lastState = TelephonyManager.CALL_STATE_IDLE
        private var callStartTime: Date? = null
        private var isIncoming: Boolean = false
        private var savedNumber: String? = null
    }

    override fun onReceive(context: Context, intent: Intent) {
        //We listen to two intents.  The new outgoing call only tells us of an outgoing call.  We use it to get the number.
        try {
            val ctx = LocaleHelper.onAttach(context)

            if (intent.action == "android.intent.action.NEW_OUTGOING_CALL") {
                // This branch only stores the number; it never reaches onCallStateChanged, so
                // lastState and isIncoming stay as they were.
                savedNumber = intent.extras?.getString("android.intent.extra.PHONE_NUMBER")
            } else {
                val stateStr = intent.extras?.getString(TelephonyManager.EXTRA_STATE)
                val number = intent.extras?.getString(TelephonyManager.EXTRA_INCOMING_NUMBER)

                // A missing or unknown state string falls back to 0, the value of CALL_STATE_IDLE,
                // so it is handled like an idle broadcast.
                val state = when (stateStr) {
                    TelephonyManager.EXTRA_STATE_IDLE -> TelephonyManager.CALL_STATE_IDLE
                    TelephonyManager.EXTRA_STATE_OFFHOOK -> TelephonyManager.CALL_STATE_OFFHOOK
                    TelephonyManager.EXTRA_STATE_RINGING -> TelephonyManager.CALL_STATE_RINGING
                    else -> 0
                }

                onCallStateChanged(ctx!!, state, number)
            }
        } catch (e: Exception) {
            // Any exception is printed and the broadcast is dropped, leaving the stored state
            // untouched.
            e.printStackTrace()
        }

    }

    //Derived classes should override these to respond to specific events of interest
    protected open fun onIncomingCallStarted(ctx: Context, number: String?, start: Date) {}
    protected open fun onIncomingCallEnded(ctx: Context, number: String?, start: Date?, end: Date) {}
    protected open fun onMissedCall(ctx: Context, number: String?, start: Date?) {}


    /**
     * Deals with actual events
     */
    private fun onCallStateChanged(ctx: Context, state: Int, number: String?) {
        // The same state can be broadcast more than once, and only a change may fire a hook.
        if (lastState == state) {
            //No change, debounce extras
            return
        }
        // Traced: IDLE to RINGING fires onIncomingCallStarted; RINGING to OFFHOOK fires
        // onIncomingCallEnded and clears isIncoming, so the following OFFHOOK to IDLE fires
        // nothing; RINGING to IDLE fires onIncomingCallEnded from the idle branch.
        when (state) {
            TelephonyManager.CALL_STATE_RINGING -> {
                isIncoming = true
                callStartTime = Date()
                // Replaces any number stored earlier by an outgoing-call broadcast.
                savedNumber = number
                onIncomingCallStarted(ctx, number, callStartTime!!)
            }
            TelephonyManager.CALL_STATE_OFFHOOK -> {

                if (isIncoming && lastState == TelephonyManager.CALL_STATE_RINGING) {
                    onIncomingCallEnded(ctx, savedNumber, callStartTime, Date())
                }
                isIncoming = false
            }
            TelephonyManager.CALL_STATE_IDLE -> if (isIncoming) {
                onIncomingCallEnded(ctx, savedNumber, callStartTime, Date())
            }
        }
        // Stored last because the branches above must still see the previous state.
        lastState = state
    }


}
