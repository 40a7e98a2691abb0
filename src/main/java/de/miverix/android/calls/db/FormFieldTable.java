/*
 * Describes the FormField table, which holds named values of a message entry with a sort position
 * and a type, and creates it from COLUMNS through the base Table helper. On upgrade it runs a
 * one-step migration for databases older than schema version 8.
 */
package de.miverix.android.calls.db;

import android.database.sqlite.SQLiteDatabase;

import de.miverix.android.common.db.Column;
import de.miverix.android.common.db.Table;

public class FormFieldTable
        extends Table {


    public static final String TABLE_NAME = "FormField";
    public static final String NAME = "name";
    public static final String VALUE = "value";
    public static final String CALLNOTE_ID = "callNoteId";
    public static final String SORT = "sort";
    public static final String TYPE = "type";

    public static Column COLUMNS[] = new Column[]{
            Column.createPrimaryKeyColumn(),
            new Column(NAME),
            new Column(VALUE),
            new Column(CALLNOTE_ID),
            new Column(SORT),
            new Column(TYPE)
    };


    @Override
    public void createTable(SQLiteDatabase database) {
        createTable(database, TABLE_NAME, COLUMNS);

    }

    @Override
    public void updateTable(SQLiteDatabase db, int oldVersion, int newVersion) {

        // The check uses only oldVersion, so an upgrade starting at 7 runs the migration whatever
        // the new version is, while one starting at 8 or later skips it.
        if (oldVersion < 8) {
            UpdateFormFieldTableMakeCompatibleWithAbstractDAO updateFormFieldTableMakeCompatibleWithAbstractDAO = new UpdateFormFieldTableMakeCompatibleWithAbstractDAO();
            updateFormFieldTableMakeCompatibleWithAbstractDAO.doUpdate(db);
        }

    }
}
