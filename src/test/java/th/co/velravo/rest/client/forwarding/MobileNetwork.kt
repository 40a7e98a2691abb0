package th.co.velravo.rest.client.forwarding

import android.os.Build
import android.os.Handler
import android.telephony.TelephonyManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowTelephonyManager

/**
 * Stand-in for the mobile network answering the codes the phone sends (USSD requests, which the
 * host leaves unanswered): it records each request and accepts it, or refuses it while
 * [accepted] is false. Registered for every test in robolectric.properties (one sandbox).
 */
@Implements(TelephonyManager::class)
class MobileNetwork : ShadowTelephonyManager() {

    @Implementation(minSdk = Build.VERSION_CODES.O)
    protected fun sendUssdRequest(request: String, callback: TelephonyManager.UssdResponseCallback, handler: Handler) {
        requests += request
        val accepts = accepted
        val answer = {
            handler.post {
                if (accepts) callback.onReceiveUssdResponse(realTelephonyManager, request, "Service has been registered")
                else callback.onReceiveUssdResponseFailed(realTelephonyManager, request, TelephonyManager.USSD_RETURN_FAILURE)
            }
        }
        if (answerLater) pending = answer.also { answerLater = false } else answer()
    }

    companion object {
        val requests = mutableListOf<String>()
        var accepted = true

        /** Set, the next request's answer waits for [answer] (a real network answers seconds later). */
        @Volatile var answerLater = false
        @Volatile private var pending: (() -> Any)? = null

        fun answer() { pending?.invoke(); pending = null }
    }
}
