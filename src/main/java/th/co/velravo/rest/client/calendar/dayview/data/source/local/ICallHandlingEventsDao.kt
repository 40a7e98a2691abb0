/*
 * Room data-access interface for the callhandling_events table that saves, updates, deletes and
 * reads call-handling events, mostly scoped by phoneServiceId and sometimes by a time window. The
 * time bounds are plain strings compared in SQL, so a window selects the right rows only when the
 * stored startDateTime and endDateTime values sort as text in time order.
 */
package th.co.velravo.rest.client.calendar.dayview.data.source.local

import androidx.room.OnConflictStrategy
import androidx.room.Delete
import androidx.room.Update
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Dao
import th.co.velravo.rest.model.calendar.CallHandlingCalendarEvent

@Dao
interface ICallHandlingEventsDao {
    /**
     * If a row with the same primary key already exists, it is overwritten, so saving the same
     * batch twice keeps one copy of each event.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveCallHandlingEvents(events: List<CallHandlingCalendarEvent>)
    @Update
    fun updateCallHandlingEvent(event: CallHandlingCalendarEvent)
    @Update
    fun updateCallHandlingEvents(events: List<CallHandlingCalendarEvent>)
    @Delete
    fun deleteCallHandlingEvent(event: CallHandlingCalendarEvent)
    /**
     * The range is half-open and checks startDateTime only. An event starting exactly at from is
     * removed and one starting at to is kept. One that starts before from is also kept, even if it
     * runs into the range.
     */
    @Query("DELETE FROM callhandling_events WHERE phoneServiceId = :phoneServiceId AND startDateTime >= :from AND startDateTime < :to")
    fun deleteCallHandlingEvent( phoneServiceId: Int, from: String, to: String)
    @Query("DELETE FROM callhandling_events WHERE phoneServiceId = :phoneServiceId")
    fun deleteCallHandlingEvents(phoneServiceId: Int)
    @Query("DELETE FROM callhandling_events WHERE id = :eventId")
    fun deleteCallHandlingEvent(eventId: String?)
    @Query("DELETE FROM callhandling_events WHERE phoneServiceId = :phoneServiceId AND callHandlingCalendarId = :callHandlingCalendarId AND startDateTime >= :from AND startDateTime < :to")
    fun deleteCallHandlingEvent(phoneServiceId: Int, callHandlingCalendarId : Int, from: String, to: String)
    @Query("SELECT * FROM callhandling_events WHERE id = :eventId")
    fun getCallHandlingEvent(eventId: String?): CallHandlingCalendarEvent
    @Query("SELECT * FROM callhandling_events WHERE phoneServiceId = :phoneServiceId AND id = :eventId")
    fun getCallHandlingEvent(phoneServiceId: Int, eventId: String): CallHandlingCalendarEvent
    @Query("SELECT * FROM callhandling_events WHERE phoneServiceId = :phoneServiceId ORDER BY startDateTime")
    fun getCallHandlingEvents(phoneServiceId: Int): List<CallHandlingCalendarEvent>
    /**
     * This is an overlap test, not a containment test. An event from 09:00 to 11:00 is returned
     * for the window 10:00 to 12:00 because it starts before to and ends after from. Events that
     * only touch an edge of the window are excluded.
     */
    @Query("SELECT * FROM callhandling_events WHERE phoneServiceId = :phoneServiceId AND startDateTime < :to AND endDateTime > :from ORDER BY startDateTime")
    fun getCallHandlingEvents(phoneServiceId: Int, from: String, to: String): List<CallHandlingCalendarEvent>
    /**
     * IFNULL turns the NULL that MAX gives over zero rows into 0, so a service with no events
     * reports 0.
     */
    @Query("SELECT IFNULL(MAX(priority), 0) FROM callhandling_events WHERE phoneServiceId = :phoneServiceId")
    fun getMaxEventPriority(phoneServiceId: Int): Int
}
