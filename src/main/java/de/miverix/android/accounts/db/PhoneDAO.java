/*
 * Stores and reads the phone numbers kept for a username in the phone table, replacing a user's
 * whole list on each write.
 */
package de.miverix.android.accounts.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import de.miverix.android.common.db.DatabaseConnectionManager;

import java.util.ArrayList;
import java.util.List;

public class PhoneDAO {

    private SQLiteDatabase db;

    /**
     * Must be set before initialize runs; PhoneDAO_ assigns it first and then calls initialize.
     */
    DatabaseConnectionManager connectionManager;

    /**
     * Opens the writable database once; every other method uses db, so calling them before this
     * throws a NullPointerException.
     */
    protected void initialize() {
        db = connectionManager.getWriteableDatabase();
    }

    public void delete(String username) {
        db.delete(PhoneTable.TABLE_NAME, PhoneTable.USERNAME + " = ? ",
                new String[] { String.valueOf(username) });
    }

    /**
     * Deletes the user's old rows first, so the list is replaced rather than appended; an empty
     * list leaves the user with no rows.
     */
    public void create(String username, List<String> phones) {
        delete(username);
        for (String p : phones) {
            ContentValues values = new ContentValues();
            values.put(PhoneTable.USERNAME, username);
            values.put(PhoneTable.PHONE_NUMBER, p);
            db.insert(PhoneTable.TABLE_NAME, null, values);
        }
    }

    /**
     * Returns null, not an empty list, when the user has no rows or reading a row throws; the
     * cursor is closed in every case.
     */
    public List<String> get(String username) {
        Cursor c = db.query(PhoneTable.TABLE_NAME, new String[] {PhoneTable.PHONE_NUMBER},
                PhoneTable.USERNAME + " = ?", new String[] { String.valueOf(username) }, null, null, null, null);
        try {
            if (c.moveToFirst()) {
                try {
                    List<String> phones = new ArrayList<String>();
                    do {
                        phones.add(c.getString(0));
                    } while (c.moveToNext());
                    return phones;
                } catch (Exception e) { }
            }
            return null;
        } finally {
            c.close();
        }
    }

}
