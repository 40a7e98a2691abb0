package th.co.velravo.rest.client.forwarding

import android.content.Context
import de.miverix.android.calls.Phone
import java.util.LinkedList
import java.util.Queue

class CallQueue(private val context: Context) {

    private val numbersToCall: Queue<String> = LinkedList<String>()

    private var idle = true

    private val phone: Phone by lazy { Phone() }

    /**
     * Numbers are queued first; only a call that finds the queue idle starts draining it, and
     * later numbers are picked up by that drain.
     */
    fun call(number: String) {
        synchronized(numbersToCall) {
            numbersToCall.add(number)
        }
        if (idle) {
            idle = false
            makeCall()
        }
    }

    private fun makeCall() {
        val numberToCall = synchronized(numbersToCall) {
            numbersToCall.poll()
        }
        phone.callNumber(context, numberToCall)
        // Continues with the next queued number; idle returns to true only once the queue is found
        // empty.
        makeNextCall()
    }

    private fun makeNextCall() {
        try {
            Thread.sleep(0)
            if (numbersToCall.isEmpty()) {
                idle = true
            } else {
                makeCall()
            }
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
    }
}
