/*
 * Maps Room queries onto three tables: calendar_accounts filtered by userAccountId, calendars
 * filtered by calendarAccountId, and callhandling_calendars filtered by phoneServiceId. Every
 * method is blocking and non-suspending, so Room runs it on the calling thread. Callers must
 * therefore stay off the main thread unless the database allows main-thread queries. Lists are
 * written with insert-or-replace, updated or deleted by primary key, or removed in bulk through
 * the filtering column.
 */
package th.co.velravo.rest.client.calendar.setting.data.source.local

import androidx.room.OnConflictStrategy
import androidx.room.Delete
import androidx.room.Update
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Dao
import th.co.velravo.rest.model.calendar.Calendar
import th.co.velravo.rest.model.calendar.CalendarAccount
import th.co.velravo.rest.model.calendar.CallHandlingCalendar

@Dao
interface ICalendarsDao {

  @Query("SELECT * FROM calendar_accounts WHERE userAccountId = :userAccountId")
  fun getCalendarAccounts(userAccountId: Int): List<CalendarAccount>

  @Query("DELETE FROM calendar_accounts WHERE userAccountId = :userAccountId")
  fun deleteCalendarAccounts(userAccountId: Int)

  @Query("SELECT * FROM calendars WHERE calendarAccountId = :calendarAccountId")
  fun getCalendars(calendarAccountId: Int): List<Calendar>

  @Query("DELETE FROM calendars WHERE calendarAccountId = :calendarAccountId")
  fun deleteCalendars(calendarAccountId: Int)

  /**
   * REPLACE means an account whose primary key already exists is deleted and reinserted rather
   * than rejected.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  fun saveCalendarAccounts(calendarAccount: List<CalendarAccount>)

  @Delete
  fun deleteCalendarAccounts(calendarAccount: List<CalendarAccount>)

  /**
   * Matches rows by primary key only; entities with no stored row are skipped, not inserted.
   */
  @Update
  fun updateCalendarAccounts(calendarAccount: List<CalendarAccount>)

  @Delete
  fun deleteCalendars(calendarAccount: List<Calendar>)

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  fun saveCalendars(calendars: List<Calendar>)

  @Update
  fun updateCalendars(calendars: List<Calendar>)

  @Query("DELETE FROM calendar_accounts WHERE id = :calendarAccountId")
  fun deleteCalendarAccount(calendarAccountId: Int)

  @Query("SELECT * FROM calendars WHERE id = :calendarId")
  fun getCalendar(calendarId: Int): Calendar

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  fun saveCallHandlingCalendars(callHandlingCalendars: List<CallHandlingCalendar>)

  @Query("DELETE FROM callhandling_calendars WHERE id = :callHandlingCalendarId")
  fun deleteCallHandlingCalendar(callHandlingCalendarId: Int)

  @Query("DELETE FROM callhandling_calendars WHERE phoneServiceId = :phoneServiceId")
  fun deleteCallHandlingCalendars(phoneServiceId: Int)

  @Delete
  fun deleteCallHandlingCalendars(callHandlingCalendars: List<CallHandlingCalendar>)

  @Update
  fun updateCallHandlingCalendars(callHandlingCalendars: List<CallHandlingCalendar>)

  @Query("SELECT * FROM callhandling_calendars WHERE id = :callHandlingCalendarId")
  fun getCallHandlingCalendar(callHandlingCalendarId: Int): CallHandlingCalendar

  /**
   * Sorts by ascending priority, so stored priorities 3, 1, 2 come back in the order 1, 2, 3.
   */
  @Query("SELECT * FROM callhandling_calendars WHERE phoneServiceId = :phoneServiceId ORDER BY priority")
  fun getCallHandlingCalendars(phoneServiceId: Int): List<CallHandlingCalendar>

}
