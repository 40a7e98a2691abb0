/*
 * Reads and writes account plan detail rows (level, start date, end date, user id) in SQLite
 * through the shared DAO base class. AccountPlanDao looks these rows up by id to find a plan's end
 * date. Both save paths first delete every row of the given user, so each write replaces that
 * user's details.
 */
package de.miverix.android.services.accountplan.db;

import android.content.ContentValues;
import android.database.Cursor;

import de.miverix.android.common.db.DAO;
import de.miverix.android.services.accountplan.model.AccountPlanDetail;

import java.util.List;

public class AccountPlanDetailDao extends DAO<AccountPlanDetail> {


    @Override
    protected String getTableName() {
        return AccountPlanDetailTable.Companion.getTABLE_NAME();
    }

    @Override
    protected AccountPlanDetail createBean(Cursor c) {
        AccountPlanDetail accountPlanDetail = new AccountPlanDetail();
        accountPlanDetail.setLevel(c.getString(c.getColumnIndex(AccountPlanDetailTable.Companion.getLEVEL())));
        accountPlanDetail.setStartDate(c.getString(c.getColumnIndex(AccountPlanDetailTable.Companion.getSTART_DATE())));
        accountPlanDetail.setEndDate(c.getString(c.getColumnIndex(AccountPlanDetailTable.Companion.getEND_DATE())));
        accountPlanDetail.setUserId(c.getString(c.getColumnIndex(AccountPlanDetailTable.Companion.getUSER_ID())));
        return accountPlanDetail;
    }

    @Override
    protected ContentValues getContentValuesFor(AccountPlanDetail accountPlanDetail) {
        ContentValues values = new ContentValues();
        values.put(AccountPlanDetailTable.Companion.getLEVEL(), accountPlanDetail.getLevel());
        values.put(AccountPlanDetailTable.Companion.getSTART_DATE(), accountPlanDetail.getStartDate());
        values.put(AccountPlanDetailTable.Companion.getEND_DATE(), accountPlanDetail.getEndDate());
        values.put(AccountPlanDetailTable.Companion.getUSER_ID(), accountPlanDetail.getUserId());
        return values;
    }

    /**
     * Clears the user's rows, then inserts when the id is 0 and stores the new row id on the bean.
     * Otherwise it updates by _id. It returns the insert row id, or 0 on the update path.
     */
    public long save(AccountPlanDetail accountPlanDetail, final int userId) {
        long result = 0;

        ContentValues values = getContentValuesFor(accountPlanDetail);
        deleteAll(userId);
        if (accountPlanDetail.getId() == 0) {
            result = db.insert(tableName, null, values);
            accountPlanDetail.setId((int) result);
        } else {
            String where = "_id = ? ";
            String[] args = new String[]{Integer.toString(accountPlanDetail.getId())};
            db.update(tableName, values, where, args);
        }

        return result;
    }

    /**
     * Clears the user's rows once, then calls the inherited one-argument save for each entry. An
     * entry matching an already stored row on all four columns is skipped.
     */
    public void saveAll(final List<AccountPlanDetail> detailList, final int userId) {
        deleteAll(userId);
        for (final AccountPlanDetail accountPlanDetail : detailList) {
            if (get(accountPlanDetail) != null) {
                continue;
            }
            save(accountPlanDetail);
        }
    }

    /**
     * A row matches only when level, both dates and user id are all equal.
     */
    public AccountPlanDetail get(final AccountPlanDetail accountPlanDetail) {
        final String selection = AccountPlanDetailTable.Companion.getLEVEL() + " = ? AND "
                + AccountPlanDetailTable.Companion.getSTART_DATE() + " = ? AND "
                + AccountPlanDetailTable.Companion.getEND_DATE() + " = ? AND "
                + AccountPlanDetailTable.Companion.getUSER_ID() + " = ?";
        final String[] selectionArgs = {accountPlanDetail.getLevel(), accountPlanDetail.getStartDate(), accountPlanDetail.getEndDate(), accountPlanDetail.getUserId()};
        return findSingleBean(selection, selectionArgs, null);
    }

    /**
     * Builds a literal clause such as "<user column> = 7" and deletes every matching row.
     */
    public void deleteAll(final int userId) {
        StringBuilder whereClause = new StringBuilder();
        whereClause.append(AccountPlanDetailTable.Companion.getUSER_ID());
        whereClause.append(" = ");
        whereClause.append(userId);

        delete(whereClause.toString(), null);
    }

}
