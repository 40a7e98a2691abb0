/*
 * Defines the tblContacts schema. The string constants name the columns that ContactDAO uses in
 * its queries and in both bean mappings. COLUMNS is the list createTable hands to the inherited
 * helper. The primary key column comes first, which matches ContactDAO.createBean reading the id
 * from position 0. The forwarding id and name columns come last, after the flag columns.
 */
package de.miverix.android.services.callforwarding.db;

import android.database.sqlite.SQLiteDatabase;

import de.miverix.android.common.db.Column;
import de.miverix.android.common.db.Table;

public class ContactTable extends Table {
	public final static String TABLE_NAME = "tblContacts";
	
	public final static String CONTACT_CONTACT_ID 		= "cContactId";
	public final static String CONTACT_PHONE_ID		  	= "cPhoneId";
	public final static String CONTACT_NAME 			= "cName";
	public final static String CONTACT_NUMBER 			= "cNumber";
	public final static String CONTACT_FW_NUMBER		= "cFwNumber";
	public final static String CONTACT_FW_ID			= "cFwId";
	public final static String CONTACT_FW_NAME			= "cFwName";
	public final static String CONTACT_CALL_CENTER		= "cCallCenter";
	public final static String CONTACT_USER_ID 			= "cUserId";
	public final static String CONTACT_DELETED 			= "cDeleted";
	public final static String CONTACT_EDITABLE 		= "cEditable";
	public final static String CONTACT_IN_USE 			= "cInUse";
	public final static String CONTACT_LINKED 			= "cLinked";

	
	/**
	 * Renaming a constant changes the stored column name, which would no longer match tables
	 * already created under the old name.
	 */
	public static Column[] COLUMNS = {
		Column.createPrimaryKeyColumn(),
		new Column(CONTACT_CONTACT_ID, "TEXT"),
		new Column(CONTACT_PHONE_ID, "TEXT"),
		new Column(CONTACT_NAME, "TEXT"),
		new Column(CONTACT_NUMBER, "TEXT"),
		new Column(CONTACT_FW_NUMBER, "TEXT"),
		new Column(CONTACT_USER_ID, "TEXT"),
		new Column(CONTACT_CALL_CENTER, "TEXT"),
		new Column(CONTACT_DELETED, "INTEGER"),
		new Column(CONTACT_EDITABLE, "INTEGER"),
		new Column(CONTACT_IN_USE, "INTEGER"),
		new Column(CONTACT_LINKED, "INTEGER"),
		new Column(CONTACT_FW_ID, "TEXT"),
		new Column(CONTACT_FW_NAME, "TEXT")
	};

	@Override
	public void createTable(SQLiteDatabase db) {
		createTable(db, TABLE_NAME, COLUMNS);
	}

	/**
	 * Leaves the table as it is on any version change, so the column list takes effect only
	 * through createTable.
	 */
	@Override
	public void updateTable(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
