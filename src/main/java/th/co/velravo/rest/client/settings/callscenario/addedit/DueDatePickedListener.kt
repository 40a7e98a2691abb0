/*
 * Handles a picked due date, given in epoch milliseconds: it stores the date in the shared
 * reference, shows it as dd/MM/yyyy in the text view, then reruns the fragment's start-date check
 * and picker setup.
 */
package th.co.velravo.rest.client.settings.callscenario.addedit

import android.widget.TextView

import java.text.SimpleDateFormat
import java.util.Date

import kotlin.jvm.internal.Ref

import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

internal class DueDatePickedListener(
    private val date: Ref.ObjectRef<Date>,
    val textView: TextView,
    val fragment: CallScenarioAddEditFragment
) : (Long) -> Unit {
    override fun invoke(l: Long) {
        // Writing through the reference lets whoever holds the same reference read the picked date
        // afterwards.
        date.element = Date(l)
        val formattedDate = SimpleDateFormat("dd/MM/yyyy").format(date.element)
        val dtf = DateTimeFormat.forPattern("dd/MM/yyyy")

        textView.text = formattedDate
        fragment.checkStartDate()
        fragment.setDatePicker(
            fragment.binding.certainTimeView.dueDate,
            false,
            LocalDate.parse(fragment.binding.certainTimeView.dueDate.text.toString(), fragment.dtfDate)
                .toString(fragment.responseFormat)
        )
    }
}
