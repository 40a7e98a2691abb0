/*
 * Handles the result of saving module statuses for the presenter. On success, unless the save came
 * from a listener, the view gets the assistant flagged remote plus a status-updated notice; errors
 * always reach the view.
 */
package th.co.velravo.rest.client.onboarding.views.setupwizard

import th.co.velravo.rest.client.onboarding.source.OnboardingAssistantDataSource
import th.co.velravo.rest.model.onboarding.OnboardingAssistant

class UpdateStatusModulesCallback(private val isFromListener: Boolean,
                                  private val presenter: OnboardingAssistantSetupWizardPresenter)
    : OnboardingAssistantDataSource.GetDataCallBack<OnboardingAssistant> {

    override fun onDataLoaded(data: OnboardingAssistant) {
        if (!isFromListener) {
            presenter.view?.onOnboardingAssistantDataLoaded(
                    true,
                    data
            )
            presenter.view?.onModuleStatusUpdated()
        }
    }

    override fun onError(message: String) {
        presenter.view?.showMessage(message)
    }
}
