/*
 * Builds an AppointmentCalendarRequest from the create-config form and hands it to the adapter's
 * action listener when invoked with a valid-choice flag. Required fields come from the calendar,
 * the account and the name field. populateOptionalConfig then fills the fields for each enabled
 * switch, so the listener receives the finished payload along with the adapter's hours and the
 * duration-mode flag.
 */
package th.co.velravo.rest.client.onboarding.views.appointmentmaking.adapter

import th.co.velravo.rest.client.onboarding.views.appointmentmaking.util.AppointmentStartTime
import th.co.velravo.rest.model.appointment.AppointmentCalendarRequest

internal class AppointmentSaveAction(
    private val adapter: SubStep1AppointmentMakingAdapter,
    private val config: SubStep1AppointmentMakingViewHolder.CreateConfig,
) : (Boolean) -> Unit {
    override fun invoke(isChoiceValid: Boolean) {
        // Nothing is sent if the choice is invalid or the adapter has no calendar id; both exits
        // are silent.
        if (!isChoiceValid) return
        val calendarId = adapter.calendar?.id ?: return

        val payload = AppointmentCalendarRequest(
            calendarId = calendarId,
            phoneServiceId = adapter.account.phoneServiceId,
            name = config.configNameInputText.text.toString(),
            appointmentMinDuration = selectedMinimumNoticeMinute(),
            appointmentMaxDuration = selectedMinimumNoticeMaxMinute(),
        )
        // Mutates the payload in place, so it must run before the listener call below.
        populateOptionalConfig(payload)

        adapter.actionListener?.onClickSaveAppointment(
            request = payload,
            timeHour = adapter.timeHoursOfDay,
            isDurationMode = config.radioDuration.isChecked,
        )
    }

    private fun selectedMinimumNoticeMinute(): Int {
        // In duration mode both this minimum and the maximum below read the single duration
        // dropdown, so they come out equal; otherwise the two range dropdowns are used.
        val value = if (config.radioDuration.isChecked) {
            config.durationDropdown
        } else {
            config.timeRangeMinDropdown
        }
        return adapter.getMinuteFromText(value.text.toString())
    }

    private fun selectedMinimumNoticeMaxMinute(): Int {
        val value = if (config.radioDuration.isChecked) {
            config.durationDropdown
        } else {
            config.timeRangeMaxDropdown
        }
        return adapter.getMinuteFromText(value.text.toString())
    }

    private fun populateOptionalConfig(payload: AppointmentCalendarRequest) {
        if (config.switchEnableSelfBooking.isChecked) {
            payload.externalBookingUri = adapter.createConfigViewHolder?.bookingUrlInputText?.text.toString()
            payload.enabledExternalBooking = true
            // The URL counts as valid only while its input layout shows no error.
            payload.selfBookingUrlValid = config.bookingUrlInputLayout.error == null
        }

        if (config.switchPreparationTime.isChecked) {
            // A parsed value of 0 minutes is sent as null, so a zero selection leaves
            // preparationTime unset.
            payload.preparationTime = adapter.getMinuteFromText(config.preparationTimeDropdown.text.toString())
                .takeUnless { minutes -> minutes == 0 }
        }

        if (config.switchFollowUpTime.isChecked) {
            payload.followUpTime = adapter.getMinuteFromText(config.followUpTimeDropdown.text.toString())
                .takeUnless { minutes -> minutes == 0 }
        }

        if (config.switchAppointmentStartTime.isChecked) {
            payload.appointmentStartTime = AppointmentStartTime
                .fromStringToEnum(adapter.context, config.appointmentStartTimeDropdown.text.toString())
                .toString()
        }

        if (config.switchLocation.isChecked) {
            // The checkbox is inverted: ticking always-use-location sends locationFixed as false.
            payload.locationFixed = !config.checkBoxAlwaysUseLocation.isChecked
            // Empty text becomes null.
            payload.defaultLocation = config.locationInputLayout.text?.ifEmpty {
                null
            }?.toString()
        } else {
            // Unlike the other switches, turning location off clears both fields explicitly.
            payload.locationFixed = null
            payload.defaultLocation = null
        }

        if (config.switchAdditionalInformation.isChecked) {
            payload.infoToCaller = config.informationToCallerInputText.text.toString().ifEmpty { null }
            payload.infoToAgent = config.informationToSecretaryInputText.text.toString().ifEmpty { null }
        }
    }
}
