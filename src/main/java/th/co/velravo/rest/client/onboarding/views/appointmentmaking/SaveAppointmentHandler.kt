/*
 * After a calendar is saved, makes it the sub-adapter's only calendar and moves onboarding
 * forward.
 */
package th.co.velravo.rest.client.onboarding.views.appointmentmaking

import th.co.velravo.rest.model.appointment.AppointmentCalendar

internal class SaveAppointmentHandler(private val fragment: AppointmentMakingFragment) :
    (AppointmentCalendar) -> Unit {
    override fun invoke(it: AppointmentCalendar) {
        fragment.subAdapter?.appointmentCalendars = mutableListOf(it)
        // Finds the calendar setup module by its name. When it is missing, neither the animation
        // nor nextStep runs.
        val onboard = fragment.onboardingModule.modules.firstOrNull { m ->
            m.name == "OAM_SETUP_APPOINTMENT_MAKING_CALENDAR"
        }
        // Show the completion animation only if the calendar step is not finished yet
        if (null != onboard && onboard.score != 100) {
            fragment.showCompleteBg {
                fragment.listener.nextStep(onboard.id, true, false, true)
            }
        }
        // Runs on every save, whether the module was found or not.
        fragment.subProceedNextStep(1)
    }
}
