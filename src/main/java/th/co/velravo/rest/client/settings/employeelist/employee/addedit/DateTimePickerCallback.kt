/*
 * Applies the outcome of a start/end time dialog to one AgendaEntry and to the fragment's date
 * fields. The entry's dates are always stored before any text is shown. Dialog errors become
 * toasts, and switching tabs in the dialog closes the soft keyboard if it is open.
 */
package th.co.velravo.rest.client.settings.employeelist.employee.addedit

import com.google.android.material.textfield.TextInputEditText

import de.miverix.android.callinstruction.model.AgendaEntry
import de.miverix.android.common.ext.toast
import de.miverix.android.common.utils.KeyboardUtil

import org.joda.time.DateTime

internal class DateTimePickerCallback(
    private val isStartTime: Boolean,
    private val entry: AgendaEntry,
    private val input: TextInputEditText,
    private val fragment: AddEditEmployeeContactFragment
) : ValidTimeDialog.ExcusePhraseListener {
    override fun onPositive(startDateTime: DateTime, endDateTime: DateTime) {
        // Only a start-time pick clears isStartNow; an end-time pick leaves it as it was, though
        // both dates are still written to the entry.
        if (isStartTime) {
            entry.isStartNow = false
        }
        entry.startDate = startDateTime
        entry.endDate = endDateTime

        if (isStartTime) {
            input.setText(startDateTime.toString(AddEditEmployeeContactFragment.DATE_TIME_FORMAT_READABLE))

            // The valid-until field is refreshed only when it already holds text, so an end date
            // the user left blank stays blank after a start pick.
            if (!fragment.binding.descValidUntilInput.text.isNullOrBlank()) {
                fragment.binding.descValidUntilInput.setText(endDateTime.toString(AddEditEmployeeContactFragment.DATE_TIME_FORMAT_READABLE))
            }
        } else {
            input.setText(endDateTime.toString(AddEditEmployeeContactFragment.DATE_TIME_FORMAT_READABLE))
        }
    }

    override fun onError(messageId: Int) {
        // The message is dropped when the fragment has no activity, i.e. when it is not attached.
        fragment.activity?.let { activity ->
            activity.toast(fragment.getText(messageId))
        }
    }

    override fun onTabSelected(position: Int) {
        fragment.activity?.let { activity ->
            if (KeyboardUtil.isSoftInputVisible(activity)) {
                KeyboardUtil.toggleSoftInput(activity)
            }
        }
    }

}
