/*
 * Defines the Feedback table's name, columns and creation. docId is marked UNIQUE, so each
 * document has at most one feedback row.
 */
package de.miverix.android.calls.db;

import android.database.sqlite.SQLiteDatabase;

import de.miverix.android.common.db.Column;
import de.miverix.android.common.db.Table;

public class FeedbackTable extends Table {

    public static final String TABLE_NAME = "Feedback";

    public static final String DOC_ID = "docId";
    public static final String RATING = "rating";
    public static final String WRONG_NAME_OR_COMPANY = "wrongNameOrCompany";
    public static final String WRONG_NUMBER = "wrongNumber";
    public static final String WRONG_NOTE = "wrongNote";
    public static final String UNFRIENDLY = "unfriendly";
    public static final String ORDERS_IGNORED = "ordersIgnored";
    public static final String NOTE = "note";
    public static final String CALLBACK_NUMBER = "callbackNumber";

    public static Column[] COLUMNS = new Column[] {
            Column.createPrimaryKeyColumn(),
            new Column(DOC_ID, new String[] {"UNIQUE"}),
            new Column(RATING),
            new Column(WRONG_NAME_OR_COMPANY, "INTEGER"),
            new Column(WRONG_NUMBER, "INTEGER"),
            new Column(WRONG_NOTE, "INTEGER"),
            new Column(UNFRIENDLY, "INTEGER"),
            new Column(ORDERS_IGNORED, "INTEGER"),
            new Column(NOTE),
            new Column(CALLBACK_NUMBER)
    };

    public void createTable(SQLiteDatabase db) {
        createTable(db, TABLE_NAME, COLUMNS);    }

    /**
     * Creates the table when upgrading from any version below 10. For example, oldVersion 9 runs
     * createTable, while oldVersion 10 or later leaves the database unchanged.
     */
    public void updateTable(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < 10) {
            createTable(db);
        }
	}


}
