/*
 * Opens the message-to-secretary screen for the fragment's account with the literal
 * "COMPANY_WELCOME_TEXT"; requireContext throws if the fragment is detached.
 */
package th.co.velravo.rest.client.onboarding.views.aboutyourcompany

import th.co.velravo.rest.client.feedback.secretary.MessageToSecretaryActivity

internal class RequestChangeCompanyNameCallback(
    private val fragment: AboutYourCompanyFragment
) : () -> Unit {

    override fun invoke() {
        fragment.startActivity(
            MessageToSecretaryActivity.newIntent(
                fragment.requireContext(),
                fragment.account,
                "COMPANY_WELCOME_TEXT"))
    }

}
