/*
 * Handles a freshly loaded SecretaryNumber list for an account: an empty list is reported as a
 * database error; otherwise the numbers replace the ones stored for the account's phone service.
 */
package th.co.velravo.rest.client.account.data.source.remote

import io.reactivex.Flowable

import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.model.phoneservice.SecretaryNumber
import th.co.velravo.rest.model.useraccount.UserAccount

internal class SecretaryNumbersOnLoaded(private val callback: AccountsDataSource.LoadDataListCallback<SecretaryNumber>?,
                                        private val dataSource: AccountsRemoteDataSource,
                                        private val flowable: Flowable<List<SecretaryNumber>>,
                                        private val account: UserAccount): Function1<List<SecretaryNumber>, Unit> {
    override fun invoke(results: List<SecretaryNumber>) {
        // Empty results carry no Throwable, so the database handler reports them and the stored
        // numbers stay untouched.
        if (results.isEmpty()) {
            callback?.onError(dataSource.errorMessageHandler.databaseServiceErrorMessageHandler(flowable::class.java.simpleName))
        } else {
            //delete and save new data
            for (secNumber in results) {
                // Ties each number to the account's phone service before it is saved.
                secNumber.phoneServiceId = account.phoneServiceId
            }

            // Deleting first makes the save replace the stored set rather than merge with it.
            dataSource.secretaryNumbersDao.deleteSecretaryNumbers(account.phoneServiceId)
            dataSource.secretaryNumbersDao.saveSecretaryNumbers(results, SecretaryNumbersSaveCallback(callback, dataSource))
        }
    }
}
