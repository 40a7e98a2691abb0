package th.co.velravo.rest.client.account

import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * Handler passing on the given account, or the fallback account if none was given.
 */
class GetAccountHandler(private val callback: AccountsDataSource.GetDataCallback<UserAccount>,
                        private val fallbackAccount: UserAccount)
    : (UserAccount?) -> Unit {

    /**
     * Null is never passed on. The fallback account is delivered instead, so the caller always
     * gets onDataLoaded.
     */
    override operator fun invoke(p1: UserAccount?) {
        if(p1 != null) {
            callback.onDataLoaded(p1)
        } else {
            callback.onDataLoaded(fallbackAccount)
        }
    }
}
