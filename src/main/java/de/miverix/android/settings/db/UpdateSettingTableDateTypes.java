/*
 * Moves settings from the old tblSetting table into a new Setting table with the current column
 * set, copying the id, user, remember-password and isPostponeCCH values.
 */
package de.miverix.android.settings.db;

import android.database.sqlite.SQLiteDatabase;

public class UpdateSettingTableDateTypes {
	
	public void doUpdate(SQLiteDatabase db) {
		StringBuilder str = new StringBuilder()
				.append("CREATE TABLE ").append(SettingTable.TABLE_NAME).append(" ( ")
				.append("\t").append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT, ")
				.append("\t").append(SettingTable.USER_ID).append(" INTEGER, ")
				.append("\t").append(SettingTable.LAST_CALL_NOTE_LOAD_MORE).append(" INTEGER, ")
				.append("\t").append(SettingTable.LAST_CALL_NOTE_REFRESH).append(" INTEGER, ")
				.append("\t").append(SettingTable.IS_PASSWORD_REMEMBER).append(" INTEGER, ")
				.append("\t").append(SettingTable.IS_POSTPONE_CCH).append(" INTEGER, ")
				.append("\t").append(SettingTable.SYNC_CONTACTS).append(" INTEGER, ")
				.append("\t").append(SettingTable.LAST_SYNC_DATE).append(" TEXT")
				.append(");");
		// Fails if a Setting table already exists, so this must run only on a database that still
		// has tblSetting.
		db.execSQL(str.toString());

		str = new StringBuilder()
				.append("INSERT INTO ").append(SettingTable.TABLE_NAME).append(" (")
				.append("_id").append(", ")
				.append(SettingTable.USER_ID).append(", ")
				.append(SettingTable.IS_PASSWORD_REMEMBER).append(", ")
				.append(SettingTable.IS_POSTPONE_CCH)
				.append(") SELECT _id, ntblUser_nId, bIsPasswordRemember, bIsPostponeCCH FROM tblSetting");
		// Keeps each old _id, and the columns not listed start as null in every copied row.
		db.execSQL(str.toString());

		// Runs only after the copy, since the INSERT reads from this table.
		db.execSQL("DROP TABLE tblSetting");
	}

}
