/*
 * Schema for the Agenda table, one row per agenda entry with a unique agendaId, a name, start and
 * end values, an instruction id, a message, creation and modification times and a user id. A fresh
 * install builds it from COLUMNS through the shared Table helper. An upgrade from a version below
 * 15 drops the table and recreates it with a hand-written statement, discarding the existing rows.
 */
package de.miverix.android.callinstruction.db;

import android.database.sqlite.SQLiteDatabase;

import de.miverix.android.common.db.Column;
import de.miverix.android.common.db.Table;

public class AgendaTable
    extends Table
{
    public static final String TABLE_NAME = "Agenda";

    public static final String AGENDA_ID = "agendaId";
    public static final String NAME = "name";
    public static final String START = "start";
    public static final String END = "end";
    public static final String MESSAGE = "message";
    public static final String INSTRUCTION_ID = "instructionID";
    public static final String CREATED_DATE = "created";
    public static final String LAST_MODIFIED_DATE = "lastModified";
    public static final String USER_ID = "userId";

    /**
     * Public and not final, so other code can read this array or replace it. The UNIQUE constraint
     * on agendaId means no two rows can share an agendaId.
     */
    public static Column[] COLUMNS = new Column[] { Column.createPrimaryKeyColumn(),
                                                   new Column(AGENDA_ID, new String[] { "UNIQUE" }),
                                                   new Column(NAME),
                                                   new Column(START, "INTEGER"),
                                                   new Column(END, "INTEGER"),
                                                   new Column(INSTRUCTION_ID, "INTEGER"),
                                                   new Column(MESSAGE),
                                                   new Column(CREATED_DATE, "INTEGER"),
                                                   new Column(LAST_MODIFIED_DATE, "INTEGER"),
                                                   new Column(USER_ID, "INTEGER")
    };

    @Override
    public void createTable(final SQLiteDatabase db) {
        createTable(db, TABLE_NAME, COLUMNS);
    }

    @Override
    public void updateTable(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        // Versions 14 and below are rebuilt; version 15 and later keep their data.
        if (oldVersion < 15) {
            dropAndCreateNewTable(db);
        }
    }

    private void dropAndCreateNewTable(final SQLiteDatabase db) {
        db.execSQL("DROP TABLE " + TABLE_NAME);
        // Uses a hand-written statement instead of COLUMNS. It has the same columns, with agendaId
        // as TEXT UNIQUE and _id as an autoincrement primary key, and userId placed before the two
        // date columns.
        db.execSQL("CREATE TABLE " + TABLE_NAME + " ("
                           + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                           + AGENDA_ID + " TEXT UNIQUE, "
                           + NAME + " TEXT, "
                           + START + " INTEGER, "
                           + END + " INTEGER, "
                           + INSTRUCTION_ID + " INTEGER, "
                           + MESSAGE + " TEXT, "
                           + USER_ID + " INTEGER, "
                           + CREATED_DATE + " INTEGER, "
                           + LAST_MODIFIED_DATE + " INTEGER);");

    }
}
