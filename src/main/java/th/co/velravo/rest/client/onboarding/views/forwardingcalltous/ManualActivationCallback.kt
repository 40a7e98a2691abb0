/*
 * Callback for the result of a manual forwarding activation.
 */
package th.co.velravo.rest.client.onboarding.views.forwardingcalltous

import th.co.velravo.rest.client.onboarding.utils.SecretaryProgressDialogFragment

internal class ManualActivationCallback(
    private val fragment: ForwardingCallToUsFragment,
    private val target: String
) : (Boolean) -> Unit {

    override fun invoke(isSuccess: Boolean) {
        // The progress dialog is closed before the result is handled. The safe call skips this
        // step when no dialog is set.
        fragment.secretaryProgressDialog?.dismiss()
        fragment.determineForwardingResult(isSuccess, "mode_manual", target)
    }
}
