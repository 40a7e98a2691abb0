package de.miverix.android.calls.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import de.miverix.android.calls.model.Caller;
import de.miverix.android.calls.model.TelephoneType;
import de.miverix.android.common.db.DatabaseConnectionManager;

import java.text.ParseException;

public class CallerDAO {

    protected DatabaseConnectionManager connectionManager;

    private SQLiteDatabase db;

    protected void initialize() {
        db = connectionManager.getWriteableDatabase();

    }

    /**
     * Create a caller object, overwriting any existing callers belonging to callnoteId.
     * Returns 0 without writing anything if no caller is given.
     */
    public long create(Caller caller, String callnoteId) {
        // A null caller returns 0 before the delete runs, so the existing caller row stays
        // untouched.
        if (null == caller) {
            return 0;
        }
        // Replaces rather than adds: the old row is removed before the new one is inserted.
        delete(callnoteId);

        ContentValues values = new ContentValues();
        values.put(CallerTable.SALUTATION, caller.getSalutation());
        values.put(CallerTable.FIRST_NAME, caller.getFirstname());
        values.put(CallerTable.LAST_NAME, caller.getLastname());
        values.put(CallerTable.COMPANY, caller.getCompany());
        values.put(CallerTable.TELEPHONE_1, caller.getTelephone1());
        // Both telephone types must be non-null. Their enum names are stored and read back through
        // TelephoneType.valueOf.
        values.put(CallerTable.TELEPHONE_TYPE_1, caller.getTelephoneType1().name());
        values.put(CallerTable.TELEPHONE_2, caller.getTelephone2());
        values.put(CallerTable.TELEPHONE_TYPE_2, caller.getTelephoneType2().name());
        // get() treats only a stored value of 1 as VIP.
        values.put(CallerTable.VIP, caller.getVip());
        values.put(CallerTable.CALLNOTE_ID, callnoteId);


        return db.insert(CallerTable.TABLE_NAME, null,
                values);

    }

    /**
     * Delete the caller belonging to the given callnote id.
     */
    public void delete(String callnoteId) {
        // Unlike get, the id is passed as given, without String.valueOf.
        db.delete(CallerTable.TABLE_NAME, CallerTable.CALLNOTE_ID + " = ? ",
                new String[]{callnoteId});
    }

    /**
     * Retrieve a caller by callnote id; null if none exists or it can't be read.
     */
    public Caller get(String callnoteId) {
        Caller result = null;
        final Cursor cursor = db.query(CallerTable.TABLE_NAME,
                new String[]{CallerTable.SALUTATION, CallerTable.FIRST_NAME, CallerTable.LAST_NAME,
                        CallerTable.COMPANY, CallerTable.TELEPHONE_1, CallerTable.TELEPHONE_TYPE_1,
                        CallerTable.TELEPHONE_2, CallerTable.TELEPHONE_TYPE_2, CallerTable.VIP,
                        CallerTable.CALLNOTE_ID}, CallerTable.CALLNOTE_ID
                        + " = ?", new String[]{String.valueOf(callnoteId)}, null,
                null, null, "1");
        try {
            if (cursor.moveToFirst()) {
                try {
                    // Any mapping error leaves result null, the same as when no row exists. An
                    // example is a type text that is no TelephoneType name.
                    result = buildCallerFromCursor(cursor);
                } catch (Exception e) {
                    // an unreadable row yields no caller
                    result = null;
                }
            }
        } finally {
            if (!cursor.isClosed())
                cursor.close();
        }
        return result;

    }

    /**
     * Instantiate and return a {@link Caller} from the values given by the
     * cursor, read in the column order of the query.
     *
     * @return a {@link Caller} instance
     */
    private Caller buildCallerFromCursor(Cursor c)
            throws ParseException {
        Caller caller = null;
        if (c != null) {
            caller = new Caller();
            // Indices follow the projection in get, from 0 for salutation to 8 for VIP. Column 9,
            // the callnote id, is not read.
            caller.setSalutation(c.getString(0));
            caller.setFirstname(c.getString(1));
            caller.setLastname(c.getString(2));
            caller.setCompany(c.getString(3));
            caller.setTelephone1(c.getString(4));
            caller.setTelephoneType1(TelephoneType.valueOf(c.getString(5)));
            caller.setTelephone2(c.getString(6));
            caller.setTelephoneType2(TelephoneType.valueOf(c.getString(7)));
            // Any stored value other than 1 means not VIP, including NULL, which reads as 0.
            caller.setVip(c.getInt(8) == 1);
        }
        return caller;
    }



}
