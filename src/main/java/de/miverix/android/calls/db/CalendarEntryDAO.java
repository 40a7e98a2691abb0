package de.miverix.android.calls.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import de.miverix.android.calls.model.Appointment;
import de.miverix.android.common.db.DatabaseConnectionManager;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stores the appointments of a callnote in tblCalendarEntry. One callnote id can hold any number
 * of rows.
 */
public class CalendarEntryDAO {

    protected DatabaseConnectionManager connectionManager;

    private SQLiteDatabase db;

    /**
     * Must run before any other method. Until it does, db is null and every call throws.
     */
    protected void initialize() {
        db = connectionManager.getWriteableDatabase();
    }

    /**
     * Create calendar entry as part of a callnote
     *
     * @param calendarEntry the calendar entry to be stored
     * @param callnoteId    the callnoteId to which this calendar entry belongs
     * @return the row id of the inserted appointment
     */
    public long create(Appointment calendarEntry, String callnoteId) {
        ContentValues values = new ContentValues();
        values.put(CalendarEntryTable.TITLE, calendarEntry.getTitle());
        values.put(CalendarEntryTable.START_TIME, calendarEntry.getStartTime());
        values.put(CalendarEntryTable.END_TIME, calendarEntry.getEndTime());
        values.put(CalendarEntryTable.LOCATION, calendarEntry.getLocation());
        values.put(CalendarEntryTable.NOTICE, calendarEntry.getNotice());
        // getStatus() must not be null. Its enum name is what gets stored, and it is read back
        // through AppointmentStatus.valueOf.
        values.put(CalendarEntryTable.STATUS, calendarEntry.getStatus().name());
        values.put(CalendarEntryTable.CALLNOTE_ID, callnoteId);
        // SQLiteDatabase.insert returns -1 on failure instead of throwing.
        return db.insert(CalendarEntryTable.TABLE_NAME, null, values);
    }

    /**
     * Delete all entries for the provided callnote id
     *
     * @param callnoteId the callnote id for which all calendar entries should be deleted
     */
    public void deleteAll(String callnoteId) {
        // String.valueOf turns a null id into the text "null", so only rows stored with that text
        // are removed.
        db.delete(CalendarEntryTable.TABLE_NAME, CalendarEntryTable.CALLNOTE_ID + " =? ", new String[]{String.valueOf(callnoteId)});
    }

    /**
     * Retrieve all calendar entries for the provided callnote id
     *
     * @param callnoteId the callnote id
     * @return List with all calendar entries; empty list if none are found
     */
    public List<Appointment> getAllForCallNoteId(String callnoteId) {
        List<Appointment> entries = new ArrayList<Appointment>();
        Cursor c = db.query(CalendarEntryTable.TABLE_NAME,
                new String[]{CalendarEntryTable.TITLE, CalendarEntryTable.START_TIME, CalendarEntryTable.END_TIME,
                        CalendarEntryTable.LOCATION, CalendarEntryTable.NOTICE, CalendarEntryTable.STATUS,
                        CalendarEntryTable.CALLNOTE_ID},
                CalendarEntryTable.CALLNOTE_ID + " = ?", new String[]{String.valueOf(callnoteId)}, null, null, null);

        try {

            // An id with no rows returns the empty list. The finally block still closes the
            // cursor.
            if (!c.moveToFirst())
                return entries;

            do {
                // A row that cannot be mapped is skipped so the other rows still load. An example
                // is a status text that is no AppointmentStatus name.
                try {
                    Appointment calendarEntry = buildCalendarEntryFromCursor(c);
                    if (null != calendarEntry) {
                        entries.add(calendarEntry);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Inside a do-while, continue jumps to the moveToNext condition, so the loop
                    // still advances.
                    continue;
                }
            } while (c.moveToNext());

        } finally {
            c.close();
        }
        return entries;
    }

    /**
     * Instantiate and return a {@link Appointment} from the values given by the cursor,
     * read in the column order of the query.
     *
     * @return an {@link Appointment} instance
     */
    private Appointment buildCalendarEntryFromCursor(Cursor c)
            throws ParseException {
        Appointment cal = null;
        if (c != null) {
            cal = new Appointment();
            // Indices follow the projection in getAllForCallNoteId, from 0 for title to 5 for
            // status. Column 6, the callnote id, is not read. Change both together.
            cal.setTitle(c.getString(0));
            cal.setStartTime(c.getString(1));
            cal.setEndTime(c.getString(2));
            cal.setLocation(c.getString(3));
            cal.setNotice(c.getString(4));
            cal.setStatus(Appointment.AppointmentStatus.valueOf(c.getString(5)));
        }
        return cal;
    }


}
