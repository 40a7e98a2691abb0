/*
 * Hands out writable or readable SQLite databases from the injected DatabaseOpenHelper, which must
 * be set before either getter is called.
 */
package de.miverix.android.common.db;

import android.database.sqlite.SQLiteDatabase;

import org.androidannotations.annotations.Bean;

public class DatabaseConnectionManager {

	@Bean
	protected DatabaseOpenHelper openHelper;
	
	public SQLiteDatabase getWriteableDatabase() {
		return openHelper.getWritableDatabase();
	}

	public SQLiteDatabase getReadableDatabase() {
		return openHelper.getReadableDatabase();
	}
}
