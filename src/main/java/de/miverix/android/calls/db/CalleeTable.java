/*
 * Describes the callee table for the shared Table helper: column names used by the callee DAO, the
 * list passed to createTable, and an upgrade hook that does nothing.
 */
package de.miverix.android.calls.db;

import android.database.sqlite.SQLiteDatabase;

import de.miverix.android.common.db.Column;
import de.miverix.android.common.db.Table;

public class CalleeTable extends Table {
    public static final String TABLE_NAME = "tblCallee";

    public static final String CONTACT = "cContact";
    public static final String VORWAHL = "cVorwahl";
    public static final String PREFIX = "cPrefix";
    public static final String SUFFIX = "cSuffix";
    /**
     * CalleeDAO deletes by this column before each insert, keeping one callee row per callnote.
     */
    public static final String CALLNOTE_ID = "cIdentifier";

    /**
     * Order here only shapes the created table; reads follow the DAO's projection.
     */
    public static Column[] COLUMNS = {new Column(CONTACT), new Column(VORWAHL),
            new Column(PREFIX), new Column(SUFFIX), new Column(CALLNOTE_ID)};

    @Override
    public void createTable(SQLiteDatabase db) {
        createTable(db, TABLE_NAME, COLUMNS);
    }

    @Override
    public void updateTable(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
