/*
 * Mediates between PhonePasswordContract.View and AccountManager: each request shows the loading
 * indicator and calls the manager with a callback. On either outcome it hides the indicator before
 * passing on the result or the error text.
 */
package th.co.velravo.rest.client.settings.phonepassword

import th.co.velravo.rest.client.account.AccountManager
import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.model.useraccount.UserAccount
import th.co.velravo.rest.model.useraccount.UserAccountAttributes

class PhonePasswordPresenter(
    private val accountManager: AccountManager,
    private val view: PhonePasswordContract.View?

) :
    PhonePasswordContract.Presenter {



    init {
        // Registering itself on the view is the only wiring, so constructing the presenter is
        // enough to connect it.
        view?.presenter = this
    }

    override fun start() {

    }


    override fun fetchAccount(account: UserAccount, isRemote: Boolean) {

        view?.setLoadingIndicator(true)

        accountManager.getAccount(account, object :
            AccountsDataSource.GetDataCallback<UserAccount> {
            override fun onDataLoaded(result: UserAccount) {

                view?.setLoadingIndicator(false)
                view?.onUserAccountLoaded(result)

            }

            override fun onError(error: String?) {
                view?.setLoadingIndicator(false)

                error?.let {
                    view?.showMessage(it)
                }
            }
        })
    }

    override fun updatePhonePassword(account: UserAccount, newPassword: String) {
        view?.setLoadingIndicator(true)

        // Only the account id, as a string, and the new password are set on the attributes sent to
        // the manager.
        val userAccountAttributes = UserAccountAttributes(account.userAccountId.toString())
        userAccountAttributes.phonePassword = newPassword


        accountManager.updateUserAccountAttributes(account, userAccountAttributes, object :
            AccountsDataSource.GetDataCallback<UserAccount> {
            override fun onDataLoaded(result: UserAccount) {
                view?.setLoadingIndicator(false)
                // The success notice comes before onUserAccountLoaded, which rewrites the field
                // from result and clears the unsaved flag.
                view?.onPhonePasswordUpdated()
                view?.onUserAccountLoaded(result)
            }

            override fun onError(error: String?) {
                view?.setLoadingIndicator(false)

                // A null error only hides the indicator and shows no message.
                error?.let {
                    view?.showMessage(it)
                }

            }

        })


    }

}
