/*
 * Schema for the agenda message table: the column names that queries use and the column list the
 * shared Table helper uses to create it. An upgrade from a schema version below 17 drops the table
 * and builds it again, so its stored rows are lost.
 */
package de.miverix.android.callinstruction.db;

import android.database.sqlite.SQLiteDatabase;

import de.miverix.android.common.db.Column;
import de.miverix.android.common.db.Table;

public class AgendaMessageTable extends Table {

    public static final String TABLE_NAME = "AgendaMessage";

    public static final String COLUMN_USAGE_COUNT = "usageCount";
    public static final String COLUMN_INSTRUCTION = "instruction";
    public static final String COLUMN_MESSAGE = "message";
    public static final String COLUMN_SEARCH_STRING = "searchString";
    public static final String COLUMN_LASTUPDATED = "lastUpdated";
    public static final String COLUMN_SOURCE = "source";

    /**
     * Primary key first, then the data columns; columns built with only a name get whatever type
     * the Column constructor assigns by default.
     */
    private static Column[] COLUMNS = new Column[]{
            Column.createPrimaryKeyColumn(),
            new Column(COLUMN_USAGE_COUNT, "INTEGER"),
            new Column(COLUMN_INSTRUCTION, "INTEGER"),
            new Column(COLUMN_MESSAGE),
            new Column(COLUMN_SEARCH_STRING),
            new Column(COLUMN_SOURCE),
            new Column(COLUMN_LASTUPDATED, "INTEGER")
    };

    @Override
    public void createTable(final SQLiteDatabase db) {
        createTable(db, TABLE_NAME, COLUMNS);
    }

    @Override
    public void updateTable(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        // for now, just recreate the whole table
        if (oldVersion < 17) {
            // For example, an upgrade from version 16 rebuilds the table, while from version 17
            // onward the table and its rows are kept.
            dropAndCreateNewTable(db);
        }
    }

    /**
     * Drops first, then createTable rebuilds the table from COLUMNS, so an upgraded table matches
     * a fresh install.
     */
    private void dropAndCreateNewTable(final SQLiteDatabase db) {
        db.execSQL("DROP TABLE " + TABLE_NAME);
        createTable(db);

    }
}
