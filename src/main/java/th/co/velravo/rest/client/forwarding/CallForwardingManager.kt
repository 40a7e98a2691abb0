/*
 * Sets or clears conditional call forwarding by sending operator codes built from the constants
 * below. On API 26 and later each code becomes an SSDRequestCommand queued on a TaskOrderCommand,
 * whose processCommands reports one Boolean to the caller's callback; on older versions the codes
 * go to CallQueue and the callback is never called. Both public methods refuse to act while a call
 * is active, and every enable first clears all conditional forwarding, so the three flags fully
 * replace the previous setup.
 */
package th.co.velravo.rest.client.forwarding

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import androidx.annotation.RequiresApi
import de.miverix.android.R
import de.miverix.annotationprocessing.api.DisplayableException
import kotlin.jvm.Throws
import th.co.velravo.rest.client.utils.TaskOrderCommand
import th.co.velravo.rest.client.utils.TaskOrderCommandListener

class CallForwardingManager(private val context: Context) {

    companion object {
        /**
         * Each prefix is joined with the target number and SUFFIX, e.g. number 0812345678 with
         * OCCUPIED_FORWARDING_PREFIX gives **67*0812345678#.
         */
        private const val NOTREACHABLE_FORWARDING_PREFIX = "**62*"
        private const val UNANSWERED_FORWARDING_PREFIX = "**61*"
        private const val OCCUPIED_FORWARDING_PREFIX = "**67*"
        private const val DISABLE_ALL_FORWARDING_CONDITIONS = "##004#"
        private const val DISABLE_OCCUPIED_FORWARDING = "##67#"
        private const val DISABLE_UNANSWERED_FORWARDING = "##61#"
        private const val DISABLE_NOTREACHABLE_FORWARDING = "##62#"
        private const val SUFFIX = "#"
    }

    private var telephonyManager: TelephonyManager? = null
    /**
     * Lazy, so CallQueue is only created when the pre-API-26 branch runs.
     */
    private val callQueue by lazy { CallQueue(context) }

    init {
        initialize()
    }

    private fun initialize() {
        telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    }

    @Throws(
        DisplayableException::class
    )
    fun enableCallForwarding(
        number: String,
        isEnableOccupied: Boolean,
        isEnableUnanswered: Boolean,
        isEnableNotReachable: Boolean,
        callback: (Boolean) -> Unit
    ) {
        // Throws DisplayableException before anything is queued if the phone is ringing or in a
        // call.
        checkPhoneState()

        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val taskOrderCommand = TaskOrderCommand()
            // Clearing every condition first means unchecked conditions end up off rather than
            // keeping an older target.
            taskOrderCommand.addToQueue(SSDRequestCommand("$DISABLE_ALL_FORWARDING_CONDITIONS"))
            if (isEnableOccupied) {
                taskOrderCommand.addToQueue(
                    SSDRequestCommand("$OCCUPIED_FORWARDING_PREFIX$number$SUFFIX")
                )
            }
            if (isEnableUnanswered) {
                taskOrderCommand.addToQueue(
                    SSDRequestCommand("$UNANSWERED_FORWARDING_PREFIX$number$SUFFIX")
                )
            }
            if (isEnableNotReachable) {
                taskOrderCommand.addToQueue(
                    SSDRequestCommand("$NOTREACHABLE_FORWARDING_PREFIX$number$SUFFIX")
                )
            }
            // The caller gets one result for the whole queue, not one per code.
            taskOrderCommand.processCommands { result -> callback(result) }

        } else {
            // Same order as the USSD branch: clear first, then occupied, unanswered and not
            // reachable.
            callQueue.call("$DISABLE_ALL_FORWARDING_CONDITIONS")
            if (isEnableOccupied) {
                callQueue.call("$OCCUPIED_FORWARDING_PREFIX$number$SUFFIX")
            }
            if (isEnableUnanswered) {
                callQueue.call("$UNANSWERED_FORWARDING_PREFIX$number$SUFFIX")
            }
            if (isEnableNotReachable) {
                callQueue.call("$NOTREACHABLE_FORWARDING_PREFIX$number$SUFFIX")
            }
        }
    }

    @Throws(
        DisplayableException::class
    )
    /**
     * Clears all conditional forwarding with one code; on API 26 and later the callback reports
     * whether that USSD request got a response.
     */
    fun disableCallForwarding(callback: (Boolean) -> Unit) {
        checkPhoneState()
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val taskOrderCommand = TaskOrderCommand()
            taskOrderCommand.addToQueue(SSDRequestCommand("$DISABLE_ALL_FORWARDING_CONDITIONS"))
            taskOrderCommand.processCommands { result -> callback(result) }
        } else {
            callQueue.call("$DISABLE_ALL_FORWARDING_CONDITIONS")
        }
    }

    @Throws(
        DisplayableException::class
    )
    private fun checkPhoneState() {
        @Suppress("DEPRECATION")
        if (telephonyManager!!.callState != TelephonyManager.CALL_STATE_IDLE) {
            throw DisplayableException(R.string.error, R.string.callforwarding_phone_in_use)
        }
    }

    /**
     * Inner so it can reach the manager's context through runSSDCode; number holds the full code
     * string, not just a phone number.
     */
    inner class SSDRequestCommand(val number: String) : TaskOrderCommandListener {
        override fun execute(callback: (Boolean) -> Unit) {
            runSSDCode(number) { callback(it) }
        }
    }

    /**
     * Only reached through SSDRequestCommand, which is only queued on the API 26 branch. Any
     * network response counts as success whatever its text; only the failure callback reports
     * false.
     */
    @RequiresApi(android.os.Build.VERSION_CODES.O)
    private fun runSSDCode(number: String, callback: (Boolean) -> Unit) {
        val ussdNumber = number
        val telephonyManagerUssd = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Responses are delivered through a main-looper Handler, so the callback runs on the UI
        // thread.
        telephonyManagerUssd.sendUssdRequest(
            ussdNumber,
            object : TelephonyManager.UssdResponseCallback() {
                override fun onReceiveUssdResponse(
                    telephonyManager: TelephonyManager,
                    request: String,
                    response: CharSequence
                ) {
                    super.onReceiveUssdResponse(telephonyManager, request, response)
                    callback(true)
                }

                override fun onReceiveUssdResponseFailed(
                    telephonyManager: TelephonyManager,
                    request: String,
                    failureCode: Int
                ) {
                    super.onReceiveUssdResponseFailed(telephonyManager, request, failureCode)
                    callback(false)
                }
            },
            Handler(Looper.getMainLooper())
        )
    }
}
