/*
 * Turns a yes/no address-book result into a change for the OAM_SHARE_ADDRESS_BOOK module. It then
 * passes the same two id lists and the final callback to repository.checkNotifyYou, so the
 * onboarding check chain continues.
 */
package th.co.velravo.rest.client.onboarding.source

import android.util.Log
import th.co.velravo.rest.model.onboarding.OnboardingAssistant
import th.co.velravo.rest.model.onboarding.OnboardingModule
import th.co.velravo.rest.model.useraccount.UserAccount

internal class CheckAddressBookCallback(
    private val onboardingModule: OnboardingModule,
    private val modulesCompleted: MutableList<Int>,
    private val moduleInComplete: MutableList<Int>,
    private val repository: OnboardingAssistantRepository,
    private val isRemote: Boolean,
    private val account: UserAccount,
    private val onboardingAssistant: OnboardingAssistant,
    private val callback: (OnboardingAssistant, List<Int>, List<Int>) -> Unit
) : (Boolean) -> Unit {

    override fun invoke(is_address_book: Boolean) {

        // An id is queued only when the stored status differs from the result: true with status
        // "COMPLETED" adds nothing, while true with "INCOMPLETE" adds the id to modulesCompleted.
        if (is_address_book) {
            Log.d("Check", "Address true")
            if (onboardingModule.modules.firstOrNull { it.name == "OAM_SHARE_ADDRESS_BOOK" }?.status != "COMPLETED") {
                // The module must be present in onboardingModule.modules, since its id is read
                // with !!.
                modulesCompleted.add(onboardingModule.modules.firstOrNull { it.name == "OAM_SHARE_ADDRESS_BOOK" }!!.id)
            }
        } else {
            Log.d("Check", "Address false")
            if (onboardingModule.modules.firstOrNull { it.name == "OAM_SHARE_ADDRESS_BOOK" }?.status != "INCOMPLETE") {
                moduleInComplete.add(onboardingModule.modules.firstOrNull { it.name == "OAM_SHARE_ADDRESS_BOOK" }!!.id)
            }
        }

        return repository.checkNotifyYou(
            isRemote,
            account,
            onboardingAssistant,
            modulesCompleted,
            moduleInComplete,
            callback
        )

    }

}
