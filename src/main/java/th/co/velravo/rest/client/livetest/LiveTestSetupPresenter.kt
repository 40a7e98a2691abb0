/*
 * Turns free-trial requests into repository calls and maps every callback onto a view method.
 * createFreeTrialAccount branches on the response: a verification hash means an SMS step is
 * pending, while a number means the account is ready and is logged in at once.
 * verifyFreeTrialAccount handles the step after verification and logs in when a number comes back.
 * Both log in through AccountManager.authenticateAccount with the first name as the username.
 * Because the view is nullable, each callback is skipped when no view is attached.
 */
package th.co.velravo.rest.client.livetest

import th.co.velravo.rest.client.account.AccountManager
import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.client.livetest.data.LiveTestSetupDataSource
import th.co.velravo.rest.client.livetest.data.LiveTestSetupRepository
import th.co.velravo.rest.model.livetest.FreeTrialRequest
import th.co.velravo.rest.model.livetest.FreeTrialResponse
import th.co.velravo.rest.model.useraccount.UserAccount

class LiveTestSetupPresenter(
    private val liveTestSetupRepository: LiveTestSetupRepository,
    private val accountManager: AccountManager,
    private val view: LiveTestSetupContract.View?
): LiveTestSetupContract.Presenter {

    /**
     * Registers this presenter on the view during construction, so the view can call into it
     * before any request is made.
     */
    init {
        view?.presenter = this
    }

    private var freeTrialAccount: FreeTrialRequest? = null

    private var requestInProgress = false

    override fun start() {}

    private fun isContainSecretaryKeyword(name: String): Boolean {
        return name.contains("secretary", true)
    }

    override fun createFreeTrialAccount(freeTrialAccount: FreeTrialRequest) {
        liveTestSetupRepository.requestFreeTrialAccount(freeTrialAccount, object : LiveTestSetupDataSource.GetDataCallback<FreeTrialResponse> {
            override fun onDataLoaded(result: FreeTrialResponse) {
                // A verification hash wins over a number: if both are set, only
                // onFreeTrialAccountRequested fires and no login is attempted.
                if (result.data?.verificationHash != null) {
                    view?.onFreeTrialAccountRequested(result)
                } else if (result.data?.number != null) {
                    view?.onVerifyFreeTrialAccountSuccess(result)
                    // A password returned by the server is preferred over the one entered. For
                    // example, if data.password is null, freeTrialAccount.password is used.
                    accountManager.authenticateAccount(freeTrialAccount.firstName, result.data?.password?: freeTrialAccount.password, false ,object : AccountsDataSource.GetDataCallback<UserAccount> {
                        override fun onDataLoaded(result: UserAccount) {
                            view?.onLoginSuccess(result)
                        }

                        // A failed login after a successful creation is reported as a credential
                        // mismatch, not as a login failure.
                        override fun onError(error: String?) {
                            view?.onAccountCredentialDoesNotMatch()
                        }
                    })
                } else {
                    // When there is neither a hash nor a number, the server message is shown only
                    // if it is non-empty, and onLoginFailed follows in every case.
                    if (result.message.isNotEmpty()) view?.showErrorMessage(result.message)
                    view?.onLoginFailed()
                }

            }

            override fun onError(message: String) {
                view?.showErrorMessage(message)
                view?.onLoginFailed()
            }

            // A conflict is shown as a message and then reported as a credential mismatch.
            override fun onConflict(message: String) {
                view?.showErrorMessage(message)
                view?.onAccountCredentialDoesNotMatch()
            }
        })
    }

    override fun verifyFreeTrialAccount(freeTrialAccount: FreeTrialRequest) {
        liveTestSetupRepository.verifyFreeTrialAccount(freeTrialAccount, object : LiveTestSetupDataSource.GetDataCallback<FreeTrialResponse> {
            override fun onDataLoaded(result: FreeTrialResponse) {
                // Success is reported before the number check, so the view receives
                // onVerifyFreeTrialAccountSuccess even when onLoginFailed follows.
                view?.onVerifyFreeTrialAccountSuccess(result)
                // isNullOrEmpty covers a missing data object, a null number and an empty number
                // string alike.
                if (result.data?.number.isNullOrEmpty()) {
                    view?.onLoginFailed()
                } else {
                    // Unlike createFreeTrialAccount, this uses the password from the request and
                    // ignores any password in the response.
                    accountManager.authenticateAccount(freeTrialAccount.firstName, freeTrialAccount.password, false, object : AccountsDataSource.GetDataCallback<UserAccount> {
                        override fun onDataLoaded(result: UserAccount) {
                            view?.onLoginSuccess(result)
                        }

                        override fun onError(error: String?) {
                            view?.onAccountCredentialDoesNotMatch()
                        }
                    })
                }
            }

            override fun onError(message: String) {
                view?.showErrorMessage(message)
                view?.onLoginFailed()
            }

            override fun onConflict(message: String) {
                view?.showErrorMessage(message)
                view?.onAccountCredentialDoesNotMatch()
            }
        })
    }
}
