/*
 * Reads and writes one Setting row per user, keyed by userId, through the database handle from
 * BaseDAO. initForUser creates the row. The setters only update existing rows, so they return 0
 * and store nothing until that row exists. Flags are stored as booleans and times as millisecond
 * values, and two queries list users by their contact sync flag.
 */
package de.miverix.android.settings.db;

import android.content.ContentValues;
import android.database.Cursor;

import de.miverix.android.common.db.BaseDAO;
import de.miverix.android.login.db.UserAccountDAO;

import java.util.LinkedList;
import java.util.List;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.joda.time.DateTime;

@EBean
public class SettingsDAO extends BaseDAO {

	@Bean
	UserAccountDAO userDao;

	public void initForUser(long userId) {
		// Inserts only when no row for this user exists, so repeated calls leave one row. The new
		// row has every other column null.
		if (count(tableName, SettingTable.USER_ID + " = " + userId, null) > 0) {
			return;
		} else {
			ContentValues values = new ContentValues();
			values.put(SettingTable.USER_ID, userId);
			db.insert(SettingTable.TABLE_NAME, null, values);
		}
	}

	public void deleteSetting(long userId) {
		// Deletes every row whose userId matches.
		db.delete(SettingTable.TABLE_NAME, SettingTable.USER_ID + " = ?", new String[] { String.valueOf(userId) });
	}

	public boolean isPostponeCCH(long userId) {
		return getBoolean(SettingTable.IS_POSTPONE_CCH,
				new StringBuilder(SettingTable.USER_ID).append(" = ?").toString(),
				new String[] { String.valueOf(userId) });
	}

	public void setPostponeCCH(long userId, boolean isPostponeCCH) {
		ContentValues values = new ContentValues();
		// Android stores a boolean as 1 or 0 in this INTEGER column.
		values.put(SettingTable.IS_POSTPONE_CCH, isPostponeCCH);

		db.update(SettingTable.TABLE_NAME, values, new StringBuilder(SettingTable.USER_ID).append(" = ?")
				.toString(), new String[] { String.valueOf(userId) });
	}

	public DateTime getLastCallNoteLoadMoreDate(long userId) {
		return getDateTime(SettingTable.LAST_CALL_NOTE_LOAD_MORE, new StringBuilder(SettingTable.USER_ID)
				.append(" = ?").toString(), new String[] { String.valueOf(userId) });
	}

	public int setLastCallNoteLoadMoreDate(long userId, DateTime lastCallNoteLoadMoreDate) {
		ContentValues values = new ContentValues();
		// Stores the instant as epoch milliseconds. A null date throws before anything is written.
		values.put(SettingTable.LAST_CALL_NOTE_LOAD_MORE, lastCallNoteLoadMoreDate.getMillis());
		return db.update(SettingTable.TABLE_NAME, values, SettingTable.USER_ID + " = ?",
				new String[] { String.valueOf(userId) });
	}

	public boolean isContactSyncActive(long userId) {
		return getBoolean(SettingTable.SYNC_CONTACTS,
				new StringBuilder(SettingTable.USER_ID).append(" = ?").toString(),
				new String[] { String.valueOf(userId) });
	}

	public int setContactSyncActive(long userId, boolean isContactSyncActive) {
		ContentValues values = new ContentValues();
		// The 1 or 0 stored here is what the syncContacts=1 and syncContacts = 0 queries below
		// match on.
		values.put(SettingTable.SYNC_CONTACTS, isContactSyncActive);
		return db.update(SettingTable.TABLE_NAME, values, new StringBuilder(SettingTable.USER_ID)
				.append(" = ?").toString(), new String[] { String.valueOf(userId) });
	}

	/**
	 * Returns the stored sync time in milliseconds, or 0 when the text does not parse as a long.
	 * Long.valueOf also throws NumberFormatException for null, so a null value read here gives 0
	 * as well.
	 */
	public long getLastSyncDate(long userId) {
		try {
			String lastSyncDate = getString(SettingTable.LAST_SYNC_DATE,
					new StringBuilder(SettingTable.USER_ID).append(" = ?").toString(),
					new String[] { String.valueOf(userId) });
			return Long.valueOf(lastSyncDate);
		} catch (NumberFormatException nfe) {
			return 0L;
		}
	}

	public int setLastSyncDate(long userId, DateTime lastSync) {
		ContentValues values = new ContentValues();
		// The long goes into a TEXT column, so SQLite keeps it as decimal text: 1000 becomes
		// "1000", which getLastSyncDate parses back.
		values.put(SettingTable.LAST_SYNC_DATE, lastSync.getMillis());
		return db.update(SettingTable.TABLE_NAME, values, new StringBuilder(SettingTable.USER_ID).append(" = ?")
				.toString(), new String[] { String.valueOf(userId) });
	}

	public int setDefaultLastSyncDate(long userId) {
		ContentValues values = new ContentValues();
		// Writing "0" makes getLastSyncDate return 0 for this user.
		values.put(SettingTable.LAST_SYNC_DATE, "0");
		return db.update(SettingTable.TABLE_NAME, values, new StringBuilder(SettingTable.USER_ID).append(" = ?")
				.toString(), new String[] { String.valueOf(userId) });
	}

	public List<Integer> getSynchingUserIds() {
		// Lists users whose syncContacts is exactly 1. Rows holding 0 or null are left out.
		return getIntegerList(db.query(SettingTable.TABLE_NAME, new String[] { SettingTable.USER_ID },
				SettingTable.SYNC_CONTACTS + "=1", null, null, null, null));
	}

	/**
	 * Collects column 0 of every row as an int and closes the cursor in every case, including the
	 * early return for an empty result.
	 */
	private List<Integer> getIntegerList(Cursor cursor) {
		List<Integer> result = new LinkedList<Integer>();
		try {
			if (!cursor.moveToFirst()) {
				return result;
			}

			do {
				result.add(cursor.getInt(0));
			} while (cursor.moveToNext());
		} finally {
			cursor.close();
		}
		return result;
	}

	public List<Integer> getNotSynchingUserIds() {
		// Lists users that have rows in SynchronizedContacts but whose syncContacts setting is 0.
		// DISTINCT collapses several contact rows for one user into a single id, and null settings
		// do not match.
		StringBuilder b = new StringBuilder()
				.append("SELECT DISTINCT a.userId FROM SynchronizedContacts a JOIN ").append(SettingTable.TABLE_NAME)
				.append(" b ON a.userId = b.userId WHERE b.syncContacts = 0");
		return getIntegerList(db.rawQuery(b.toString(), null));
	}

	@Override
	protected String getTableName() {
		return SettingTable.TABLE_NAME;
	}

}
