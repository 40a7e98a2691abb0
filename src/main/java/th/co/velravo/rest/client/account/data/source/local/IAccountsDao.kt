package th.co.velravo.rest.client.account.data.source.local

import th.co.velravo.rest.model.useraccount.UserAccount

interface IAccountsDao {

    /**
     * Nullable list: callers must handle both null and an empty list.
     */
    fun getAccounts(): List<UserAccount>?

    fun getActiveAccount(): UserAccount?

    fun getAccountByUsername(username: String): UserAccount?

    fun getAccountByUserAccountId(userAccountId: String): UserAccount?

    fun insert(account: UserAccount)

    fun update(account: UserAccount)

    fun update(accounts: List<UserAccount>)

    fun delete(account: UserAccount)

    fun deleteAccounts()
}
