/*
 * Declares the SQLite table tblFlag, which stores a named flag with an integer active marker and
 * an owning user id, and creates it through the base Table helper from the COLUMNS array.
 */
package de.miverix.android.calls.db;

import android.database.sqlite.SQLiteDatabase;

import de.miverix.android.common.db.Column;
import de.miverix.android.common.db.Table;

public class FlagTable extends Table {

    public static final String TABLE_NAME = "tblFlag";
    public static final String FLAG_NAME = "nFlagName";
    public static final String IS_ACTIVE = "bIsActive";
    public static final String USER_ID = "tblUser_nId";


    public static Column COLUMNS[] = {
            new Column("_id", "INTEGER", new String[] { "PRIMARY KEY", "AUTOINCREMENT"}),
            new Column(FLAG_NAME),
            new Column(IS_ACTIVE, "INTEGER"),
            new Column(USER_ID, "INTEGER")
    };


    @Override
    public void createTable(SQLiteDatabase database) {
        createTable(database, TABLE_NAME, COLUMNS);
    }

    /**
     * The body is empty, so a schema upgrade from any version leaves tblFlag as it is.
     */
    @Override
    public void updateTable(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }
}
