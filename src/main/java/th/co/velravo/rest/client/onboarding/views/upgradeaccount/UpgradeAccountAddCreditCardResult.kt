/*
 * Callback that receives a checkout URL, cuts off any '#' fragment and the checkout prefix to get
 * a session id, stores that id on the fragment, opens the full URL externally and updates the
 * credit card button.
 */
package th.co.velravo.rest.client.onboarding.views.upgradeaccount

import android.content.Intent
import android.net.Uri
import android.util.Log
import com.google.android.material.button.MaterialButton

internal class UpgradeAccountAddCreditCardResult(private val fragment: UpgradeAccountFragment,
                                                 private val button: MaterialButton) : (String) -> Unit {
    override fun invoke(message: String) {
        Log.d("Payment", message)
        // Drop the URL fragment, if there is one
        val hashIndex = message.indexOf("#")
        var sessionId = if (hashIndex >= 0) message.removeRange(hashIndex, message.lastIndex + 1) else message
        Log.d("Payment", sessionId)
        sessionId = sessionId.replace("https://checkout.stripe.com/c/pay/", "")
        Log.d("Payment", sessionId)
        this.fragment.sessionId = sessionId
        // Uses the original message, fragment included, not the trimmed id.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(message))
        this.fragment.startActivity(intent)
        this.fragment.updateBtnCreditCard(button, button.text.toString(), 100000)
    }
}
