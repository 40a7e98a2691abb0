/*
 * Decides two calendar modules from the user's calendar accounts and the loaded call-handling
 * calendar links. Each module id goes into the completed or incomplete list only when its stored
 * status differs from that decision. Both lists are the caller's own instances, changed in place
 * and then handed on to checkAddressBook.
 */
package th.co.velravo.rest.client.onboarding.source

import android.util.Log
import th.co.velravo.rest.client.calendar.CallHandlingCalendarUtil
import th.co.velravo.rest.client.calendar.setting.data.source.remote.ICalendarDataSource
import th.co.velravo.rest.model.calendar.CallHandlingCalendar
import th.co.velravo.rest.model.calendar.CalendarAccount
import th.co.velravo.rest.model.onboarding.OnboardingAssistant
import th.co.velravo.rest.model.onboarding.OnboardingModule
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * Runs after the call-handling calendars load. It sets two calendar modules, then continues the
 * chain with checkAddressBook. A failed load ends the chain early but still reports what was
 * collected so far, as checkCloudCalendar's own lookup does.
 */
class CheckCloudCalendarLoadCallback(
    private val calendars: List<CalendarAccount>,
    private val onboardingModule: OnboardingModule,
    private val modulesCompleted: MutableList<Int>,
    private val moduleInComplete: MutableList<Int>,
    private val repository: OnboardingAssistantRepository,
    private val isRemote: Boolean,
    private val account: UserAccount,
    private val onboardingAssistant: OnboardingAssistant,
    private val callback: (OnboardingAssistant, List<Int>, List<Int>) -> Unit
) : ICalendarDataSource.LoadDataListCallback<CallHandlingCalendar> {

    /**
     * The error text is ignored; no later checks run, and the callback receives the lists exactly
     * as they stand.
     */
    override fun onError(error: String?) {
        callback.invoke(onboardingAssistant, modulesCompleted, moduleInComplete)
    }

    override fun onDataListLoaded(result: List<CallHandlingCalendar>) {
        // Links with linkedStatus "INACTIVE" are dropped before matching, so they never count as
        // set up.
        val callHandlingCalendars =
            result.filter { it.linkedStatus != "INACTIVE" }

        val setUpCloudCalendars = CallHandlingCalendarUtil.convertToLocalCallHandlingCalendar(
            calendars,
            callHandlingCalendars
        )

        // The cloud-calendar decision looks only at the account list: one GOOGLE account marks
        // OAM_SHARE_CLOUD_CALENDAR completed even if every loaded link is INACTIVE.
        val isCloudCalendarsSetUp =
            calendars.any { it.type == "GOOGLE" || it.type == "O365" }
        // The call-handling decision instead needs a GOOGLE or O365 entry among the converted
        // calendars built from active links.
        val isCallingHandlingCalendarsSetUp =
            setUpCloudCalendars.any { it.type == "GOOGLE" || it.type == "O365" }

        if (isCloudCalendarsSetUp) {
            // Both module names must be present in onboardingModule.modules, since each id is read
            // with !!; a status that already matches the decision adds nothing.
            if (onboardingModule.modules.firstOrNull { it.name == "OAM_SHARE_CLOUD_CALENDAR" }?.status != "COMPLETED") {
                modulesCompleted.add(onboardingModule.modules.firstOrNull { it.name == "OAM_SHARE_CLOUD_CALENDAR" }!!.id)
            }
        } else {
            if (onboardingModule.modules.firstOrNull { it.name == "OAM_SHARE_CLOUD_CALENDAR" }?.status != "INCOMPLETE") {
                moduleInComplete.add(onboardingModule.modules.firstOrNull { it.name == "OAM_SHARE_CLOUD_CALENDAR" }!!.id)
            }
        }

        if (isCallingHandlingCalendarsSetUp) {
            if (onboardingModule.modules.firstOrNull { it.name == "OAM_SETUP_CALL_HANDLING_CALENDAR" }?.status != "COMPLETED") {
                modulesCompleted.add(onboardingModule.modules.firstOrNull { it.name == "OAM_SETUP_CALL_HANDLING_CALENDAR" }!!.id)
            }
        } else {
            if (onboardingModule.modules.firstOrNull { it.name == "OAM_SETUP_CALL_HANDLING_CALENDAR" }?.status != "INCOMPLETE") {
                moduleInComplete.add(onboardingModule.modules.firstOrNull { it.name == "OAM_SETUP_CALL_HANDLING_CALENDAR" }!!.id)
            }
        }

        Log.d("Check", "setup calendar $isCallingHandlingCalendarsSetUp")

        // The same list instances travel on, so ids added here reach the final callback.
        return repository.checkAddressBook(
            isRemote,
            account,
            onboardingAssistant,
            modulesCompleted,
            moduleInComplete,
            callback
        )
    }

}
