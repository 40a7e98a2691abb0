/*
 * Builds an AppointmentCalendarRequest from the configuration form and hands it to the adapter's
 * action listener for saving. It acts only when invoked with true and the adapter holds a calendar
 * with an id. Each optional section is written from its own form fields only when its switch is
 * on. A switched-off section is sent as null, as false for self-booking, or as "ANY" for the start
 * time. Empty text and a zero-minute time are also sent as null.
 */
package th.co.velravo.rest.client.settings.appointmentmaking.newappointmentmaking.adapter

import th.co.velravo.rest.client.onboarding.views.appointmentmaking.util.AppointmentStartTime
import th.co.velravo.rest.client.settings.appointmentmaking.newappointmentmaking.adapter.NewAppointmentMakingViewHolder.CreateConfig
import th.co.velravo.rest.model.appointment.AppointmentCalendarRequest

class SaveAppointmentOnToggle(
  private val adapter: NewAppointmentMakingAdapter,
  private val viewHolder: CreateConfig
) : Function1<Boolean, Unit> {
  override fun invoke(checked: Boolean) {
    // A false value, or a calendar without an id, sends nothing.
    if (checked) {
        // The constructor takes the id, phone service, name and two minute values. In duration
        // mode both values are the duration, so "30" gives 30 and 30. Otherwise they come from the
        // range's min and max dropdowns.
        adapter.calendar?.id?.let { id ->
        val appointmentCalendarRequest = AppointmentCalendarRequest(
          id,
          adapter.account.phoneServiceId,
          viewHolder.configNameInputText.text.toString(),
          if (viewHolder.radioDuration.isChecked) adapter.getMinuteFromText(viewHolder.durationDropdown.text.toString()) else adapter.getMinuteFromText(
                viewHolder.timeRangeMinDropdown.text.toString()),
          if (viewHolder.radioDuration.isChecked) adapter.getMinuteFromText(viewHolder.durationDropdown.text.toString()) else adapter.getMinuteFromText(
                viewHolder.timeRangeMaxDropdown.text.toString())
        )
        if (viewHolder.switchEnableSelfBooking.isChecked) {
          appointmentCalendarRequest.externalBookingUri =
            viewHolder.bookingUrlInputText.text.toString()
          appointmentCalendarRequest.enabledExternalBooking = true
          // Validity is read from the booking URL layout's current error, as set by the text
          // watchers and URL check, so no error means valid.
          appointmentCalendarRequest.selfBookingUrlValid =
            viewHolder.bookingUrlInputLayout.error == null
        } else {
          appointmentCalendarRequest.enabledExternalBooking = false
          appointmentCalendarRequest.externalBookingUri = null
        }
        if (viewHolder.switchPreparationTime.isChecked) {
          val minute =
            adapter.getMinuteFromText(viewHolder.preparationTimeDropdown.text.toString())
          // A zero-minute choice is sent as null, just like a switched-off preparation time.
          appointmentCalendarRequest.preparationTime = if (minute == 0) null else minute
        } else
          appointmentCalendarRequest.preparationTime = null

        if (viewHolder.switchFollowUpTime.isChecked) {
          val minute =
            adapter.getMinuteFromText(viewHolder.followUpTimeDropdown.text.toString())
          appointmentCalendarRequest.followUpTime = if (minute == 0) null else minute
        } else
          appointmentCalendarRequest.followUpTime = null

        // The dropdown's display text is mapped to an AppointmentStartTime using the context, and
        // the value is sent as that value's string. When the switch is off, "ANY" is sent.
        if (viewHolder.switchAppointmentStartTime.isChecked) {
          appointmentCalendarRequest.appointmentStartTime =
            AppointmentStartTime.fromStringToEnum(
              adapter.context,
              viewHolder.appointmentStartTimeDropdown.text.toString()
            ).toString()
        } else
          appointmentCalendarRequest.appointmentStartTime = "ANY"

        if (viewHolder.switchLocation.isChecked) {
          // locationFixed is the opposite of the "always use location" checkbox, and an empty
          // location text is sent as null.
          appointmentCalendarRequest.locationFixed =
            !viewHolder.checkBoxAlwaysUseLocation.isChecked
          appointmentCalendarRequest.defaultLocation =
            viewHolder.locationInputLayout.text.let {
              if (it.isNullOrEmpty()) {
                null
              } else
              it
            }
        } else {
          appointmentCalendarRequest.locationFixed = null
          appointmentCalendarRequest.defaultLocation = null
        }
        // Empty information texts become null rather than empty strings.
        if (viewHolder.switchAdditionalInformation.isChecked) {
          viewHolder.informationToCallerInputText.text.toString().let {
            appointmentCalendarRequest.infoToCaller = if (it.isEmpty()) null else it
          }
          viewHolder.informationToSecretaryInputText.text.toString().let {
            appointmentCalendarRequest.infoToAgent = if (it.isEmpty()) null else it
          }
        } else {
          appointmentCalendarRequest.infoToCaller = null
          appointmentCalendarRequest.infoToAgent = null
        }
        // The adapter's timeHoursOfDay and the duration-mode flag travel with the request. When
        // there is no actionListener, the request is dropped.
        adapter.actionListener?.onClickSaveAppointment(
          appointmentCalendarRequest,
          adapter.timeHoursOfDay,
          viewHolder.radioDuration.isChecked
        )
      }
    }
  }

}
