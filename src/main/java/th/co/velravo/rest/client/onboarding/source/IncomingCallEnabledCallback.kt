/*
 * Marks the "OAM_SETUP_INCOMING_CALL_PREVIEW" onboarding module as completed or incomplete, based
 * on the loaded incoming call setting, device permissions and the call forwarding numbers handed
 * over from the previous step. It then continues with the repository's appointment check. Every
 * path, including a load error, calls checkAppointment with the same shared lists, so the chain
 * always moves on and only the contents of the lists differ.
 */
package th.co.velravo.rest.client.onboarding.source

import android.os.Build
import android.provider.Settings

import th.co.velravo.rest.client.incomingcall.IncomingCallDataSource
import th.co.velravo.rest.client.incomingcall.data.model.IncomingCallSetting
import th.co.velravo.rest.client.settings.notification.reachability.ReachabilityUtils
import th.co.velravo.rest.model.callforwarding.CallForwardingNumber
import th.co.velravo.rest.model.onboarding.OnboardingAssistant
import th.co.velravo.rest.model.onboarding.OnboardingModule
import th.co.velravo.rest.model.useraccount.UserAccount

class IncomingCallEnabledCallback(
    private val callForwardingNumbers: List<CallForwardingNumber>,
    private val repository: OnboardingAssistantRepository,
    private val oam: OnboardingModule,
    private val modulesCompleted: MutableList<Int>,
    private val isRemote: Boolean,
    private val account: UserAccount,
    private val onboardingAssistant: OnboardingAssistant,
    private val moduleInComplete: MutableList<Int>,
    private val callback: (response: OnboardingAssistant, modulesCompleted: List<Int>, moduleInComplete: List<Int>) -> Unit
) : IncomingCallDataSource.GetDatCallBack<IncomingCallSetting?> {
    override fun onDataLoaded(result: IncomingCallSetting?) {
        // Keeps non-deleted numbers whose destination ReachabilityUtils treats as mobile; a
        // missing reachability or destination excludes the number.
        val mobileNumbers =
            callForwardingNumbers.filter { reachability -> !reachability.deleted }.filter { c ->
                c.reachability?.destination?.let { ReachabilityUtils.isMobile(it) } ?: false
            }
        // A null setting, or one with enabled set to false, falls to the else branch and marks the
        // module incomplete.
        if (result?.enabled == true) {
            // Settings.canDrawOverlays exists only from API 23 on; on older devices the overlay
            // counts as not allowed, so the module cannot complete there.
            val canDrawOverlay = if (Build.VERSION.SDK_INT >= 23) {
                Settings.canDrawOverlays(repository.context)
            } else {
                false
            }
            // Preview is set up when permissions are granted and a mobile number uses the incoming call preview
            val permissionGranted = repository.hasPermissions(
                repository.context, android.Manifest.permission.READ_PHONE_STATE
            ) && canDrawOverlay && mobileNumbers.any { it.useInPreviewIncomingCall }
            if (permissionGranted) {
                // As in the other steps, an id is added only when the stored status differs, and a
                // missing module makes the !! throw.
                if (oam.modules.firstOrNull { m -> m.name == "OAM_SETUP_INCOMING_CALL_PREVIEW" }?.status != "COMPLETED") {
                    modulesCompleted.add(oam.modules.firstOrNull { m -> m.name == "OAM_SETUP_INCOMING_CALL_PREVIEW" }!!.id)
                }
            } else if (oam.modules.firstOrNull { m -> m.name == "OAM_SETUP_INCOMING_CALL_PREVIEW" }?.status != "INCOMPLETE") {
                moduleInComplete.add(oam.modules.firstOrNull { m -> m.name == "OAM_SETUP_INCOMING_CALL_PREVIEW" }!!.id)
            }
            repository.checkAppointment(
                isRemote,
                account,
                onboardingAssistant,
                modulesCompleted,
                moduleInComplete,
                callback
            )
        } else {
            if (oam.modules.firstOrNull { m -> m.name == "OAM_SETUP_INCOMING_CALL_PREVIEW" }?.status != "INCOMPLETE") {
                moduleInComplete.add(oam.modules.firstOrNull { m -> m.name == "OAM_SETUP_INCOMING_CALL_PREVIEW" }!!.id)
            }
            repository.checkAppointment(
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
     * On error neither list changes for this module, and the chain still proceeds.
     */
    override fun onError(error: String?) {
        repository.checkAppointment(
            isRemote,
            account,
            onboardingAssistant,
            modulesCompleted,
            moduleInComplete,
            callback
        )
    }
}
