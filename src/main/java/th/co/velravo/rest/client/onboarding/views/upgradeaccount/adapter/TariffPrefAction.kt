/*
 * Restores a tariff chosen earlier by reading a JSON preference and clicking the matching card in
 * the fourth stepper. The card's own click handling then applies the selection.
 */
package th.co.velravo.rest.client.onboarding.views.upgradeaccount.adapter

import com.google.gson.GsonBuilder

import th.co.velravo.rest.client.onboarding.views.upgradeaccount.model.PrefStep4
import th.co.velravo.rest.client.preferences.data.LocalPreference

internal class TariffPrefAction(
    private val viewHolder: UpgradeAccountViewHolder.UpgradeAccountStepper4?,
) : (LocalPreference) -> Unit {
    override fun invoke(localPreference: LocalPreference) {
        // An empty value means nothing was stored, so the beginner card is clicked as the default.
        if (localPreference.value != "") {
            val json = localPreference.value
            val gson = GsonBuilder().create()
            val step4pref = gson.fromJson(json, PrefStep4::class.java)
            // A tariff name outside the four known ones also falls back to the beginner card. For
            // example, a stored "AUTO" selects the smart card.
            when (step4pref.tariff) {
                "STARTER" -> {
                    viewHolder?.cardBeginner?.performClick()
                }

                "PROFESSIONAL" -> {
                    viewHolder?.cardPro?.performClick()
                }

                "AUTO" -> {
                    viewHolder?.cardSmart?.performClick()
                }

                "STANDARD" -> {
                    viewHolder?.cardStandard?.performClick()
                }

                else -> {
                    viewHolder?.cardBeginner?.performClick()
                }
            }
        } else {
            viewHolder?.cardBeginner?.performClick()
        }
    }
}
