/*
 * Reads and writes account plan rows in SQLite through the shared DAO base class. Each row ties a
 * user id to a plan id and to two flags stored as strings. The flags record whether the
 * remaining-time dialog and the expiry notification were already shown. getEndDateByCustomerId
 * joins to AccountPlanDetailDao by treating the numeric plan id as a detail row id. Most lookups
 * select by user id and take a single row.
 */
package de.miverix.android.services.accountplan.db;

import android.content.ContentValues;
import android.database.Cursor;

import de.miverix.android.common.db.DAO;
import de.miverix.android.services.accountplan.model.AccountPlan;
import de.miverix.android.services.accountplan.model.AccountPlanDetail;

import java.util.Date;
import java.util.List;

public class AccountPlanDao extends DAO<AccountPlan> {

    /**
     * Assigned by AccountPlanDao_ during init_. It must be set before getEndDateByCustomerId runs.
     */
    protected AccountPlanDetailDao mAccountPlanDetailDao;

    @Override
    protected String getTableName() {
        return AccountPlanTable.Companion.getTABLE_NAME();
    }

    @Override
    protected AccountPlan createBean(Cursor c) {
        AccountPlan accountPlan = new AccountPlan();
        accountPlan.setUserId(c.getString(c.getColumnIndex(AccountPlanTable.Companion.getUSER_ID())));
        accountPlan.setPlanId(c.getString(c.getColumnIndex(AccountPlanTable.Companion.getPLAN_ID())));
        accountPlan.setHasShowRemainingDialog(c.getString(c.getColumnIndex(AccountPlanTable.Companion.getHAS_SHOW_REMAINING_DIALOG())));
        accountPlan.setHasShowExpiredNotification(c.getString(c.getColumnIndex(AccountPlanTable.Companion.getHAS_SHOW_EXPIRED_NOTIFICATION())));
        return accountPlan;
    }

    @Override
    protected ContentValues getContentValuesFor(AccountPlan accountPlan) {
        ContentValues values = new ContentValues();
        values.put(AccountPlanTable.Companion.getPLAN_ID(), accountPlan.getPlanId());
        values.put(AccountPlanTable.Companion.getUSER_ID(), accountPlan.getUserId());
        values.put(AccountPlanTable.Companion.getHAS_SHOW_REMAINING_DIALOG(), accountPlan.getHasShowRemainingDialog());
        values.put(AccountPlanTable.Companion.getHAS_SHOW_EXPIRED_NOTIFICATION(), accountPlan.getHasShowExpiredNotification());
        return values;
    }

    /**
     * Removes every row of userId first, so the list replaces that user's plans. Within the list,
     * an entry whose plan and user ids already exist is stored only once.
     */
    public void saveAll(final List<AccountPlan> detailList, final int userId) {
        deleteAll(userId);
        for (final AccountPlan accountPlan : detailList) {
            if (get(accountPlan) != null) {
                continue;
            }
            save(accountPlan);
        }
    }

    /**
     * Matches on user id alone, so every plan row of that user receives these values, including
     * the plan id.
     */
    public void update(AccountPlan accountPlan) {
        ContentValues values = getContentValuesFor(accountPlan);
        String where = AccountPlanTable.Companion.getUSER_ID()+ " = ? ";
        String[] args = { accountPlan.getUserId()};
        db.update(getTableName(), values, where, args);
    }

    /**
     * Matches on both plan id and user id. Used by saveAll to skip entries that are already
     * stored.
     */
    public AccountPlan get(final AccountPlan accountPlan) {
        final String selection = AccountPlanTable.Companion.getPLAN_ID() + " = ? AND "
                + AccountPlanTable.Companion.getUSER_ID() + " = ?";
        final String[] selectionArgs = {String.valueOf(accountPlan.getPlanId()), accountPlan.getUserId()};
        return findSingleBean(selection, selectionArgs, null);
    }

    @Override
    public List<AccountPlan> getAll() {
        return getAllOrdered(AccountPlanTable.Companion.getPLAN_ID());
    }

    public boolean getHasShowRemainingDialogByUserId(String userId) {
        final String selection = AccountPlanTable.Companion.getUSER_ID() + " = ?";
        final String[] selectionArgs = {userId};
        AccountPlan accountPlan = findSingleBean(selection, selectionArgs, null);
        // Only the exact string "true" counts as shown. A missing row or any other value gives
        // false.
        return accountPlan != null && "true".equals(accountPlan.getHasShowRemainingDialog());
    }

    public boolean getHasShowExpiredNotificationByUserId(String userId) {
        final String selection = AccountPlanTable.Companion.getUSER_ID() + " = ?";
        final String[] selectionArgs = {userId};
        AccountPlan accountPlan = findSingleBean(selection, selectionArgs, null);
        // Same test as the remaining-dialog flag. The explicit null check guards the equals call.
        return accountPlan != null && accountPlan.getHasShowExpiredNotification() != null && accountPlan.getHasShowExpiredNotification().equals("true");
    }

    public AccountPlan getByUserId(String userId) {
        final String selection = AccountPlanTable.Companion.getUSER_ID() + " = ?";
        final String[] selectionArgs = {userId};
        return findSingleBean(selection, selectionArgs, null);
    }

    /**
     * Runs the same query as getByUserId: the customer id is matched against the user id column.
     */
    public AccountPlan getByCustomerId(String customerId) {
        final String selection = AccountPlanTable.Companion.getUSER_ID() + " = ?";
        final String[] selectionArgs = {customerId};
        return findSingleBean(selection, selectionArgs, null);
    }

    public Date getEndDateByCustomerId(String customerId) {

        AccountPlan accountPlan = getByCustomerId(customerId);

        // A plan id of "0" means there is no detail row to look up, so the method returns null.
        if(accountPlan != null && ! accountPlan.getPlanId().equals("0")) {
            AccountPlanDetail accountPlanDetail  = mAccountPlanDetailDao.getById(Integer.parseInt(accountPlan.getPlanId()));
            if(accountPlanDetail != null) {
                Date date = new Date();
                // The end date is stored as a string of epoch milliseconds. For example,
                // "86400000" gives one day after the epoch.
                date.setTime(Long.parseLong(accountPlanDetail.getEndDate()));
                return date;
            }
        }

        return null;
    }

    /**
     * Inlines the integer into the clause instead of binding it. For example, userId 42 gives
     * "<user column> = 42".
     */
    public void deleteAll(final int userId) {
        StringBuilder whereClause = new StringBuilder();
        whereClause.append(AccountPlanTable.Companion.getUSER_ID());
        whereClause.append(" = ");
        whereClause.append(userId);

        delete(whereClause.toString(), null);
    }

}
