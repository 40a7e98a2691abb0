/*
 * Defines tblAnswering, with a key column plus the username and three part columns, created
 * through the shared Table helper.
 */
package de.miverix.android.answering.db;

import android.database.sqlite.SQLiteDatabase;

import de.miverix.android.common.db.Column;
import de.miverix.android.common.db.Table;

public class AnsweringTable extends Table {

	public static final String TABLE_NAME = "tblAnswering";
	public static final String USERNAME = "aUsername";
	public static final String PART1 = "aPart1";
	public static final String PART2 = "aPart2";
	public static final String PART3 = "aPart3";
	
	public static Column[] COLUMNS = new Column[] {
		Column.createPrimaryKeyColumn(), new Column(USERNAME), new Column(PART1), new Column(PART2), new Column(PART3)};
	
	public void createTable(SQLiteDatabase db) {
		createTable(db, TABLE_NAME, COLUMNS);
	}
	
	@Override
	public void updateTable(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any database older than version 20 gets this table dropped and rebuilt, so its stored
		// answering texts are lost; from version 20 on, the table is left as it is.
		if (oldVersion < 20) {
			dropAndCreateNewTable(db);
		}
	}

	private void dropAndCreateNewTable(SQLiteDatabase db) {
		db.execSQL("DROP TABLE " + TABLE_NAME);
		createTable(db, TABLE_NAME, COLUMNS);
	}

}
