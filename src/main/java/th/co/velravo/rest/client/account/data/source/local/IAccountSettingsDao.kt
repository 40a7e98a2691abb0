/*
 * Room DAO over the account_settings table, keyed by userAccountId, for reading and toggling each
 * account's contact-sync flag. Inserts replace any clashing row.
 */
package th.co.velravo.rest.client.account.data.source.local

import androidx.room.Update
import androidx.room.Query
import androidx.room.OnConflictStrategy
import androidx.room.Insert
import androidx.room.Delete
import androidx.room.Dao
import th.co.velravo.rest.model.useraccount.AccountSetting

@Dao
interface IAccountSettingsDao {

    /**
     * Returns the ids of every account whose contactSyncEnable matches the flag. The list is empty
     * when none match.
     */
    @Query("SELECT userAccountId FROM account_settings WHERE contactSyncEnable = :isSyncEnable")
    fun getContactSyncAccountIds(isSyncEnable: Boolean): List<Int>

    @Query("SELECT * FROM account_settings WHERE userAccountId = :userAccountId")
    fun getAccountSetting(userAccountId: Int): AccountSetting?

    @Query("UPDATE account_settings SET contactSyncEnable = :isSyncEnable WHERE userAccountId = :userAccountId")
    fun setContactSyncSettingForAccount(userAccountId: Int, isSyncEnable: Boolean)

    /**
     * Turns sync off on every row in one statement. The 0 works because Room stores Booleans as
     * integers.
     */
    @Query("UPDATE account_settings SET contactSyncEnable = 0")
    fun disableContactSyncForAllAccounts()

    /**
     * A clashing row is replaced rather than failing, so repeated inserts for one account act as
     * an upsert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(setting: AccountSetting)

    @Update
    fun update(setting: AccountSetting)

    /**
     * Deletes by id alone, without needing a loaded AccountSetting entity.
     */
    @Query("DELETE FROM account_settings WHERE userAccountId = :userAccountId")
    fun delete(userAccountId: Int)

    @Delete
    fun delete(setting: AccountSetting)

    @Query("DELETE FROM account_settings")
    fun deleteAllAccountSettings()

}
