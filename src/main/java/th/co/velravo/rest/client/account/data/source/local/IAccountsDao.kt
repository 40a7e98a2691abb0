/*
 * Room DAO over the accounts table that reads, writes and removes UserAccount rows. The active
 * flag marks the current account.
 */
package th.co.velravo.rest.client.account.data.source.local

import androidx.room.Update
import androidx.room.Query
import androidx.room.OnConflictStrategy
import androidx.room.Insert
import androidx.room.Delete
import androidx.room.Dao
import th.co.velravo.rest.model.useraccount.UserAccount

@Dao
interface IAccountsDao {

    @Query("SELECT * FROM accounts")
    fun getAccounts(): List<UserAccount>

    /**
     * If several rows have active = 1, only one of them is returned. If none do, the result is
     * null.
     */
    @Query("SELECT * FROM accounts WHERE active = 1")
    fun getActiveAccount(): UserAccount?

    @Query("SELECT * FROM accounts WHERE username = :username")
    fun getAccountByUsername(username: String): UserAccount?

    @Query("SELECT * FROM accounts WHERE userAccountId = :userAccountId")
    fun getAccountByUserAccountId(userAccountId: String): UserAccount?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(account: UserAccount)

    @Update
    fun update(account: UserAccount)

    /**
     * Updates a whole batch of accounts in one call, matched by primary key.
     */
    @Update
    fun update(accounts: List<UserAccount>)

    @Delete
    fun delete(account: UserAccount)

    /**
     * Removes every account row. Related tables are not touched here.
     */
    @Query("DELETE FROM accounts")
    fun deleteAccounts()
}
