/*
 * Marks secretary-profile sub-modules as completed when their scores are full, then passes the
 * shared state on to the cloud calendar check. The boolean it is invoked with is not read. If no
 * OAM_SECRETARY_PROFILE module exists, apply is skipped, checkCloudCalendar is never called, and
 * the callback is not reached from here.
 */
package th.co.velravo.rest.client.onboarding.source

import th.co.velravo.rest.model.onboarding.OnboardingAssistant
import th.co.velravo.rest.model.useraccount.UserAccount

internal class SecretaryProFileCheckHandler(
    private val onboardingAssistant: OnboardingAssistant,
    private val modulesCompleted: MutableList<Int>,
    private val repository: OnboardingAssistantRepository,
    private val isRemote: Boolean,
    private val account: UserAccount,
    private val moduleIncomplete: MutableList<Int>,
    private val callback: (OnboardingAssistant, List<Int>, List<Int>) -> Unit
) : (@ParameterName(name = "isEnabled") Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        val secretaryProfile =
            onboardingAssistant.modules.find { it.name == "OAM_SECRETARY_PROFILE" }
        secretaryProfile?.apply {
            // Inside apply, modules refers to the secretary profile's own sub-modules. A greeting
            // with score 100 and status INCOMPLETE adds its id, while a score of 80 adds nothing.
            if (modules.find { it.name == "OAM_GREETING" }?.score == 100
            ) {
                if (modules.find { it.name == "OAM_GREETING" }?.status != "COMPLETED") {
                    modulesCompleted.add(modules.find { it.name == "OAM_GREETING" }!!.id)
                }
            }
            // The default instruction follows the same rule: it needs a full score of 100 and a
            // status other than COMPLETED.
            if (modules.find { it.name == "OAM_DEFAULT_INSTRUCTION" }?.score == 100) {
                if (modules.find { it.name == "OAM_DEFAULT_INSTRUCTION" }?.status != "COMPLETED") {
                    modulesCompleted.add(modules.find { it.name == "OAM_DEFAULT_INSTRUCTION" }!!.id)
                }
            }

            // This runs after both checks, so the calendar step sees any ids added above.
            repository.checkCloudCalendar(
                isRemote,
                account,
                onboardingAssistant,
                modulesCompleted,
                moduleIncomplete,
                callback
            )
        }
    }
}
