/*
 * Handles a picked start date, given as epoch milliseconds: it stores the date in the fragment's
 * view model, shows it in the text view, then reruns the fragment's start-date check and picker
 * setup.
 */
package th.co.velravo.rest.client.settings.callscenario.addedit

import android.widget.TextView

import java.text.SimpleDateFormat
import java.util.Date

import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

internal class DatePickedListener(val fragment: CallScenarioAddEditFragment, val textView: TextView) : (Long) -> Unit {
    override fun invoke(l: Long) {
        var date = Date(l)
        val formattedDate = SimpleDateFormat("dd/MM/yyyy").format(date)
        val dtf = DateTimeFormat.forPattern("dd/MM/yyyy")

        // Formatting and then parsing with the same dd/MM/yyyy pattern drops the time of day, so
        // only the calendar date is stored.
        fragment.dateTimeViewModel.startDate = LocalDate.parse(formattedDate, dtf)
        textView.text = formattedDate
        fragment.checkStartDate()
        fragment.setDatePicker(
            fragment.binding.certainTimeView.startDate,
            true,
            LocalDate.parse(fragment.binding.certainTimeView.startDate.text.toString(), fragment.dtfDate)
                .toString(fragment.responseFormat)
        )
    }
}
