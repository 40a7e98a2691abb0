/*
 * Describes the ConflictMessageEntry SQLite table. It holds the table name, a constant for each
 * column name, and an ordered column list that createTable passes to the shared Table helper.
 * ConflictMessageEntryDAO reads rows by position, so the order of COLUMNS fixes the cursor index
 * of each field.
 */
package de.miverix.android.calls.db;

import android.database.sqlite.SQLiteDatabase;

import de.miverix.android.common.db.Column;
import de.miverix.android.common.db.Table;

public class ConflictMessageEntryTable extends Table {

    public static final String TABLE_NAME = "ConflictMessageEntry";

    public static final String ORIGIN_ID = "originId";
    public static final String SUBJECT_DOC = "subjectDoc";
    public static final String LASTCHANGE_DOC = "lastChangeDoc";
    public static final String TO = "_to";
    public static final String FROM = "_from";
    public static final String DOCUMENT_TYPE = "documentType";
    public static final String CALL_REASON = "callReason";
    public static final String DATE = "date";
    public static final String SUPPRESS = "suppress";
    public static final String NOTE = "note";
    public static final String HIDE = "hide";
    /**
     * Backticks quote this column because delete is an SQL keyword; the DAO writes the same quoted
     * name.
     */
    public static final String DELETE = "`delete`";
    public static final String READ = "read";
    public static final String URGENT = "urgent";
    public static final String CUSTOMER_ID = "customerId";
    public static final String STATE = "state";
    public static final String SUBJECT = "subject";
    public static final String TYPE = "type";
    public static final String URL = "url";
    public static final String CONTENT = "content";
    public static final String DURATION = "duration";
    public static final String USER_ID = "userId";
    public static final String SEARCH = "search";

    /**
     * The order matters: index 0 is the primary key, originId is 1 and search is 23, matching the
     * positions createBean reads. originId is UNIQUE on its own, so two rows cannot share an
     * identifier even when their userId differs. The date columns hold epoch milliseconds and the
     * flag columns hold 1 or 0.
     */
    public static Column[] COLUMNS = new Column[] {
            Column.createPrimaryKeyColumn(),
            new Column(ORIGIN_ID, new String[] {"UNIQUE"}),
            new Column(SUBJECT_DOC),
            new Column(TO),
            new Column(FROM),
            new Column(DOCUMENT_TYPE),
            new Column(CALL_REASON),
            new Column(DATE, "INTEGER"),
            new Column(SUPPRESS, "INTEGER"),
            new Column(LASTCHANGE_DOC, "INTEGER"),
            new Column(HIDE, "INTEGER"),
            new Column(DELETE, "INTEGER"),
            new Column(READ, "INTEGER"),
            new Column(URGENT, "INTEGER"),
            new Column(CUSTOMER_ID, "INTEGER"),
            new Column(STATE),
            new Column(SUBJECT),
            new Column(NOTE),
            new Column(TYPE),
            new Column(URL),
            new Column(CONTENT),
            new Column(DURATION, "INTEGER"),
            new Column(USER_ID),
            new Column(SEARCH)
    };

    public void createTable(SQLiteDatabase db) {
        createTable(db, TABLE_NAME, COLUMNS);    }

    /**
     * No upgrade steps run for this table. A database created under an earlier version keeps its
     * existing columns, whatever oldVersion and newVersion are.
     */
    public void updateTable(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
