/*
 * Pairs the wizard's view and presenter. The presenter loads the onboarding assistant, updates
 * module statuses and reports the days left, each keyed by the user account. The view receives the
 * loaded data, status-update notices and messages.
 */
package th.co.velravo.rest.client.onboarding.views.setupwizard

import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView
import th.co.velravo.rest.model.onboarding.OnboardingAssistant
import th.co.velravo.rest.model.useraccount.UserAccount

interface OnboardingAssistantSetupWizardContract {
    interface View : BaseView<Presenter?> {

        fun onOnboardingAssistantDataLoaded(isUpdated: Boolean, onboardingAssistant: OnboardingAssistant)

        fun onModuleStatusUpdated()

        fun showMessage(message: String)
    }


     interface Presenter : BasePresenter {
          fun checkForSaveState(account: UserAccount)

          fun updateStatusModules(isFromListener: Boolean, userAccount: UserAccount, modulesCompleted: List<Int>?, moduleInComplete: List<Int>?)

          fun getOnboardingAssistant(isRemote: Boolean, userAccount: UserAccount)

          fun getRemoteOnboarding(account: UserAccount)

          /**
           * The day count arrives through the callback instead of a return value.
           */
          fun getDayLeft(account: UserAccount, callback: (Int) -> Unit)

          fun setOnboardingAssistantSetupWizardDidDisplay(userAccount: UserAccount)
    }
}
