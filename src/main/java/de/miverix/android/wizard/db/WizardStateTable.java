/*
 * Declares the WizardState table schema and creates it on first install or on upgrade from an
 * older schema.
 */
package de.miverix.android.wizard.db;

import android.database.sqlite.SQLiteDatabase;

import de.miverix.android.common.db.Column;
import de.miverix.android.common.db.Table;

public class WizardStateTable extends Table {
	
	public static final String TABLE_NAME = "WizardState";
	public static final String PAGE_ID = "pageId";
	public static final String USERNAME = "wUsername";
	public static final String FINISHED = "finished";

	/**
	 * WizardStateDAO.createBean reads columns by position in this same order.
	 */
	public static Column[] COLUMNS = new Column[] {
			Column.createPrimaryKeyColumn(),
			new Column(PAGE_ID), 
			new Column(USERNAME),
			new Column(FINISHED, "INTEGER")
			};
	
	@Override
	public void createTable(SQLiteDatabase database) {

		createTable(database, TABLE_NAME, COLUMNS);
	}

	@Override
	public void updateTable(SQLiteDatabase database, int oldVersion, int newVersion) {
		
		// Upgrades from version 4 or below create the table: for example, 3 to 5 creates it, while
		// 5 to 6 leaves it untouched.
		if (oldVersion <= 4) {
			createTable(database);
		}
	}
}
