/*
 * Describes the VipContact SQLite table: VipDAO uses the column name constants as ContentValues
 * keys and in its WHERE clauses, and COLUMNS gives the columns and their order when createTable
 * builds the table.
 */
package de.miverix.android.vip.db;

import android.database.sqlite.SQLiteDatabase;

import de.miverix.android.common.db.Column;
import de.miverix.android.common.db.Table;

/**
 * The table where the VIP contacts are stored.
 *
 */
public class VipTable extends Table {

    public static final String TABLE_NAME = "VipContact";

    public static final String ORIGIN_ID = "originId";
    public static final String CONTACT_ID = "contactId";
    public static final String SALUTATION_TEXT = "salutationText";
    /**
     * USER_ID together with FIRSTNAME, LASTNAME and COMPANY is what VipDAO compares to find an
     * existing row before saving, so ORIGIN_ID and CONTACT_ID play no part in deciding between
     * insert and update.
     */
    public static final String FIRSTNAME = "firstname";
    public static final String LASTNAME = "lastname";
    public static final String COMPANY = "company";
    public static final String VERSION = "version";
    public static final String VIP = "vip";
    public static final String USER_ID = "userId";
    public static final String SEARCH = "search";
    public static final String ACCOUNT_NAME = "accountName";
    public static final String ACCOUNT_TYPE = "accountType";
    public static final String PHOTO_URI = "photoUri";
    public static final String SYNCED = "synced";

    /**
     * VipDAO.createBean reads cursor positions 0 to 14 in the same order as this array (primary
     * key first, SYNCED last), so the two must be kept in step. VIP and SYNCED hold booleans as
     * integers and are read back as true only when the value equals 1.
     */
    public static final Column[] COLUMNS = { Column.createPrimaryKeyColumn(),
            new Column(ORIGIN_ID), new Column(CONTACT_ID), new Column(SALUTATION_TEXT, "TEXT"), new Column(FIRSTNAME, "TEXT"), 
            new Column(LASTNAME, "TEXT"), new Column(COMPANY, "TEXT"), new Column(VERSION, "INTEGER"), new Column(VIP, "INTEGER"),
            new Column(USER_ID, "INTEGER"), new Column(SEARCH, "TEXT"), new Column(ACCOUNT_NAME, "TEXT"),
            new Column(ACCOUNT_TYPE, "TEXT"), new Column(PHOTO_URI, "TEXT"), new Column(SYNCED, "INTEGER"), };
        
    /**
     * @see de.miverix.android.common.db.Table#updateTable(SQLiteDatabase, int, int)
     */
    @Override
    public void updateTable(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        // Nothing to do here
    }

    /**
     * @see de.miverix.android.common.db.Table#createTable(SQLiteDatabase)
     */
    @Override
    public void createTable(final SQLiteDatabase db) {
        super.createTable(db, TABLE_NAME, COLUMNS);
    }
}
