/*
 * Checks whether the loaded document notifications include an email channel and marks the
 * "OAM_GENERAL_NOTIFICATIONS" onboarding module as completed or incomplete accordingly. It then
 * hands the shared lists on to the repository's forwarding call check. Both outcomes and load
 * errors continue to checkForwardingCallToYou, so this step never ends the chain itself.
 */
package th.co.velravo.rest.client.onboarding.source

import android.util.Log

import th.co.velravo.rest.client.settings.notification.data.DocumentNotificationsDataSource
import th.co.velravo.rest.model.document.DocumentNotification
import th.co.velravo.rest.model.onboarding.OnboardingAssistant
import th.co.velravo.rest.model.onboarding.OnboardingModule
import th.co.velravo.rest.model.useraccount.UserAccount

class NotifyYouNotificationsCallback(
    private val module: OnboardingModule,
    private val modulesCompleted: MutableList<Int>,
    private val repository: OnboardingAssistantRepository,
    private val isRemote: Boolean,
    private val account: UserAccount,
    private val onboardingAssistant: OnboardingAssistant,
    private val moduleInComplete: MutableList<Int>,
    private val callback: (response: OnboardingAssistant, modulesCompleted: List<Int>, moduleInComplete: List<Int>) -> Unit
) : DocumentNotificationsDataSource.LoadDataListCallback<DocumentNotification> {
    override fun onDataListLoaded(result: List<DocumentNotification>) {
        // Keep only the notification channel types that count for general notifications
        val list = result.filter { "EMAIL,FAX,SMS,WEBHOOK,WHATSAPP".contains(it.reachability?.type ?: "", true) }.sortedBy { it.reachability?.name }
        for (l in list) {
            Log.d("Check","CallNote ${l.reachability?.type}")
        }
        // This test is exact and case-sensitive, so a type of "email" passes the filter but does
        // not complete the module.
        if (list.any { it.reachability?.type == "EMAIL" }) {
            // The id is added only when the stored status differs; if no module has this name, the
            // !! throws.
            if (module.modules.firstOrNull { m -> m.name == "OAM_GENERAL_NOTIFICATIONS" }?.status != "COMPLETED") {
                modulesCompleted.add(module.modules.firstOrNull { m -> m.name == "OAM_GENERAL_NOTIFICATIONS" }!!.id)
            }
            repository.checkForwardingCallToYou(
                isRemote,
                account,
                onboardingAssistant,
                modulesCompleted,
                moduleInComplete,
                callback
            )
        } else {
            if (module.modules.firstOrNull { m -> m.name == "OAM_GENERAL_NOTIFICATIONS" }?.status != "INCOMPLETE") {
                moduleInComplete.add(module.modules.firstOrNull { m -> m.name == "OAM_GENERAL_NOTIFICATIONS" }!!.id)
            }
            repository.checkForwardingCallToYou(
                isRemote,
                account,
                onboardingAssistant,
                modulesCompleted,
                moduleInComplete,
                callback
            )
        }
    }

    /**
     * The error is only logged: neither list gets this module's id before the chain moves on.
     */
    override fun onError(error: String?) {
        Log.d("Check", "Document notifications failed: $error")
        repository.checkForwardingCallToYou(
            isRemote,
            account,
            onboardingAssistant,
            modulesCompleted,
            moduleInComplete,
            callback
        )
    }
}
