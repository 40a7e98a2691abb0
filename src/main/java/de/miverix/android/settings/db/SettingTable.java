/*
 * Describes the per-user Setting table: its column names and their SQLite types, creation through
 * the base Table helper, and the schema upgrade run when the database version rises.
 */
package de.miverix.android.settings.db;

import android.database.sqlite.SQLiteDatabase;

import de.miverix.android.common.db.Column;
import de.miverix.android.common.db.Table;

public class SettingTable extends Table {

	public static final String TABLE_NAME = "Setting";
	public static final String USER_ID = "userId";
	public static final String IS_PASSWORD_REMEMBER = "isRememberPassword";
	public static final String LAST_CALL_NOTE_REFRESH = "lastCallNoteRefresh";
	public static final String LAST_CALL_NOTE_LOAD_MORE = "lastCallNoteLoadMore";
	public static final String IS_POSTPONE_CCH = "isPostponeCCH";
	public static final String SYNC_CONTACTS = "syncContacts";
	public static final String LAST_SYNC_DATE = "lastSyncDate";

	/**
	 * Booleans and call-note times are INTEGER columns, while lastSyncDate is TEXT. SettingsDAO
	 * writes milliseconds into that column and parses the text back.
	 */
	public static Column[] COLUMNS = { Column.createPrimaryKeyColumn(),
			new Column(USER_ID, "INTEGER"),
			new Column(IS_PASSWORD_REMEMBER, "INTEGER"),
			new Column(LAST_CALL_NOTE_REFRESH, "INTEGER"),
			new Column(LAST_CALL_NOTE_LOAD_MORE, "INTEGER"),
			new Column(IS_POSTPONE_CCH, "INTEGER"),
			new Column(SYNC_CONTACTS, "INTEGER"),
			new Column(LAST_SYNC_DATE, "TEXT") };

	public void createTable(SQLiteDatabase db) {
		createTable(db, TABLE_NAME, COLUMNS);
	}

	public void updateTable(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Databases older than version 3 get this table rebuilt from tblSetting, and later
		// upgrades change nothing here.
		if (oldVersion < 3) {
			new UpdateSettingTableDateTypes().doUpdate(db);
		}
	}

}
