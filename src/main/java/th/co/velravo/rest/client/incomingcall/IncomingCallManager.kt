/*
 * Shows a floating call-reason dialog over other apps for a ringing call, and lets the user answer
 * or decline from it. One shared instance holds the per-call state: device info for analytics
 * events, a line state pushed in through setCallingLineState, and a shouldDismiss flag that stops
 * the dialog from showing. fetchIncomingInfo prepares that state before a dialog is built.
 * Answering and declining each try a mechanism chosen by API level, then check the line state one
 * second later to log success or failure.
 */
package th.co.velravo.rest.client.incomingcall

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.telecom.TelecomManager
import android.telephony.TelephonyManager
import android.view.KeyEvent
import android.view.Window
import android.view.WindowManager
import android.widget.Toast

import androidx.core.app.ActivityCompat

import com.google.gson.Gson

import de.miverix.android.R
import de.miverix.android.application.model.ApplicationPreferences_
import de.miverix.android.callidentification.CallIdentificationRemoteDataSource
import de.miverix.android.callidentification.model.CallOnGoingResponse
import de.miverix.android.callidentification.ui.CallReasonDialog
import de.miverix.android.common.controller.DeviceInformationCollector_
import de.miverix.android.common.tracking.AnalyticsHelper
import de.miverix.android.common.ui.events.EventDispatcher

import java.io.IOException

import th.co.velravo.rest.model.document.callnote.Caller
import th.co.velravo.rest.model.useraccount.UserAccount

class IncomingCallManager {

    companion object {

        var COUNTRY_CODE = "COUNTRY_CODE"
        var PREFIX_NUMBER = "PREFIX_NUMBER"
        var SHOW_FAKE_CALLED = "SHOW_FAKE_CALLED"
        var DESTINATION_NUMBER = "DESTINATION_NUMBER"
        var SHOW_MISSEDCALL_DIALOG= "SHOW_MISSEDCALL_DIALOG"
        var CALL_IDENTIFICATION_ENABLE = "CALL_IDENTIFICATION_ENABLE"
        /**
         * Names the shared-preferences file that fetchIncomingInfo reads for
         * CALL_IDENTIFICATION_ENABLE and that acceptCall writes with ANSWER_CALL_SUPPORT.
         */
        var CALL_IDENTIFICATION_PREFERENCE = "CALL_IDENTIFICATION_PREFERENCE"
        var ANSWER_CALL_SUPPORT = "ANSWER_CALL_SUPPORT"

        private var INSTANCE: IncomingCallManager? = null

        /**
         * Creates the manager on the first call and returns that same instance afterwards, so
         * every caller shares fields such as shouldDismiss and callingLineState.
         */
        fun getInstance(): IncomingCallManager {
            if (INSTANCE == null) {
                INSTANCE = IncomingCallManager()
            }
            return INSTANCE!!
        }
    }

    private val CALL_IDENTIFICATION_DATA: String = "call_identification_data"
    /**
     * Preferences file and key holding the dialog's vertical position, read each time a dialog is
     * built; the default is 0.
     */
    private val CALL_DIALOG_LAYOUT = "call_dialog_layout"
    private val LAYOUT_PARAM_Y = "layout_param_y"

    private var account: UserAccount? = null

    /**
     * Last line state reported through setCallingLineState. The value -1 matches none of the
     * TelephonyManager.CALL_STATE constants, so the delayed checks after answer or decline log no
     * event until a real state arrives.
     */
    private var callingLineState = -1
    private var callReasonDialog: CallReasonDialog? = null

   private var repository: CallIdentificationRemoteDataSource? = null

    var preferences: ApplicationPreferences_? = null

    /**
     * Device description attached to every analytics event; it stays null until fetchIncomingInfo
     * runs.
     */
    private var deviceInfoBundle: Bundle? = null

    /**
     * When true, showIncomingCallDialog still builds the dialog but skips show(). setShouldDismiss
     * sets it, and fetchIncomingInfo clears it only when the feature preference is on and overlays
     * are allowed.
     */
    private var shouldDismiss = false

    var mEventDispatcher: EventDispatcher? = null

    /**
     * Fills deviceInfoBundle, so it has to run before answering or declining if their events
     * should carry device data. If the feature is off or overlays are denied, shouldDismiss keeps
     * its previous value.
     */
    fun fetchIncomingInfo(context: Context, number: String?) {

         deviceInfoBundle = getDeviceInformation(context)
         preferences = ApplicationPreferences_(context)
        if (context.getSharedPreferences(CALL_IDENTIFICATION_PREFERENCE, 0).getBoolean(CALL_IDENTIFICATION_ENABLE,false) && canDrawOverlays(context)) {
            shouldDismiss = false
        }
    }


