/*
 * Callback for the onboarding status update. It shows any error message through the presenter's
 * view and ignores the returned assistant on success.
 */
package th.co.velravo.rest.client.settings.invoicedata

import th.co.velravo.rest.client.onboarding.source.OnboardingAssistantDataSource
import th.co.velravo.rest.model.onboarding.OnboardingAssistant

internal class StatusUpdateCallback(private val presenter: InvoiceDataPresenter) :
    OnboardingAssistantDataSource.GetDataCallBack<OnboardingAssistant> {
    override fun onError(string: String) {
        presenter.view?.showMessage(string)
    }

    override fun onDataLoaded(value: OnboardingAssistant) {
    }
}
