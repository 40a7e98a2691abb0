/*
 * Holds a date and time range picker's values, defaulting to today with the due time one hour
 * after now.
 */
package th.co.velravo.rest.client.settings.callscenario.viewmodels

import androidx.lifecycle.ViewModel

import org.joda.time.LocalDate
import org.joda.time.LocalTime

class DateTimeViewModel : ViewModel() {
    var startDate: LocalDate = LocalDate.now()
    var dueDate: LocalDate = LocalDate.now()
    var startTime: LocalTime = LocalTime.now()
    var dueTime: LocalTime = LocalTime.now().plusHours(1)

}
