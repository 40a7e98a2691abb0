/*
 * Sets fixed priorities on onboarding modules, matching them by name, then saves the assistant
 * locally and reports the saved result through the given GetDataCallBack. The preference value it
 * is invoked with is never read; the call only triggers the update. The priorities are written
 * into the shared OnboardingAssistant in place, so the caller's object changes as well.
 */
package th.co.velravo.rest.client.onboarding.source

import th.co.velravo.rest.client.preferences.data.LocalPreference
import th.co.velravo.rest.model.onboarding.OnboardingAssistant
import th.co.velravo.rest.model.useraccount.UserAccount

internal class OnboardingPriorityUpdater(
    private val onboardingAssistant: OnboardingAssistant,
    private val repository: OnboardingAssistantRepository,
    private val userAccount: UserAccount,
    private val callback: OnboardingAssistantDataSource.GetDataCallBack<OnboardingAssistant>
) : (@ParameterName(name = "value") LocalPreference) -> Unit {
    override fun invoke(p1: LocalPreference) {
        // Give each known module a fixed display order before saving
        onboardingAssistant.modules.find { it.name == "OAM_FREE_TRIAL_TO_LIVE" }?.priority =
            0
        // A name that is not present in modules is skipped by the safe call, and modules not
        // listed here keep their existing priority. For example, OAM_ADDRESS_BOOK ends at 7
        // whenever it is present.
        onboardingAssistant.modules.find { it.name == "OAM_SECRETARY_PROFILE" }?.priority =
            1
        onboardingAssistant.modules.find { it.name == "OAM_WELCOME_ON_BOARD" }?.priority =
            2
        onboardingAssistant.modules.find { it.name == "OAM_FORWARDING_CALLS_TO_US" }?.priority =
            3
        onboardingAssistant.modules.find { it.name == "OAM_APPOINTMENT_MAKING_CALENDAR" }?.priority =
            4
        onboardingAssistant.modules.find { it.name == "OAM_CALL_HANDLING_CALENDAR" }?.priority =
            5
        onboardingAssistant.modules.find { it.name == "OAM_ABOUT_YOUR_COMPANY" }?.priority =
            6
        onboardingAssistant.modules.find { it.name == "OAM_ADDRESS_BOOK" }?.priority =
            7
        onboardingAssistant.modules.find { it.name == "OAM_HOW_TO_NOTIFY_YOU" }?.priority =
            8
        onboardingAssistant.modules.find { it.name == "OAM_FORWARDING_CALLS_TO_YOU" }?.priority =
            9
        onboardingAssistant.modules.find { it.name == "OAM_INCOMING_CALL_PREVIEW" }?.priority =
            10


        // The save happens after all the priorities are set, so the stored copy holds the new
        // order. A null save result means onDataLoaded is not called.
        repository.onBoardingLocalDataSource.saveOnBoarding(
            userAccount.userAccountId,
            onboardingAssistant,
            OnboardingAssistantSaveCallback(
                callback
            )
        )
    }
}
