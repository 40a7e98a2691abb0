package de.miverix.android.calls.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import de.miverix.android.calls.model.Callee;
import de.miverix.android.common.db.DatabaseConnectionManager;

import java.text.ParseException;

/**
 * Keeps the callee of each callnote in tblCallee, found by the callnote id column.
 */
public class CalleeDAO {

    protected DatabaseConnectionManager connectionManager;

    private SQLiteDatabase db;

    protected void initialize() {
        db = connectionManager.getWriteableDatabase();

    }

    /**
     * Create a new callee instance, overwriting an existing callee if present
     *
     * @param callee    {@link Callee} that needs to be created
     * @param callnoteId    callnoteId of the call note to which this callee is associated.
     * @return id of the callee just created
     */
    public long create(Callee callee, String callnoteId) {
        // Deleting first leaves one row per callnote id for callees written here. The delete and
        // the insert are separate statements.
        delete(callnoteId);
        ContentValues values = new ContentValues();
        values.put(CalleeTable.CONTACT, callee.getContact());
        values.put(CalleeTable.VORWAHL, callee.getVorwahl());
        values.put(CalleeTable.PREFIX, callee.getPrefix());
        values.put(CalleeTable.SUFFIX, callee.getSuffix());
        values.put(CalleeTable.CALLNOTE_ID, callnoteId);

        return db.insert(CalleeTable.TABLE_NAME, null, values);

    }

    /**
     * Delete a contact belonging to a callnote id
     *
     * @param callnoteId    the call note id for which the contact needs to be deleted.
     */
    public void delete(String callnoteId) {
        // String.valueOf turns a null id into the text "null", which matches only rows stored with
        // that text.
        db.delete(CalleeTable.TABLE_NAME, CalleeTable.CALLNOTE_ID + " = ? ",
                new String[]{String.valueOf(callnoteId)});
    }

    /**
     * Retrieve a contact associated with a callnote
     *
     * @param  callnoteId   callnote id associated with the requested contact
     * @return result       the contact for the callnote id provided or null if none exists
     */
    public Callee get(String callnoteId) {
        // The query is limited to one row. With several matches for the id, only the first row the
        // database returns is used.
        Callee result = null;
        final Cursor cursor = db.query(CalleeTable.TABLE_NAME,
                new String[]{CalleeTable.CONTACT, CalleeTable.VORWAHL, CalleeTable.PREFIX, CalleeTable.SUFFIX,
                        CalleeTable.CALLNOTE_ID}, CalleeTable.CALLNOTE_ID
                        + " = ?", new String[]{String.valueOf(callnoteId)}, null,
                null, null, "1");
        try {
            if (cursor.moveToFirst()) {
                try {
                    result = buildCalleeFromCursor(cursor);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        } finally {
            cursor.close();
        }
        return result;

    }

    /**
     * Instantiate and return a {@link Callee} from the values given by the
     * cursor, read in the column order of the query.
     *
     * @return a {@link Callee} instance
     */
    private Callee buildCalleeFromCursor(Cursor c)
            throws ParseException {
        Callee callee = null;
        if (c != null) {
            callee = new Callee();
            // Indices follow the projection in get. Column 4, the callnote id, is not read.
            callee.setContact(c.getString(0));
            callee.setVorwahl(c.getString(1));
            callee.setPrefix(c.getString(2));
            callee.setSuffix(c.getString(3));
        }
        return callee;
    }


}
