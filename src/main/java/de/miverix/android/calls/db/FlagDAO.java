/*
 * Reads and writes per-user flag settings in tblFlag, and seeds a default set of flags for a user
 * the first time it is asked.
 */
package de.miverix.android.calls.db;

import android.content.ContentValues;
import android.database.Cursor;

import de.miverix.android.calls.model.Flag;
import de.miverix.android.calls.model.MessageState;
import de.miverix.android.common.db.DAO;

import java.util.Arrays;
import java.util.List;

public class FlagDAO extends DAO<Flag>{

    /**
     * Seeds at most once per user. If any tblFlag row already has this user id, nothing is added;
     * otherwise five active flags are saved, one each for GRAY, YELLOW, GREEN, RED and BLUE, so
     * repeated calls do not duplicate them.
     */
    public void initForUser(int userId) {
        if (count("tblUser_nId = " + userId, null) > 0) {
            return;
        }
        saveAll(Arrays.asList(
                new Flag(MessageState.GRAY.name(), true, userId),
                new Flag(MessageState.YELLOW.name(), true, userId),
                new Flag(MessageState.GREEN.name(), true, userId),
                new Flag(MessageState.RED.name(), true, userId),
                new Flag(MessageState.BLUE.name(), true, userId)));
    }

    public List<Flag> getByUserId(long userId) {
        return findBeans("tblUser_nId = " + userId, null, null, null);
    }

    @Override
    protected Flag createBean(Cursor cursor) {
        Flag bean = new Flag();
        // The positions assume tblFlag's columns are the id, the flag name, the active flag and
        // the user id, in that order. A flag is active only when stored as 1.
        bean.setId(cursor.getInt(0));
        bean.setFlagName(cursor.getString(1));
        bean.setActive(cursor.getInt(2) == 1);
        bean.setUserId(cursor.getInt(3));
        return bean;
    }

    @Override
    protected ContentValues getContentValuesFor(Flag bean) {
        ContentValues values = new ContentValues();
        // The flag name is a MessageState enum name, as written by initForUser.
        values.put("nFlagName", bean.getFlagName());
        values.put("bIsActive", bean.isActive());
        values.put("tblUser_nId", bean.getUserId());
        return values;
    }

    @Override
    protected String getTableName() {
        return "tblFlag";
    }
}
