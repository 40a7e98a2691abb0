/*
 * Maps WizardState beans to and from rows of the WizardState table. On top of the generic DAO it
 * adds two username lookups: one returns the stored states and one tells whether any row exists
 * for the user.
 */
package de.miverix.android.wizard.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import de.miverix.android.common.db.DAO;
import de.miverix.android.wizard.model.WizardState;

import java.util.List;

public class WizardStateDAO extends DAO<WizardState> {

	@Override
	public void initialize(SQLiteDatabase database) {
		super.initialize(database);
	}

	public List<WizardState> getStatesByUser(String username) {
		
		// A non-null name becomes a quoted, escaped SQL literal because it is concatenated
		// straight into the selection rather than bound.
		String escapedUsername = username == null ? "NULL" : DatabaseUtils.sqlEscapeString(username);
		return findBeans(WizardStateTable.USERNAME + " = " + escapedUsername, null, null, null);
	}
	
	public boolean isFirstRunForUser(String username) {
		
		int count = count(WizardStateTable.USERNAME + " = ?", new String [] {username});
		// True exactly when zero rows match the bound username.
		return count == 0;
	}
	
	@Override
	protected ContentValues getContentValuesFor(WizardState wizardState) {
		ContentValues values = new ContentValues();

		values.put(WizardStateTable.PAGE_ID, wizardState.getPageId());
		values.put(WizardStateTable.USERNAME, wizardState.getUsername());
		values.put(WizardStateTable.FINISHED, wizardState.isFinished());

		return values;
	}

	@Override
	protected WizardState createBean(Cursor cursor) {

		// Reads by position, so the cursor must give id, pageId, wUsername and finished in that
		// order, as listed in WizardStateTable.COLUMNS.
		int idx = 0;

		WizardState wizardState = new WizardState();
		wizardState.setId(cursor.getInt(idx++));
		wizardState.setPageId(cursor.getString(idx++));
		wizardState.setUsername(cursor.getString(idx++));
		// Only a stored 1 counts as finished; any other integer gives false.
		wizardState.setFinished(cursor.getInt(idx++) == 1);
		
		return wizardState;
	}

	@Override
	protected String getTableName() {
		return WizardStateTable.TABLE_NAME;
	}
}
