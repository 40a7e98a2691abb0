/*
 * Base for table-bound data access. It holds an SQLiteDatabase and a table name, passes
 * transaction calls straight to the database, and offers helpers that read the first column of the
 * first row as an int, boolean, string or Joda DateTime. A subclass must call one of the
 * initialize methods before anything else, since db and tableName stay null until then. Every
 * cursor helper closes the cursor it is given.
 */
package de.miverix.android.common.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.androidannotations.annotations.Bean;
import org.joda.time.DateTime;

public abstract class BaseDAO {

	@Bean
	protected DatabaseConnectionManager connectionManager;

	protected SQLiteDatabase db;

	protected String tableName;

	protected void setTableName(final String tableName) {
		this.tableName = tableName;
	}

	/**
	 * Name of the corresponding database table.
	 *
	 * @return the table name
	 */
	protected abstract String getTableName();

	/**
	 * Connect to the DB and initialize the table name. You should call this method if you want to start
	 * using the DAO.
	 */
	protected void initialize() {
		// Opens the writable database through the injected connection manager, so
		// connectionManager must already be set when this runs.
		this.db = connectionManager.getWriteableDatabase();
		this.tableName = getTableName();
	}
	
	/**
	 * Uses a database the caller already holds instead of asking the connection manager.
	 */
	protected void initialize(final SQLiteDatabase db) {
		this.db = db;
		this.tableName = getTableName();
	}
	
	public void beginTransaction() {
		db.beginTransaction();
	}
	
	public void setTransactionSuccessful() {
		db.setTransactionSuccessful();
	}
	
	public void endTransaction() {
		db.endTransaction();
	}
	
	/**
	 * A null where clause makes delete remove every row of the table.
	 */
	public void clearTable() {
		db.delete(tableName, null, null);
	}

	/**
	 * The where text is appended to the SQL verbatim and selectionArgs bind its ? placeholders,
	 * e.g. where "x = ?" on table t gives SELECT COUNT(*) FROM t WHERE x = ?.
	 */
	protected int count(final String tableName, final String where, final String[] selectionArgs) {
		String query = "SELECT COUNT(*) FROM " + tableName;
		if (where != null) {
			query += " WHERE " + where;
		}

		return count(db.rawQuery(query, selectionArgs));
	}

	protected int count(final String query) {
		return count(db.rawQuery(query, null));
	}

	/**
	 * Returns the int in the first column of the first row, or 0 when the cursor has no rows.
	 */
	protected int count(final Cursor cursor) {
		try {
			if (!cursor.moveToFirst()) {
				return 0;
			}
			return cursor.getInt(0);
		} finally {
			cursor.close();
		}
	}

	protected DateTime getMaxDateTime(final String field, final String where) {
		// Unlike count, this passes no selection arguments, so where must hold literal values
		// rather than ? placeholders.
		String query = "SELECT MAX(" + field + ") FROM " + this.tableName;
		if (where != null) {
			query += " WHERE " + where;
		}
		return getDateTime(db.rawQuery(query, null));
	}

	protected DateTime getMinDateTime(final String field, final String where) {
		String query = "SELECT MIN(" + field + ") FROM " + this.tableName;
		if (where != null) {
			query += " WHERE " + where;
		}
		return getDateTime(db.rawQuery(query, null));
	}

	protected boolean getBoolean(final String field, final String selection, final String[] selectionArgs) {
		return getBoolean(db.query(tableName, new String[]{field}, selection, selectionArgs, null, null, null));
	}

	/**
	 * Only a stored integer 1 reads as true, while 0, any other number or no row at all gives
	 * false.
	 */
	protected boolean getBoolean(final Cursor cursor) {
		try {
			if (!cursor.moveToFirst()) {
				return false;
			}

			return cursor.getInt(0) == 1;
		} finally {
			cursor.close();
		}
	}

	protected String getString(final String field, final String selection, final String[] selectionArgs) {
		return getString(db.query(tableName, new String[]{field}, selection, selectionArgs, null, null, null));
	}

	/**
	 * Returns null when no row matches.
	 */
	protected String getString(final Cursor cursor) {
		try {
			if (!cursor.moveToFirst()) {
				return null;
			}
			final String cursorString = cursor.getString(0);

			return cursorString;
		} finally {
			cursor.close();
		}
	}

	protected DateTime getDateTime(final String field, final String selection, final String[] selectionArgs) {
		return getDateTime(db.query(tableName, new String[]{field}, selection, selectionArgs, null, null, null));
	}

	/**
	 * Reads the column as milliseconds since the epoch. No row or an SQL NULL gives null, and any
	 * exception while reading is printed and also gives null.
	 */
	protected DateTime getDateTime(final Cursor cursor) {
		try {
			if (!cursor.moveToFirst() || cursor.isNull(0)) {
				return null;
			}

			return new DateTime(cursor.getLong(0));
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			cursor.close();
		}

		return null;
	}

	protected int getInteger(final String field, final String selection, final String[] selectionArgs) {
		return getInteger(db.query(tableName, new String[]{field}, selection, selectionArgs, null, null, null));
	}

	/**
	 * Returns 0 when no row matches, so a missing row looks the same as a stored 0.
	 */
	protected int getInteger(final Cursor cursor) {
		try {
			if (!cursor.moveToFirst()) {
				return 0;
			}

			return cursor.getInt(0);
		} finally {
			cursor.close();
		}
	}

}
