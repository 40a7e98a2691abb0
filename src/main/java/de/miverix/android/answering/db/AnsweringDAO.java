/*
 * Stores one answering text of three parts per username in tblAnswering, through a SQLite database
 * taken from the connection manager. initialize must run before delete, create or get, since db
 * stays null until then; AnsweringDAO_ calls it right after setting connectionManager.
 */
package de.miverix.android.answering.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import de.miverix.android.common.db.DatabaseConnectionManager;

public class AnsweringDAO {

	/**
	 * Package-private so that AnsweringDAO_ in the same package can assign it before initialize.
	 */
	DatabaseConnectionManager connectionManager;

	private SQLiteDatabase db;

	protected void initialize() {
		db = connectionManager.getWriteableDatabase();
	}

	public void delete(String username) {
		db.delete(AnsweringTable.TABLE_NAME, AnsweringTable.USERNAME
				+ " = ? ", new String[] { String.valueOf(username) });
	}

	public void create(String username, AnsweringText answeringText) {
		// Deleting first keeps one row per username for writes made here. The delete and insert
		// are separate statements, not one transaction.
		delete(username);
		ContentValues values = new ContentValues();
		values.put(AnsweringTable.USERNAME, username);
		values.put(AnsweringTable.PART1, answeringText.getPart1());
		values.put(AnsweringTable.PART2, answeringText.getPart2());
		values.put(AnsweringTable.PART3, answeringText.getPart3());
		db.insert(AnsweringTable.TABLE_NAME, null, values);
	}

	public AnsweringText get(String username) {
		Cursor cursor = db.query(
				AnsweringTable.TABLE_NAME,
				new String[] { AnsweringTable.PART1, AnsweringTable.PART2,
						AnsweringTable.PART3 }, AnsweringTable.USERNAME
						+ " = ?", new String[] { String.valueOf(username) },
				null, null, null, null);
		// Stays null when no row matches; only the first matching row is read.
		AnsweringText answeringText = null;
		
		if (cursor.moveToFirst()) {
			answeringText = new AnsweringText();
			answeringText.setPart1(cursor.getString(cursor.getColumnIndex(AnsweringTable.PART1)));
			answeringText.setPart2(cursor.getString(cursor.getColumnIndex(AnsweringTable.PART2)));
			answeringText.setPart3(cursor.getString(cursor.getColumnIndex(AnsweringTable.PART3)));
		}
		
		cursor.close();
		return answeringText;
	}

}
