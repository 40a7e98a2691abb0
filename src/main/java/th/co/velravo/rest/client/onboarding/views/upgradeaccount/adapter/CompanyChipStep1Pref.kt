/*
 * Fills the first stepper's company chip from a stored preference, keeping the chip's current text
 * when the value is null or empty.
 */
package th.co.velravo.rest.client.onboarding.views.upgradeaccount.adapter

import th.co.velravo.rest.client.preferences.data.LocalPreference

internal class CompanyChipStep1Pref(private val viewHolder: UpgradeAccountViewHolder.UpgradeAccountStepper1?) : (LocalPreference) -> Unit {
    override fun invoke(it: LocalPreference) {
        if (!it.value.isNullOrEmpty()) {
            viewHolder?.companyChip?.text = it.value
        }
    }
}
