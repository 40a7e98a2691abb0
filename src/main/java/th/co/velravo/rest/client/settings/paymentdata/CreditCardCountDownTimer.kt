/*
 * Counts down a lock period on a credit card button, ticking once per second. Each tick writes the
 * remaining whole seconds into the button text and mirrors the remaining milliseconds into the
 * fragment's milliFuture. On finish it restores the button's text, colors and enabled state, then
 * saves a reset value.
 */
package th.co.velravo.rest.client.settings.paymentdata

import android.graphics.Color
import android.os.CountDownTimer

import com.google.android.material.button.MaterialButton

import de.miverix.android.R

/**
 * Shows the remaining lock time in the credit card button, ticking every second,
 * and re-enables the button when the countdown is finished.
 */
class CreditCardCountDownTimer(
        millisInFuture: Long,
        private val btn: MaterialButton,
        private val fragment: PaymentDataFragment,
        private val oldText: String
) : CountDownTimer(millisInFuture, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        // Integer division truncates, so 4500 ms left shows as 4 seconds.
        btn.text = String.format(fragment.requireContext().getString(R.string.payment_btn_credit_remaining_time), (millisUntilFinished / 1000).toString())
        fragment.milliFuture = millisUntilFinished
    }

    override fun onFinish() {
        btn.text = oldText
        btn.setBackgroundColor(Color.parseColor("#333333"))
        btn.setTextColor(Color.parseColor("#FFFFFF"))
        btn.isEnabled = true

        // The reset value is set on milliFuture first, so the saved preference string matches the
        // fragment's field; PreferenceSavedCallback does nothing afterwards.
        fragment.milliFuture = 100000L
        fragment.localPreference.savePreference(fragment.account.userAccountId, "TIME_BLOCK_CREDIT_BTN_SETTING", fragment.milliFuture.toString(), PreferenceSavedCallback)
    }

}
