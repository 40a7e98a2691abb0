/*
 * Counts down in one-second ticks, showing the whole seconds left on the button and copying the
 * remaining milliseconds into the fragment. On finish it restores and re-enables the button, then
 * resets and saves the fragment's time for the account.
 */
package th.co.velravo.rest.client.onboarding.views.upgradeaccount

import android.graphics.Color
import android.os.CountDownTimer

import com.google.android.material.button.MaterialButton

import de.miverix.android.R

class CreditCardCountDownTimer(millisInFuture: Long, private val btn: MaterialButton, private val fragment: UpgradeAccountFragment, private val oldText: String)
: CountDownTimer(millisInFuture, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        // Integer division truncates, so 5999 ms left shows as 5.
        btn.text = String.format(
            fragment.requireContext().getString(R.string.payment_btn_credit_remaining_time),
            (millisUntilFinished / 1000).toString()
        )
        // Written on every tick, so the fragment holds the latest remaining time.
        fragment.milliFuture = millisUntilFinished
    }

    override fun onFinish() {
        btn.text = oldText
        btn.setBackgroundColor(Color.parseColor("#333333"))
        btn.setTextColor(Color.parseColor("#FFFFFF"))
        btn.isEnabled = true
        fragment.milliFuture = 100000
        // The empty callback ignores the save result.
        fragment.localPreference.savePreference(
            fragment.account.userAccountId, "TIME_BLOCK_CREDIT_BTN_OBA", fragment.milliFuture.toString()
        ) { }
    }

}
