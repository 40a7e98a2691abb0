/*
 * Migration step that creates the FormField table with an autoincrement _id, then empties
 * CallNote, tblCaller, tblCallee and tblCalendarEntry and drops tblFormField, so no rows are
 * carried over.
 */
package de.miverix.android.calls.db;

import android.database.sqlite.SQLiteDatabase;

public class UpdateFormFieldTableMakeCompatibleWithAbstractDAO {

	public void doUpdate(SQLiteDatabase db) {

		db
				.execSQL("CREATE TABLE FormField ( \t_id INTEGER PRIMARY KEY AUTOINCREMENT, \tcallNoteId INTEGER, \tname TEXT, \tvalue TEXT, \tsort INTEGER);");

		db.execSQL("DELETE FROM CallNote");
		db.execSQL("DELETE FROM tblCaller");
		db.execSQL("DELETE FROM tblCallee");
		db.execSQL("DELETE FROM tblCalendarEntry");
		db.execSQL("DROP TABLE tblFormField");

	}

}