    fun dismissDialogs() {
        callReasonDialog?.dismiss()
    }

    fun setCallingLineState(callingLineState: Int) {
        this.callingLineState = callingLineState
    }

    private fun convertStringToJsonObject(jsonString: String): CallOnGoingResponse {
        // Gson maps the JSON fields onto CallOnGoingResponse; malformed JSON throws
        // JsonSyntaxException.
        return Gson().fromJson(jsonString, CallOnGoingResponse::class.java)
    }


    /**
     * Builds a sample caller and call reason and sends them down the normal dialog path, so the
     * preview obeys the same shouldDismiss check.
     */
    private fun showFakeCallerDialog(context: Context) {
        val caller= Caller()
        caller.salutation = context.getString(R.string.call_identification_preview_salutation)
        caller.firstname = "Smith"
        caller.lastname = null
        caller.company = context.getString(R.string.call_identification_preview_company)
        caller.vip = false
        val data= CallOnGoingResponse("He asks if you can give him the contact details of the gallery owner because he cannot reach her. She is no longer in the gallery.",
                null,null,null,null,caller,null)
        showIncomingCallDialog(data,context)
    }

    private fun showIncomingCallDialog(callIdentification : CallOnGoingResponse,context:Context) {
        // Only one dialog is kept: the previous one is dismissed before the field is replaced.
        dismissDialogs()

        callReasonDialog = CallReasonDialog(context,context.getSharedPreferences(CALL_DIALOG_LAYOUT, 0).getInt(LAYOUT_PARAM_Y,0))
        // From API 26 on, overlay windows must use TYPE_APPLICATION_OVERLAY; older releases use a
        // system window type instead. Both need the draw-over-apps permission that canDrawOverlays
        // checks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            callReasonDialog!!.window!!.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
        } else {
            callReasonDialog!!.window!!.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ERROR)
        }

        callReasonDialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        // Lets the dialog wake the screen, appear above the lock screen and keep the display on
        // while it is showing.
        callReasonDialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // FLAG_NOT_TOUCH_MODAL passes touches outside the dialog to the windows behind it, and
        // clearing the dim flag leaves those windows undarkened.
        callReasonDialog!!.window!!.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
        callReasonDialog!!.window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        callReasonDialog!!.setCancelable(false)

        callReasonDialog!!.setCallReasonListener(object: CallReasonDialog.CallReasonDialogListener {
            override fun onAnswerCall() {
                acceptCall(context)
            }

            override fun onDeclineCall() {
                rejectCall(context)
            }

            override fun onCancel() {
            }
        })

        if (!shouldDismiss) {
            callReasonDialog!!.show()
            callReasonDialog!!.setCallIdentification(callIdentification)
        }
    }

    fun setShouldDismiss() {
        shouldDismiss = true
    }


    private fun canDrawOverlays(context: Context): Boolean {
        // Before API 23 the overlay permission is granted at install, so there is nothing to check
        // at runtime and true is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context)
        }
        return true
    }

    private fun acceptCall(context: Context) {
        // API 25 and below answer by simulating a headset button; API 26 and up use
        // TelecomManager. Together the two branches cover every API level.
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.N_MR1) {
            acceptCallForLowerApi(context)
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            acceptCallForOreo(context)
        }


        // Handler() binds to the calling thread's Looper, so this must run on a thread that has
        // one. The one-second delay gives the line state time to change before it is judged.
        val handler = Handler()
        handler.postDelayed({
            // Example: OFFHOOK after one second counts as answered. A line still RINGING logs a
            // failure and warns the user that answering is unsupported. IDLE or -1 logs nothing.
            if (callingLineState == TelephonyManager.CALL_STATE_OFFHOOK) {
                AnalyticsHelper.trackEvent("accept_ongoing_call_success", deviceInfoBundle)
            } else if (callingLineState == TelephonyManager.CALL_STATE_RINGING) {
                AnalyticsHelper.trackEvent("accept_ongoing_call_failed", deviceInfoBundle)
                Toast.makeText(context, context.getString(R.string.call_identification_answer_call_not_supported), Toast.LENGTH_LONG).show()
            }

            var answerCallSupport = false

            // The stored flag is true only for OFFHOOK, so any other state, -1 included, records
            // answering as unsupported.
            if (callingLineState == TelephonyManager.CALL_STATE_OFFHOOK) {
                answerCallSupport = true
            }

            val sharedPreferences = context.getSharedPreferences(CALL_IDENTIFICATION_PREFERENCE, 0)
            val editor = sharedPreferences.edit()
            editor.putBoolean(ANSWER_CALL_SUPPORT, answerCallSupport)
            editor.apply()

        }, 1000)
    }

    private fun acceptCallForOreo(context: Context) {

        try {
            val telecomManager = context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager

            // Without ANSWER_PHONE_CALLS the method returns quietly and logs neither success nor
            // failure.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ANSWER_PHONE_CALLS) != PackageManager.PERMISSION_GRANTED) {
                return
            }
            telecomManager.acceptRingingCall()
            // This event is logged as soon as acceptRingingCall returns, apart from the delayed
            // line-state check in acceptCall.
            AnalyticsHelper.trackEvent("accept_ongoing_call_success", deviceInfoBundle)
        }catch (e:Exception){
            AnalyticsHelper.trackEvent("accept_ongoing_call_failed", deviceInfoBundle)
        }

    }

    private fun acceptCallForLowerApi(context:Context) {
        // Runs on its own thread because waitFor blocks until the input command ends.
        object : Thread() {
            override fun run() {
                try {
                    // Simulate a headset button press to answer the ringing call
                    val process = Runtime.getRuntime().exec("input keyevent " + Integer.toString(KeyEvent.KEYCODE_HEADSETHOOK))
                    try {
                        process.waitFor()
                    } finally {
                        process.inputStream.close()
                        process.errorStream.close()
                        process.outputStream.close()
                        process.destroy()
                    }
                } catch (e: IOException) {
                    // If the command cannot be started, broadcasts a headset-hook key-down and
                    // then a key-up. Only receivers holding CALL_PRIVILEGED receive them.
                    val headSetUnPluggedintent = Intent(Intent.ACTION_MEDIA_BUTTON)
                    val key = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK)
                    headSetUnPluggedintent.putExtra(Intent.EXTRA_KEY_EVENT, key)

                    val headSetUnPluggedintentUp = Intent(Intent.ACTION_MEDIA_BUTTON)
                    val keyUp = KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK)
                    headSetUnPluggedintentUp.putExtra(Intent.EXTRA_KEY_EVENT, keyUp)

                    context.sendOrderedBroadcast(headSetUnPluggedintent, "android.permission.CALL_PRIVILEGED")
                    context.sendOrderedBroadcast(headSetUnPluggedintentUp, "android.permission.CALL_PRIVILEGED")
                }

            }
        }.start()
    }

    private fun rejectCall(context:Context) {

        try {
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

            // End the call through the hidden ITelephony interface
            val classTelephony = Class.forName(telephonyManager.javaClass.name)
            // getDeclaredMethod finds only methods declared on the runtime class itself. Any
            // lookup or invoke failure lands in the catch below.
            val methodGetITelephony = classTelephony.getDeclaredMethod("getITelephony")

            methodGetITelephony.isAccessible = true

            val telephonyInterface = methodGetITelephony.invoke(telephonyManager)

            val telephonyInterfaceClass = Class.forName(telephonyInterface.javaClass.name)
            val methodEndCall = telephonyInterfaceClass.getDeclaredMethod("endCall")

            methodEndCall.invoke(telephonyInterface)

        } catch (ex:Exception) {

            // On API 28 and up, TelecomManager.endCall is tried instead when ANSWER_PHONE_CALLS is
            // granted. Otherwise, a failure leaves the call untouched.
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.P && ActivityCompat.checkSelfPermission(context, Manifest.permission.ANSWER_PHONE_CALLS) == PackageManager.PERMISSION_GRANTED){
                val telecomManager = context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager

                telecomManager.endCall()
            }
        }

        // As with answering, the line state is judged one second later: IDLE counts as declined
        // and RINGING as failed, while OFFHOOK or -1 log nothing.
        val handler = Handler()
        handler.postDelayed({
            if (callingLineState == TelephonyManager.CALL_STATE_IDLE) {
                AnalyticsHelper.trackEvent("decline_ongoing_call_success", deviceInfoBundle)
            } else if (callingLineState == TelephonyManager.CALL_STATE_RINGING) {
                AnalyticsHelper.trackEvent("decline_ongoing_call_failed", deviceInfoBundle)
            }
        }, 1000)
    }

    /**
     * Wraps the device description under the key "device" so the bundle can be passed as analytics
     * event parameters.
     */
    private fun getDeviceInformation(context: Context): Bundle {
        val bundle = Bundle()
        bundle.putString("device", DeviceInformationCollector_.getInstance_(context).getDeviceInformation())
        return bundle
    }

    /**
     * Throws if numberText is null. Any number that contains a plus anywhere loses its first three
     * characters; for example "+491234" becomes "1234".
     */
    private fun getOnlyNumber(numberText: String?): String {
        var number = numberText!!
        if (number.contains("+")) {
            number = number.substring(3)
        }
        return number
    }
}
