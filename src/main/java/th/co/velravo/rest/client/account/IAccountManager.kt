/*
 * Declares the account operations the client offers: looking up, switching, authenticating,
 * updating and deleting user accounts, plus reading and patching each account's phone service,
 * timeframes, call handling and secretary numbers. No method returns a value; every result arrives
 * through a callback, either an AccountsDataSource callback type or a plain Kotlin function type,
 * so callers must not assume the result is ready when the call returns.
 */
package th.co.velravo.rest.client.account

import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.model.customer.Timeframe
import th.co.velravo.rest.model.phoneservice.DefaultCallHandling
import th.co.velravo.rest.model.phoneservice.PhoneService
import th.co.velravo.rest.model.phoneservice.PhoneServicePatchedAttributes
import th.co.velravo.rest.model.phoneservice.SecretaryNumber
import th.co.velravo.rest.model.useraccount.AccountSetting
import th.co.velravo.rest.model.useraccount.Passwords
import th.co.velravo.rest.model.useraccount.UserAccount
import th.co.velravo.rest.model.useraccount.UserAccountAttributes
import th.co.velravo.rest.model.useraccount.VerifyResult

interface IAccountManager {

    fun switchAccount(account: UserAccount, callback: (UserAccount) -> Unit)

    /**
     * The callback is nullable, so a caller may trigger the lookup without receiving the active
     * account.
     */
    fun getActiveAccount(callback: AccountsDataSource.GetDataCallback<UserAccount>?)

    fun getAccounts(callback: AccountsDataSource.LoadDataListCallback<UserAccount>)

    /**
     * The three getAccount overloads find an account by an existing UserAccount, by username or by
     * numeric userAccountId; Kotlin picks the overload from the first argument's static type.
     */
    fun getAccount(account: UserAccount, callback: AccountsDataSource.GetDataCallback<UserAccount>)

    fun getAccount(username: String, callback: AccountsDataSource.GetDataCallback<UserAccount>)

    fun getAccount(userAccountId: Int, callback: AccountsDataSource.GetDataCallback<UserAccount>)

    /**
     * Retrieves all necessary account information for using the application.
     *
     * @param account The user account for which to retrieve the necessary information.
     * @param callback The callback to invoke with the result.
     *
     * @see UserAccount
     * @see AccountsDataSource.GetDataCallback
     */
    fun getNecessaryAccountInfo(account: UserAccount, callback: AccountsDataSource.GetDataCallback<UserAccount>)

    fun deleteAccount(account: UserAccount, callback: (Boolean) -> Unit)

    /**
     * Because backwardsCompatibility has a default but comes before callback, a caller who omits
     * it must pass the callback by name, for example authenticateAccount(name, pass, callback =
     * cb).
     */
    fun authenticateAccount(username: String, password: String, backwardsCompatibility: Boolean = false, callback: AccountsDataSource.GetDataCallback<UserAccount>?)

    fun authenticateAccount(username: String, callback: AccountsDataSource.GetDataCallback<UserAccount>?)

    fun updateAccount(account: UserAccount, callback: AccountsDataSource.GetDataCallback<UserAccount>?)

    fun isTrialCustomer(account: UserAccount, callback: ((Boolean) -> Unit)?)

    fun getTrialAccounts(callback: AccountsDataSource.LoadDataListCallback<UserAccount>)

    fun hasAccount(username: String, callback: ((Boolean) -> Unit))

    fun deleteAccounts(callback: ((Boolean) -> Unit)?)

    /**
     * Here and in the other isRemote methods the flag defaults to false, and a caller skipping it
     * must likewise name the callback argument.
     */
    fun getPhoneService(account: UserAccount, isRemote: Boolean = false, callback: AccountsDataSource.GetDataCallback<PhoneService>)

    fun updatePhoneService(account: UserAccount, phoneServicePatchedAttributes: PhoneServicePatchedAttributes, callback: AccountsDataSource.GetDataCallback<PhoneService>)

    fun getAccountTimeframes(account: UserAccount, isRemote: Boolean = false, callback: AccountsDataSource.LoadDataListCallback<Timeframe>)

    fun getDefaultCallHandling(account: UserAccount, isRemote: Boolean = false, callback: AccountsDataSource.GetDataCallback<DefaultCallHandling>)

    /**
     * Unlike the other operations this takes no callback, so success or failure is never reported
     * to the caller.
     */
    fun updateAccountSetting(setting: AccountSetting)

    fun updateUserAccountAttributes(account: UserAccount, patchedAttributes: UserAccountAttributes, callback: AccountsDataSource.GetDataCallback<UserAccount>)

    /**
     * The result type is Any, so callers get no typed payload and can rely only on which callback
     * method fires.
     */
    fun requestAccountVerificationCode(account: UserAccount, method: String, callback: AccountsDataSource.GetDataCallback<Any>)

    fun verifyAccount(account: UserAccount, code: String, callback: AccountsDataSource.GetDataCallback<VerifyResult>)

    fun changePassword(account: UserAccount, passwords: Passwords, callback: AccountsDataSource.GetDataCallback<Any>)

    fun getSecretaryNumbers(account: UserAccount, isRemote: Boolean = false, callback: AccountsDataSource.LoadDataListCallback<SecretaryNumber>)

    fun refreshAccounts(callback: ((List<UserAccount>) -> Unit))

    /**
     * The list may be null, as when RefreshAccountsTokenHandler finds no stored accounts.
     */
    fun refreshAccountsToken(callback: ((List<UserAccount>?) -> Unit))

    fun revokedAccount(account: UserAccount, callback: (Boolean) -> Unit)
}
