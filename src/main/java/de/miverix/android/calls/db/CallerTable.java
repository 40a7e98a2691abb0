/*
 * Describes the caller table for the shared Table helper: the column names the caller DAO writes
 * and reads, the column list handed to createTable, and an upgrade step for databases coming from
 * version 1.
 */
package de.miverix.android.calls.db;

import android.database.sqlite.SQLiteDatabase;

import de.miverix.android.common.db.Column;
import de.miverix.android.common.db.Table;

public class CallerTable extends Table {
    public static final String TABLE_NAME = "tblCaller";

    public static final String SALUTATION = "cSalutation";
    public static final String FIRST_NAME = "cFirstName";
    public static final String LAST_NAME = "cLastName";
    public static final String COMPANY = "cCompany";
    public static final String TELEPHONE_1 = "cTelephone1";
    public static final String TELEPHONE_TYPE_1 = "cTelephoneType1";
    public static final String TELEPHONE_2 = "cTelephone2";
    public static final String TELEPHONE_TYPE_2 = "cTelephoneType2";
    /**
     * The DAO reads this back with getInt, treating only 1 as VIP.
     */
    public static final String VIP = "cVip";

    /**
     * CallerDAO deletes by this column before inserting, so each callnote keeps one caller row.
     */
    public static final String CALLNOTE_ID = "cIdentifier";

    /**
     * Sets the column order for createTable; queries use the DAO's own projection.
     */
    public static Column[] COLUMNS = {new Column(SALUTATION),
            new Column(FIRST_NAME), new Column(LAST_NAME), new Column(COMPANY),
            new Column(TELEPHONE_1), new Column(TELEPHONE_TYPE_1), new Column(TELEPHONE_2), new Column(TELEPHONE_TYPE_2),
            new Column(VIP), new Column(CALLNOTE_ID)};

    @Override
    public void createTable(SQLiteDatabase db) {
        createTable(db, TABLE_NAME, COLUMNS);
    }

    @Override
    public void updateTable(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs only when upgrading from version 1, e.g. 1 to 3 runs the telephone type update
        // while 2 to 3 skips it, so databases already past version 1 are left as they are.
        if (oldVersion == 1 && newVersion > 1) {
            new UpdateTelephoneTypesInCaller().doUpdate(db);
        }
    }

}
