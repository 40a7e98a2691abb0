/*
 * Boolean callback that ignores its result and does nothing.
 */
package th.co.velravo.rest.client.onboarding.views.forwardingcalltous

internal object NoOpBooleanCallback : (Boolean) -> Unit {

    override fun invoke(isSuccess: Boolean) {}
}
