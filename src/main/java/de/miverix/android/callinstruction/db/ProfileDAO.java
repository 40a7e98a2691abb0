/*
 * Reads and writes Profile rows through the shared DAO base class, mapping each Profile table
 * column to a bean field and back. A profile saved with user id 0 is first assigned the current
 * user from appState. A profile marked as default then deletes that user's existing default rows
 * before it is stored, so saves through this method leave the user with a single default.
 * getDefaultProfile looks up that row.
 */
package de.miverix.android.callinstruction.db;

import android.content.ContentValues;
import android.database.Cursor;

import de.miverix.android.application.model.ApplicationState;
import de.miverix.android.callinstruction.model.Profile;
import de.miverix.android.common.db.DAO;

public class ProfileDAO
        extends DAO<Profile> {

    /**
     * Supplies the current user id for profiles saved with user id 0 and for the parameterless
     * deleteDefault.
     */
    protected ApplicationState appState;

    public Profile getDefaultProfile(int userId) {
        // The user id is a bound argument; if several rows match, findSingleBean decides which one
        // is returned.
        return findSingleBean(ProfileTable.USER_ID + "= ? AND " + ProfileTable.IS_DEFAULT_PROFILE + " = 1", new String[]{Integer.toString(userId)}, null);
    }

    @Override
    public void save(Profile profile) {
        if (profile.getUserId() == 0) {
            profile.setUserId(appState.currentUserId);
        }
        // The order matters: the user id is settled first, so the delete targets the same user the
        // profile is saved under.
        if (profile.isDefaultProfile()) {
            deleteDefault(profile.getUserId());
        }
        super.save(profile);
    }

    public void deleteDefault() {
        // Scoped to appState.currentUserId.
        db.delete(tableName, ProfileTable.IS_DEFAULT_PROFILE + " = 1 AND " + ProfileTable.USER_ID + "=" + appState.currentUserId, null);
    }

    private void deleteDefault(int userId) {
        db.delete(tableName, ProfileTable.IS_DEFAULT_PROFILE + " = 1 AND " + ProfileTable.USER_ID + "= ?", new String[]{Integer.toString(userId)});
    }

    @Override
    protected Profile createBean(Cursor cursor) {
        Profile profile = new Profile();

        // Each column is looked up by name through getColumnIndex, so the column order in the
        // table does not matter. isDefaultProfile is read as an integer, and any value above zero
        // counts as true.
        profile.setId(cursor.getInt(cursor.getColumnIndex("_id")));
        profile.setUserId(cursor.getInt(cursor.getColumnIndex(ProfileTable.USER_ID)));
        profile.setIdentifier(cursor.getString(cursor.getColumnIndex(ProfileTable.IDENTIFIER)));
        profile.setProfileName(cursor.getString(cursor.getColumnIndex(ProfileTable.PROFILE_NAME)));
        profile.setMessage(cursor.getString(cursor.getColumnIndex(ProfileTable.MESSAGE)));
        profile.setInstructionID(cursor.getInt(cursor.getColumnIndex(ProfileTable.INSTRUCTION_ID)));
        profile.setDefaultProfile(cursor.getInt(cursor.getColumnIndex(ProfileTable.IS_DEFAULT_PROFILE)) > 0);

        return profile;
    }

    @Override
    protected ContentValues getContentValuesFor(Profile profile) {

        ContentValues values = new ContentValues();
        values.put(ProfileTable.USER_ID, profile.getUserId());
        values.put(ProfileTable.PROFILE_NAME, profile.getProfileName());
        values.put(ProfileTable.MESSAGE, profile.getMessage());
        values.put(ProfileTable.INSTRUCTION_ID, profile.getInstructionID());
        values.put(ProfileTable.IDENTIFIER, profile.getIdentifier());
        // SQLite stores the boolean as 1 or 0, which matches the = 1 filters used in the queries
        // above.
        values.put(ProfileTable.IS_DEFAULT_PROFILE, profile.isDefaultProfile());

        return values;
    }

    @Override
    protected String getTableName() {
        return ProfileTable.TABLE_NAME;
    }
}
