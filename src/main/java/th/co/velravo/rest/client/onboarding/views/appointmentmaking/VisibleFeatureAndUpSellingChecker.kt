/*
 * Reads two feature flags and a usage limit for the fragment's account through context helpers. It
 * stores each value on the fragment, then passes the values to the callback.
 */
package th.co.velravo.rest.client.onboarding.views.appointmentmaking

import th.co.velravo.rest.client.utils.canShowFeature
import th.co.velravo.rest.client.utils.getMaxUsageForFeature

/**
 * Loads the calendar feature flags and usage limit into the fragment, then reports them.
 */
internal class VisibleFeatureAndUpSellingChecker(
    private val fragment: AppointmentMakingFragment,
    private val callBack: (Boolean, Boolean, Int) -> Unit,
) {
    /**
     * Must run while the fragment is attached, because each read calls requireContext. The three
     * reads run in order, and the callback runs last.
     */
    suspend operator fun invoke() {
        fragment.canShowCalendarFeature = fragment.requireContext().canShowFeature(
            fragment.account, false, "showCalendar"
        )
        fragment.canShowCalendarUpSelling = fragment.requireContext().canShowFeature(
            fragment.account,
            false,
            "showCalendarBookable",
        )
        fragment.maxUsageCalendar = fragment.requireContext().getMaxUsageForFeature(
            fragment.account, false, "showCalendar"
        )
        // A null usage limit is reported as 1, while the fragment field itself stays null.
        callBack(
            fragment.canShowCalendarFeature,
            fragment.canShowCalendarUpSelling,
            fragment.maxUsageCalendar ?: 1
        )
    }
}
