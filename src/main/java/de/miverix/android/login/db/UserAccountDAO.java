/*
 * Stores user accounts in a SQLite table and keeps two per-account flags, main and default, that
 * callers treat as single choices. Setting either flag first clears it on every row and then saves
 * the chosen account, so the chosen account is left as the flagged one. Within one instance, the
 * main-account switch and the read of the main id share one lock object. Rows are mapped to and
 * from UserAccount by createBean and getContentValuesFor, with dates stored as formatted text.
 * Most lookups filter on the active flag, and a preference value lets reverseAccount put a
 * remembered account back as main.
 */
package de.miverix.android.login.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import de.miverix.android.application.model.ApplicationPreferences_;
import de.miverix.android.callforwardingnumber.db.CallCenterNumberDAO;
import de.miverix.android.common.db.DAO;
import de.miverix.android.login.model.UserAccount;
import de.miverix.android.services.accountplan.db.AccountPlanDao;
import de.miverix.android.services.accountplan.model.AccountPlan;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UserAccountDAO extends DAO<UserAccount> {

    /**
     * Used both to write the date columns and to parse them back, so stored text round-trips
     * through the same pattern.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.sss");
    /**
     * Guards the clear-then-set sequence in makeMainAccountAndSave and the id read in
     * getIdOfMainAccount. That read cannot run in the gap where no row is flagged main, but only
     * for callers using the same instance.
     */
    private Object mainAccountSwitchLock = new Object();

    protected AccountPlanDao mAccountPlanDao;

    protected CallCenterNumberDAO mCallCenterNumberDAO;

    protected ApplicationPreferences_ preferences_;

    @Override
    public void initialize(SQLiteDatabase db) {
        super.initialize(db);
    }


    /**
     * If the preference holds a positive account id, this loads that account, makes it main and
     * saves it, then writes 0 back so a second call does nothing. A stored value of 0 or less
     * means there is nothing to restore.
     */
    public void reverseAccount() {
        int currentMainAccountId = preferences_.mainAccountId().get();
        if(currentMainAccountId > 0) {
            UserAccount defaultUser = getById(currentMainAccountId);
            makeMainAccountAndSave(defaultUser);
            preferences_.edit().mainAccountId().put(0).apply();
        }
    }

    /**
     * Clears the main flag on every row, then flags and saves this account, all under the switch
     * lock, so afterwards this account is the only row flagged main. save sends new accounts (id
     * 0) through here.
     */
    public void makeMainAccountAndSave(final UserAccount account) {
        synchronized (mainAccountSwitchLock) {
            resetCurrentMainAccount();
            account.setMainAccount(true);
            super.save(account);
        }
    }

    /**
     * Uses the same clear-then-set pattern as makeMainAccountAndSave for the default flag, but
     * without taking the lock.
     */
    public void makeDefaultAccount(final UserAccount account){
        resetCurrentDefaultAccount();
        account.setDefaultAccount(true);
        super.save(account);
    }

    /**
     * Deletes the row whatever its active flag is.
     */
    public void deleteById(long userId) {
        db.delete(UserAccountTable.TABLE_NAME, "_id = ?", new String[]{String.valueOf(userId)});
    }

    /**
     * Only active rows match; the result is null when none does.
     */
    public UserAccount findById(int userid) {
        return findSingleBean("_id = ? AND " + UserAccountTable.IS_ACTIVE + " = 1", new String[]{String.valueOf(userid)}, null);
    }

    public UserAccount findByName(String username) {
        return findSingleBean(UserAccountTable.USERNAME + " = ? AND " + UserAccountTable.IS_ACTIVE + " = 1", new String[]{username}, null);
    }

    /**
     * Unlike the name and id lookups, this does not filter on the active flag.
     */
    public UserAccount findByCustomerId(String customerId) {
        return findSingleBean(UserAccountTable.CUSTOMER_ID + " = ?", new String[]{customerId}, null);
    }

    /**
     * Returns null when no active row carries the main flag.
     */
    public UserAccount getMainUserAccount() {
        UserAccount mainUserAccount = findSingleBean(UserAccountTable.IS_MAIN_ACCOUNT + " = ? AND " + UserAccountTable.IS_ACTIVE + " = 1", new String[]{"1"}, null);

        return mainUserAccount;
    }

    /**
     * Falls back to the first active account when no active row is flagged default, flagging and
     * saving it so later calls find it directly. Needs at least one active account: with none,
     * get(0) on the empty list throws.
     */
    public UserAccount getDefaultAccount(){
        UserAccount mainUserAccount = findSingleBean(UserAccountTable.IS_DEFAULT_ACCOUNT + " = ? AND " + UserAccountTable.IS_ACTIVE + " = 1", new String[]{"1"}, null);

        if (mainUserAccount == null) {
            mainUserAccount = getAllActiveAccounts().get(0);
            mainUserAccount.setDefaultAccount(true);
            super.save(mainUserAccount);
        }
        return mainUserAccount;
    }

    /**
     * A null customer id gives false, no stored plan gives true, plan id "0" gives false, and any
     * other plan id gives true.
     */
    public Boolean isTrialAccount(String customerId) {
        if (customerId == null) {
            return false;
        }

        AccountPlan plan = mAccountPlanDao.getByCustomerId(customerId);
        if (plan != null)
            if (plan.getPlanId().equals("0"))
                return false;
            else
                return true;
        else
            return true;
    }

    public List<UserAccount> getAllActiveAccounts() {
        return findBeans(UserAccountTable.IS_ACTIVE + " = ?", new String[]{String.valueOf(1)}, null, null);
    }

    /**
     * Collects active accounts whose stored plan id is "0", removes them from the full active list
     * and returns the rest. The result is the accounts with no stored plan or another plan id, the
     * cases where isTrialAccount returns true for a non-null customer id.
     */
    public List<UserAccount> getTrialAccounts() {
        List<UserAccount> accounts = new ArrayList<>();
        List<UserAccount> allAccounts = getAllActiveAccounts();
        for (UserAccount userAccount : allAccounts) {

            String customerId = String.valueOf(userAccount.getCustomerId());
            if (customerId == null) {
                accounts.add(userAccount);
                continue;
            }
            AccountPlan plan = mAccountPlanDao.getByCustomerId(customerId);

            if (plan != null)
                if (plan.getPlanId().equals("0"))
                    accounts.add(userAccount);
        }
        allAccounts.removeAll(accounts);
        return allAccounts;
    }

    public int countActiveAccounts() {
        return count(UserAccountTable.TABLE_NAME, UserAccountTable.IS_ACTIVE + " = 1", null);
    }

    /**
     * Reads only the _id column of the active main row and returns 0 when there is none, which
     * hasMainAccount relies on. The finally block closes the cursor even when returning from
     * inside the try.
     */
    public int getIdOfMainAccount() {
        synchronized (mainAccountSwitchLock) {
            Cursor cursor = db.query(UserAccountTable.TABLE_NAME, new String[]{"_id"}, UserAccountTable.IS_MAIN_ACCOUNT + " = ? AND " + UserAccountTable.IS_ACTIVE + " = 1", new String[]{"1"}, null, null, null);
            try {
                if (cursor.moveToFirst()) {
                    return cursor.getInt(0);
                } else {
                    return 0;
                }
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * This can write to the table, since getDefaultAccount flags and saves a fallback account when
     * none is flagged.
     */
    public int getIdOfDefaultAccount(){
        return getDefaultAccount().getId();
    }

    public boolean hasMainAccount() {
        int mainAccountId = getIdOfMainAccount();
        return mainAccountId > 0;
    }

    /**
     * A single active account counts as default even if it is unflagged. Otherwise any row flagged
     * default counts, inactive rows included, because this query does not filter on the active
     * flag.
     */
    public boolean hasDefaultAccount(){
        int count = countActiveAccounts();
        if(count == 1){
            return true;
        }

        return findSingleBean(UserAccountTable.IS_DEFAULT_ACCOUNT + " = ?", new String[]{"1"}, null) != null;
    }

    /**
     * True when the default account is also the main account. It goes through getDefaultAccount,
     * so it can flag a fallback account or throw when no account is active.
     */
    public boolean isDefaulAccount(){
        return getDefaultAccount().getId() == getIdOfMainAccount();
    }

    /**
     * Marks every row inactive and clears both flags; the rows and their tickets stay in the
     * table.
     */
    public void logoutAll() {
        ContentValues values = new ContentValues();
        values.put(UserAccountTable.IS_ACTIVE, 0);
        values.put(UserAccountTable.IS_DEFAULT_ACCOUNT, 0);
        values.put(UserAccountTable.IS_MAIN_ACCOUNT, 0);
        db.update(UserAccountTable.TABLE_NAME, values, null, null);
    }

    /**
     * Unlike findByName, this also matches inactive rows.
     */
    public UserAccount getByUsername(String username) {
        return findSingleBean(UserAccountTable.USERNAME + " = ? ", new String[]{username}, null);

    }

    @Override
    public void save(UserAccount user) {
        // a new account becomes the main account
        if (user.getId() == 0) {
            // Going through makeMainAccountAndSave also clears the main flag on every existing
            // row, under the switch lock; an account that already has an id is saved with whatever
            // flags it carries.
            makeMainAccountAndSave(user);
        } else {
            super.save(user);
        }

    }

    @Override
    public List<UserAccount> getAll() {
        // Sorted by username.
        return getAllOrdered(UserAccountTable.USERNAME);
    }

    @Override
    protected UserAccount createBean(Cursor cursor) {
        // Reads the id from column index 0, so the query must return _id first; every other column
        // is looked up by name. Flag columns hold integers where 1 means true, and dates go
        // through parseDateSavely.
        UserAccount user = new UserAccount();
        user.setId(cursor.getInt(0));
        user.setActive(cursor.getInt(cursor.getColumnIndex(UserAccountTable.IS_ACTIVE)) == 1);
        user.setCreatedDate(parseDateSavely(cursor.getString(cursor.getColumnIndex(UserAccountTable.CREATED))));
        user.setLastActiveDate(parseDateSavely(cursor.getString(cursor.getColumnIndex(UserAccountTable.LAST_ACTIVE_DATE))));
        user.setUsername(cursor.getString(cursor.getColumnIndex(UserAccountTable.USERNAME)));
        user.setPassword(cursor.getString(cursor.getColumnIndex(UserAccountTable.PASSWORD)));
        user.setTicket(cursor.getString(cursor.getColumnIndex(UserAccountTable.TICKET)));
        user.setAvatarPath(cursor.getString(cursor.getColumnIndex(UserAccountTable.AVATAR_PATH)));
        user.setMainAccount(cursor.getInt(cursor.getColumnIndex(UserAccountTable.IS_MAIN_ACCOUNT)) == 1);
        user.setStartTimestamp(cursor.getLong(cursor.getColumnIndex(UserAccountTable.START_TIMESTAMP)));
        user.setDefaultAccount(cursor.getInt(cursor.getColumnIndex(UserAccountTable.IS_DEFAULT_ACCOUNT)) == 1);
        user.setCustomerId(cursor.getInt(cursor.getColumnIndex(UserAccountTable.CUSTOMER_ID)));

        return user;
    }

    @Override
    protected ContentValues getContentValuesFor(UserAccount user) {
        // Flags are put as booleans, which createBean reads back by comparing with 1. Dates are
        // formatted with dateFormat so parseDateSavely can read them. The id is not included in
        // the values.
        ContentValues values = new ContentValues();
        values.put(UserAccountTable.IS_ACTIVE, user.isActive());
        values.put(UserAccountTable.CREATED, dateFormat.format(user.getCreatedDate()));
        values.put(UserAccountTable.LAST_ACTIVE_DATE, dateFormat.format(user.getLastActiveDate()));
        values.put(UserAccountTable.USERNAME, user.getUsername());
        values.put(UserAccountTable.PASSWORD, user.getPassword());
        values.put(UserAccountTable.TICKET, user.getTicket());
        values.put(UserAccountTable.AVATAR_PATH, user.getAvatarPath());
        values.put(UserAccountTable.IS_MAIN_ACCOUNT, user.isMainAccount());
        values.put(UserAccountTable.START_TIMESTAMP, user.getStartTimestamp());
        values.put(UserAccountTable.IS_DEFAULT_ACCOUNT,user.isDefaultAccount());
        values.put(UserAccountTable.CUSTOMER_ID, user.getCustomerId());
        return values;
    }

    /**
     * Returns the parsed date, or the current time when parsing fails on null or on text in
     * another format. A failure is only printed as a stack trace and is not rethrown.
     */
    private java.util.Date parseDateSavely(String date) {
        java.util.Date dateTime = new java.util.Date();
        try {
            dateTime = dateFormat.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateTime;
    }

    /**
     * The update has no where clause, so every row, inactive ones included, loses the main flag.
     */
    private void resetCurrentMainAccount() {
        ContentValues values = new ContentValues();
        values.put(UserAccountTable.IS_MAIN_ACCOUNT, false);
        db.update(UserAccountTable.TABLE_NAME, values, null, null);
    }

    /**
     * The update has no where clause, so every row loses the default flag.
     */
    private void resetCurrentDefaultAccount(){
        ContentValues values = new ContentValues();
        values.put(UserAccountTable.IS_DEFAULT_ACCOUNT, false);
        db.update(UserAccountTable.TABLE_NAME, values, null, null);
    }

    @Override
    protected String getTableName() {
        return UserAccountTable.TABLE_NAME;
    }
}
