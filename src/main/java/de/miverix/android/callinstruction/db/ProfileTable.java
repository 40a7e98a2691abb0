/*
 * Schema for the Profile table: the column names that ProfileDAO uses and the column list given to
 * the Table helper at creation. An upgrade from version 5 or earlier drops a table named
 * tblProfile and then creates the Profile table.
 */
package de.miverix.android.callinstruction.db;

import android.database.sqlite.SQLiteDatabase;

import de.miverix.android.common.db.Column;
import de.miverix.android.common.db.Table;

public class ProfileTable
        extends Table {
    public static final String TABLE_NAME = "Profile";

    public static final String USER_ID = "userId";
    public static final String IDENTIFIER = "identifier";
    public static final String PROFILE_NAME = "profileName";
    public static final String INSTRUCTION_ID = "instructionID";
    public static final String MESSAGE = "message";
    public static final String IS_DEFAULT_PROFILE = "isDefaultProfile";

    /**
     * isDefaultProfile has no type string; ProfileDAO writes it as a boolean and reads it back as
     * an integer.
     */
    public static Column[] COLUMNS = new Column[]{Column.createPrimaryKeyColumn(),
            new Column(USER_ID, "INTEGER"),
            new Column(IDENTIFIER),
            new Column(PROFILE_NAME),
            new Column(INSTRUCTION_ID, "INTEGER"),
            new Column(IS_DEFAULT_PROFILE),
            new Column(MESSAGE)
    };

    @Override
    public void createTable(final SQLiteDatabase db) {
        createTable(db, TABLE_NAME, COLUMNS);
    }

    @Override
    public void updateTable(SQLiteDatabase db, int oldVersion, final int newVersion) {
        // for now, just recreate the whole table
        if (oldVersion <= 5) {
            // For example, oldVersion 5 runs this branch and oldVersion 6 skips it.
            db.execSQL("drop table tblProfile");
            createTable(db);
        }

    }
}
