/*
 * Defines the view–presenter pair for the onboarding summary screen: the presenter loads an
 * account's onboarding assistant, and the view shows it and toggles a loading shimmer.
 */
package th.co.velravo.rest.client.onboarding.views.summary

import th.co.velravo.rest.client.component.BasePresenter
import th.co.velravo.rest.client.component.BaseView
import th.co.velravo.rest.model.onboarding.OnboardingAssistant
import th.co.velravo.rest.model.useraccount.UserAccount

interface OnboardingAssistantSummaryContract {

    interface View : BaseView<Presenter?> {
        fun onOnboardingAssistantDataLoaded(onboardingAssistant: OnboardingAssistant)
        fun shimmerControl(isOn: Boolean)
    }

    interface Presenter : BasePresenter{
        /**
         * The summary fragment calls this with isRemote false and then true on its first resume,
         * and only with false afterwards.
         */
        fun getOnboardingAssistant(isRemote: Boolean, userAccount: UserAccount)
    }

}
