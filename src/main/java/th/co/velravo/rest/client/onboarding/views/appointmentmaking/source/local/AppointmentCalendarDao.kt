/*
 * Room data-access interface for the appointment_calendar table. It looks up one row by id, lists
 * the rows for a phoneServiceId while leaving out those whose status is 'INACCESSIBLE', inserts
 * rows, and deletes either one row or all rows.
 */
package th.co.velravo.rest.client.onboarding.views.appointmentmaking.source.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import th.co.velravo.rest.model.appointment.AppointmentCalendar

@Dao
interface AppointmentCalendarDao {

    @Query("SELECT * FROM appointment_calendar WHERE id = :id")
    fun getByAppointmentCalendar(id: Int): AppointmentCalendar?

    @Query("SELECT * FROM appointment_calendar WHERE phoneServiceId = :phoneServiceId AND status != 'INACCESSIBLE'")
    fun getByPhoneServiceId(phoneServiceId: Int): List<AppointmentCalendar>

    /**
     * A row that conflicts with an existing one replaces the stored row instead of making the
     * insert fail.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(appointmentCalendar: AppointmentCalendar)

    @Query("DELETE FROM appointment_calendar")
    fun deleteAll()

    @Query("DELETE FROM appointment_calendar WHERE id = :id")
    fun deleteById(id: Int)

}
