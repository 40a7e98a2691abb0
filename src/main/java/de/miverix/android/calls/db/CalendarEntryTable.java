/*
 * Describes the calendar entry table for the shared Table helper: the column names the DAO writes
 * and queries, the column list handed to createTable, and an upgrade hook that changes nothing
 * between versions.
 */
package de.miverix.android.calls.db;

import android.database.sqlite.SQLiteDatabase;

import de.miverix.android.common.db.Column;
import de.miverix.android.common.db.Table;

public class CalendarEntryTable extends Table {

    public static final String TABLE_NAME = "tblCalendarEntry";

    public static final String TITLE = "cTitle";

    public static final String START_TIME = "cStartTime";

    public static final String END_TIME = "cEndTime";

    public static final String LOCATION = "cLocation";

    public static final String NOTICE = "cNotice";

    public static final String STATUS = "cStatus";

    /**
     * The DAO both filters and deletes by this column, so one callnote can own several entry rows.
     */
    public static final String CALLNOTE_ID = "cIdentifier";

    /**
     * Sets the column order passed to createTable; the DAO reads by its own query projection, not
     * by this array.
     */
    public static Column[] COLUMNS = {new Column(TITLE), new Column(START_TIME),
            new Column(END_TIME), new Column(LOCATION), new Column(NOTICE), new Column(STATUS), new Column(CALLNOTE_ID)};

    @Override
    public void createTable(SQLiteDatabase db) {
        createTable(db, TABLE_NAME, COLUMNS);
    }

    @Override
    public void updateTable(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

}
