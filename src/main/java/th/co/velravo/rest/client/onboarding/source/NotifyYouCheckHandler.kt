/*
 * Records the push-notification module's state from a boolean check, then fetches call-note
 * document notifications as the next step of the onboarding chain. The two mutable id lists are
 * shared with the caller and with later handlers, so ids added here build up into the final
 * completed and incomplete sets. The results continue in NotifyYouNotificationsCallback, which
 * receives the same state and the final callback.
 */
package th.co.velravo.rest.client.onboarding.source

import android.util.Log
import th.co.velravo.rest.model.document.DocumentNotificationType
import th.co.velravo.rest.model.onboarding.OnboardingAssistant
import th.co.velravo.rest.model.onboarding.OnboardingModule
import th.co.velravo.rest.model.useraccount.UserAccount

internal class NotifyYouCheckHandler(
    private val onboardingModule: OnboardingModule,
    private val modulesCompleted: MutableList<Int>,
    private val moduleIncomplete: MutableList<Int>,
    private val repository: OnboardingAssistantRepository,
    private val onboardingAssistant: OnboardingAssistant,
    private val account: UserAccount,
    private val isRemote: Boolean,
    private val callback: (OnboardingAssistant, List<Int>, List<Int>) -> Unit
) : (@ParameterName(name = "isEnabled") Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        if (p1) {
            // When the check is enabled, the module's id is queued as completed only if its
            // current status is not already COMPLETED.
            if (onboardingModule.modules.find { it.name == "OAM_PUSH_NOTIFICATIONS" }?.status != "COMPLETED") {
                modulesCompleted.add(onboardingModule.modules.find { it.name == "OAM_PUSH_NOTIFICATIONS" }!!.id)
            }
            Log.d("Check", "Noti true")
        } else {
            // When the check is disabled, the id goes to the incomplete list unless the status is
            // already INCOMPLETE.
            if (onboardingModule.modules.find { it.name == "OAM_PUSH_NOTIFICATIONS" }?.status != "INCOMPLETE") {
                moduleIncomplete.add(onboardingModule.modules.find { it.name == "OAM_PUSH_NOTIFICATIONS" }!!.id)
            }
        }
        // The value is true unless the previous assistant's score equals the current one. For
        // example, an old score of 40 and a new score of 60 give true.
        val forceRefresh =
            !(repository.oldOnboardingAssistant?.score == onboardingAssistant.score)

        repository.documentNotificationsRepository.getDocumentNotifications(
            account.userAccountId,
            account.phoneServiceId,
            DocumentNotificationType.CALLNOTES,
            forceRefresh,
            NotifyYouNotificationsCallback(
                onboardingModule,
                modulesCompleted,
                repository,
                isRemote,
                account,
                onboardingAssistant,
                moduleIncomplete,
                callback
            )
        )
    }
}
