/*
 * Runs when a LocalPreference value is delivered. It stamps a fixed priority onto each known
 * module of one onboarding assistant and saves the assistant to the local data source.
 * StatusModulesSavedCallback then hands the saved copy to the caller's GetDataCallBack.
 */
package th.co.velravo.rest.client.onboarding.source

import th.co.velravo.rest.client.preferences.data.LocalPreference
import th.co.velravo.rest.model.onboarding.OnboardingAssistant
import th.co.velravo.rest.model.useraccount.UserAccount

internal class PriorityUpdateCallback(private val onboardingAssistant: OnboardingAssistant,
                                      private val repository: OnboardingAssistantRepository,
                                      private val account: UserAccount,
                                      private val callback: OnboardingAssistantDataSource.GetDataCallBack<OnboardingAssistant>)
    : (LocalPreference) -> Unit{

    override fun invoke(localPreference: LocalPreference) {
        // Assign a fixed display order to the known onboarding modules, then persist it
        onboardingAssistant.modules.find { m -> m.name == "OAM_FREE_TRIAL_TO_LIVE"}?.priority = 0
        onboardingAssistant.modules.find { m -> m.name == "OAM_SECRETARY_PROFILE"}?.priority = 1
        onboardingAssistant.modules.find { m -> m.name == "OAM_WELCOME_ON_BOARD"}?.priority = 2
        onboardingAssistant.modules.find { m -> m.name == "OAM_FORWARDING_CALLS_TO_US"}?.priority = 3
        onboardingAssistant.modules.find { m -> m.name == "OAM_APPOINTMENT_MAKING_CALENDAR"}?.priority = 4
        onboardingAssistant.modules.find { m -> m.name == "OAM_CALL_HANDLING_CALENDAR"}?.priority = 5
        onboardingAssistant.modules.find { m -> m.name == "OAM_ABOUT_YOUR_COMPANY"}?.priority = 6
        onboardingAssistant.modules.find { m -> m.name == "OAM_ADDRESS_BOOK"}?.priority = 7
        onboardingAssistant.modules.find { m -> m.name == "OAM_HOW_TO_NOTIFY_YOU"}?.priority = 8
        onboardingAssistant.modules.find { m -> m.name == "OAM_FORWARDING_CALLS_TO_YOU"}?.priority = 9
        onboardingAssistant.modules.find { m -> m.name == "OAM_INCOMING_CALL_PREVIEW"}?.priority = 10
        // The save comes after all eleven assignments, so the stored copy holds the whole order,
        // for example OAM_ADDRESS_BOOK at 7.
        repository.onBoardingLocalDataSource.saveOnBoarding(account.userAccountId, onboardingAssistant, StatusModulesSavedCallback(callback))
    }
}
