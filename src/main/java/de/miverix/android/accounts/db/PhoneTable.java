/*
 * Describes the phone table's name and its three columns, a primary key, username and phone
 * number, and creates or upgrades it through the Table base class helpers.
 */
package de.miverix.android.accounts.db;

import android.database.sqlite.SQLiteDatabase;

import de.miverix.android.common.db.Column;
import de.miverix.android.common.db.Table;

public class PhoneTable extends Table {
    public static final String TABLE_NAME = "tblPhone";
    public static final String USERNAME = "cUsername";
    public static final String PHONE_NUMBER = "cPhone";

    public static Column COLUMNS[] = new Column[] {Column.createPrimaryKeyColumn(),
        new Column(USERNAME), new Column(PHONE_NUMBER)};


    @Override
    public void createTable(SQLiteDatabase database) {
        createTable(database, TABLE_NAME, COLUMNS);
    }

    /**
     * Upgrading from any schema before version 20 drops and rebuilds the table, discarding stored
     * numbers; later upgrades leave it unchanged.
     */
    @Override
    public void updateTable(SQLiteDatabase database, int oldVersion, int newVersion) {
        if (oldVersion < 20) {
            dropAndCreateNewTable(database);
        }
    }

    private void dropAndCreateNewTable(SQLiteDatabase database) {
        // drop old table
        database.execSQL("DROP TABLE " + TABLE_NAME);
        // create new table
        createTable(database, TABLE_NAME, COLUMNS);
    }

}
