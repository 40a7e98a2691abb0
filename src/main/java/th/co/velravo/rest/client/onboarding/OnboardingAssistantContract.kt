package th.co.velravo.rest.client.onboarding

import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * OnboardingAssistantContract is responsible for the connection between presenters and views
 * (presenters do all the processing within MVP design pattern)
 *
 */

interface OnboardingAssistantContract {
    /**
     * The view only carries its presenter through BaseView.
     */
    interface View : BaseView<Presenter?>
    interface Presenter : BasePresenter {
        /**
         * Both calls act on one given account.
         */
        fun getOnboardingAssistant(isRemote: Boolean, userAccount: UserAccount)
        fun setOnboardingAssistantSetupWizardDidDisplay(userAccount: UserAccount)
    }
}
