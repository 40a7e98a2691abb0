package th.co.velravo.rest.client.account

import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.client.account.data.source.local.AccountsLocalDataSource
import th.co.velravo.rest.model.phoneservice.SecretaryNumber
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * Callback for loading secretary numbers, falling back to the remote source
 *
 * @property callback LoadDataListCallback<SecretaryNumber>
 * @property accountManager AccountManager
 * @property account UserAccount
 *
 */
class SecretaryNumbersFetchCallback(
    private val callback: AccountsDataSource.LoadDataListCallback<SecretaryNumber>?,
    private val accountManager: AccountManager,
    private val account: UserAccount
) : AccountsLocalDataSource.LoadDataListCallback<SecretaryNumber> {

    /**
     * A null callback drops locally loaded results without notice.
     */
    override fun onDataListLoaded(results: List<SecretaryNumber>) {
        callback?.onDataListLoaded(results)
    }

    /**
     * The remote source is asked only when nothing is stored locally. The nullable callback is
     * handed on unchanged, and nothing is saved here.
     */
    override fun onDataNotAvailable() {
        accountManager.accountsRemoteDataSource.getSecretaryNumbers(
            account,
            callback
        )
    }
}
