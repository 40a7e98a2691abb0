/*
 * Rewrites old telephone type strings in both type columns of tblCaller to TelephoneType constant
 * names. The constructor fills the old-to-new map, and doUpdate runs one UPDATE per entry and
 * column inside a single transaction.
 */
package de.miverix.android.calls.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import de.miverix.android.calls.model.TelephoneType;

import java.util.HashMap;
import java.util.Map;

public class UpdateTelephoneTypesInCaller {

	private Map<String, String> oldToNewTelephoneTypes;

	public UpdateTelephoneTypesInCaller() {
		initMappings();
	}

	/**
	 * TELEPHONE_BUSINESS and TELEPHONE_COMPANY both map to PHONE_BUSINESS, so the two old values
	 * can't be told apart after the update.
	 */
	private void initMappings() {
		oldToNewTelephoneTypes = new HashMap<String, String>();
		oldToNewTelephoneTypes.put("TELEPHONE", TelephoneType.PHONE_MAIN
				.name());
		oldToNewTelephoneTypes.put("MOBILE", TelephoneType.PHONE_MOBILE.name());
		oldToNewTelephoneTypes.put("TELEPHONE_BUSINESS",
				TelephoneType.PHONE_BUSINESS.name());
		oldToNewTelephoneTypes.put("TELEPHONE_PRIVATE",
				TelephoneType.PHONE_PRIVATE.name());
		oldToNewTelephoneTypes.put("TELEPHONE_COMPANY",
				TelephoneType.PHONE_BUSINESS.name());
		oldToNewTelephoneTypes.put("EMAIL", TelephoneType.EMAIL_MAIN.name());
	}

	public void doUpdate(SQLiteDatabase db) {

		db.beginTransaction();

		updateTelephoneType(db, "cTelephoneType1");
		updateTelephoneType(db, "cTelephoneType2");

		db.setTransactionSuccessful();
		db.endTransaction();

	}

	/**
	 * Each entry runs UPDATE tblCaller SET column = new WHERE column = old. No new name equals an
	 * old key, so HashMap iteration order cannot chain two rewrites onto one row. Values not in
	 * the map stay as they are.
	 */
	private void updateTelephoneType(SQLiteDatabase db, String columnName) {

		for (Map.Entry<String, String> entry : oldToNewTelephoneTypes
				.entrySet()) {

			ContentValues values = new ContentValues();
			values.put(columnName, entry.getValue());

			db.update("tblCaller", values, columnName + "=?",
					new String[] {entry.getKey()});

		}

	}

}
