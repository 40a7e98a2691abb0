package de.miverix.android.common.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * A table of the legacy SQLite file. DatabaseOpenHelper calls createTable on a new file and
 * updateTable, with the file's old version, on an upgrade.
 */
public abstract class Table {

	public abstract void createTable(SQLiteDatabase db);

	public abstract void updateTable(SQLiteDatabase db, int oldVersion, int newVersion);

	/**
	 * Creates the table unless it is there already: upgrade steps and a table's own updateTable may
	 * both create the same table.
	 */
	protected void createTable(SQLiteDatabase db, String tableName, Column[] columns) {
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName).append(" (");
		for (int i = 0; i < columns.length; i++) {
			if (i > 0) {
				sql.append(", ");
			}
			sql.append(columns[i].getSql());
		}
		sql.append(")");
		db.execSQL(sql.toString());
	}

	protected void addColumn(SQLiteDatabase db, String tableName, Column column) {
		db.execSQL("ALTER TABLE " + tableName + " ADD COLUMN " + column.getSql());
	}
}
