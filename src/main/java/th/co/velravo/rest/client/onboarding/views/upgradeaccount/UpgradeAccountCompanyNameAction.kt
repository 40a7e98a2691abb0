/*
 * Action that opens MessageToSecretaryActivity for the fragment's account with the
 * COMPANY_WELCOME_TEXT key.
 */
package th.co.velravo.rest.client.onboarding.views.upgradeaccount

import th.co.velravo.rest.client.feedback.secretary.MessageToSecretaryActivity

internal class UpgradeAccountCompanyNameAction(private val fragment: UpgradeAccountFragment) : () -> Unit {
    override fun invoke() {
        // requireContext throws if the fragment is not attached.
        val ctx = this.fragment.requireContext()
        val intent = MessageToSecretaryActivity.newIntent(ctx, this.fragment.account, "COMPANY_WELCOME_TEXT")
        this.fragment.startActivity(intent)
    }
}
