package th.co.velravo.rest.client.account.data.source.local

import th.co.velravo.rest.model.useraccount.AccountSetting

interface IAccountSettingsDao {

    /**
     * Declared non-null, so an implementation returns an empty list rather than null.
     */
    fun getContactSyncAccountIds(isSyncEnable: Boolean): List<Int>

    /**
     * The result is nullable, so callers must handle a missing setting.
     */
    fun getAccountSetting(userAccountId: Int): AccountSetting?

    fun setContactSyncSettingForAccount(userAccountId: Int, isSyncEnable: Boolean)

    fun disableContactSyncForAllAccounts()

    fun insert(setting: AccountSetting)

    fun update(setting: AccountSetting)

    fun delete(userAccountId: Int)

    fun delete(setting: AccountSetting)

    fun deleteAllAccountSettings()

}
