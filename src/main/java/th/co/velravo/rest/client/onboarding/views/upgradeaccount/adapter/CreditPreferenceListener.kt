/*
 * Turns a credit preference value into card button updates. Any value other than "100000" is
 * passed as a Long to the adapter's action listener, together with either the edit or the add card
 * button. A null stepper makes every branch do nothing.
 */
package th.co.velravo.rest.client.onboarding.views.upgradeaccount.adapter

import android.graphics.Color

import th.co.velravo.rest.client.preferences.data.LocalPreference

internal class CreditPreferenceListener(
    private val stepper: UpgradeAccountViewHolder.UpgradeAccountStepper5?,
    private val adapter: UpgradeAccountAdapter
) : (LocalPreference) -> Unit {

    override fun invoke(t: LocalPreference) {
        // A null preference value returns before any button or listener is touched.
        val creditId = t.value ?: return
        when (creditId != "100000") {
            true -> {
                val layoutComplete = stepper?.layoutCreditComplete
                // The edit button is chosen only while the completed-card layout is visible;
                // otherwise the add button is used. The value must parse as a Long, or toLong
                // throws.
                if (stepper != null && layoutComplete?.visibility == android.view.View.VISIBLE) {
                    adapter.actionListener?.updateBtnCreditCard(
                        stepper.btnEditCreditCard, creditId.toLong()
                    )
                } else {
                    stepper?.btnAddCreditCard?.let {
                        adapter.actionListener?.updateBtnCreditCard(it, creditId.toLong())
                    }
                }
            }
            false -> {
                // "100000" re-enables both card buttons with the default colours
                stepper?.btnEditCreditCard?.isEnabled = true
                stepper?.btnAddCreditCard?.isEnabled = true

                stepper?.btnEditCreditCard?.setBackgroundColor(Color.parseColor("#333333"))
                stepper?.btnEditCreditCard?.setTextColor(Color.parseColor("#FFFFFF"))

                stepper?.btnAddCreditCard?.setBackgroundColor(Color.parseColor("#333333"))
                stepper?.btnAddCreditCard?.setTextColor(Color.parseColor("#FFFFFF"))
            }
        }
    }

}
