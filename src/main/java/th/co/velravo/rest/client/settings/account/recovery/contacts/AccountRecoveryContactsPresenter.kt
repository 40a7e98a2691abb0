/*
 * Carries out the recovery-contacts requests through the account manager and the call-forwarding
 * repository, reporting results back through view callbacks. Phone and email requests first store
 * a changed contact on the account, marked unconfirmed, and only then ask the server to send a
 * code or email. One isLoading flag blocks overlapping writes, sends and validations; the two
 * fetches run without it. The loading indicator is switched on and off around each server call.
 */
package th.co.velravo.rest.client.settings.account.recovery.contacts

import th.co.velravo.rest.client.account.AccountManager
import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.client.callforwarding.data.CallForwardingNumberRepository
import th.co.velravo.rest.client.callforwarding.data.source.CallForwardingDataSource
import th.co.velravo.rest.model.callforwarding.Reachability
import th.co.velravo.rest.model.useraccount.UserAccount
import th.co.velravo.rest.model.useraccount.UserAccountAttributes
import th.co.velravo.rest.model.useraccount.VerifyResult

class AccountRecoveryContactsPresenter(private val view: AccountRecoveryContactsContract.View?, private val accountManager: AccountManager,
                                       private val callForwardingRepository: CallForwardingNumberRepository)
    : AccountRecoveryContactsContract.Presenter {

    /**
     * Set while an update, send or validation call is pending. Calls that find it set return at
     * once without any callback, so a double tap sends only one request.
     */
    private var isLoading = false

    init {
        // Registers with the view at construction, so the view's calls reach this instance.
        view?.presenter = this
    }

    override fun fetchAccount(account: UserAccount, isRemote: Boolean) {
        // Only a remote fetch toggles the indicator on success, but an error turns it off in
        // either mode.
        if (isRemote) view?.setLoadingIndicator(true)
        accountManager.getAccount(account, object : AccountsDataSource.GetDataCallback<UserAccount> {
            override fun onDataLoaded(result: UserAccount) {
                view?.onUserAccountLoaded(result)
                if (isRemote) view?.setLoadingIndicator(false)
            }

            override fun onError(error: String?) {
                view?.setLoadingIndicator(false)
                error?.let { view?.showMessage(it) }
            }
        })
    }

    override fun fetchSuggestionEmail(account: UserAccount, isRemote: Boolean) {
        // Asks the repository for EMAIL reachabilities, then filters again to EMAIL entries not
        // marked deleted. Errors are ignored, so the current suggestions stay as they are.
        callForwardingRepository.getReachabilities(account.userAccountId, account.phoneServiceId, "EMAIL", true, object : CallForwardingDataSource.LoadDataListCallback<Reachability> {
            override fun onError(error: String?) {
            }

            override fun onDataListLoaded(result: List<Reachability>) {
                val filtered = result.filter { it.type == "EMAIL" && !it.deleted }
                view?.onSuggestionEmailsLoaded(filtered)
            }
        })
    }

    override fun requestSMSVerificationCode(account: UserAccount, phone: String) {
        if (isLoading) return
        view?.setLoadingIndicator(true)
        // An unchanged number goes straight to sending. A different one is first saved with
        // mobileConfirmed false and sent only after that save succeeds.
        if (account.mobile == phone) {
            sendSMSVerificationCode(account, phone)
            return
        }

        val attr = UserAccountAttributes(account.userAccountId.toString())
        attr.mobile = phone
        attr.mobileConfirmed = false
        isLoading = true
        accountManager.updateUserAccountAttributes(account, attr, object : AccountsDataSource.GetDataCallback<UserAccount> {
            override fun onDataLoaded(result: UserAccount) {
                // isLoading must be cleared before sendSMSVerificationCode, which returns
                // immediately while it is set; the send then switches the indicator on again.
                isLoading = false
                view?.setLoadingIndicator(false)
                sendSMSVerificationCode(account, phone)
            }

            override fun onError(error: String?) {
                isLoading = false
                view?.setLoadingIndicator(false)
                error?.let { view?.showMessage(it) }
            }

        })
    }

    private fun sendSMSVerificationCode(account: UserAccount, phone: String) {
        if (isLoading) return
        view?.setLoadingIndicator(true)
        isLoading = true
        accountManager.requestAccountVerificationCode(account, "SMS", object : AccountsDataSource.GetDataCallback<Any> {
            override fun onDataLoaded(result: Any) {
                isLoading = false
                view?.setLoadingIndicator(false)
                view?.onSMSVerificationCodeSent(phone)
            }

            override fun onError(error: String?) {
                isLoading = false
                view?.setLoadingIndicator(false)
                error?.let { view?.showMessage(it) }
            }

        })
    }

    override fun requestEmailVerification(account: UserAccount, email: String) {
        if (isLoading) return
        view?.setLoadingIndicator(true)
        // Follows the same two-step path as the phone: a new address is saved unconfirmed first,
        // then the email is sent.
        if (account.email == email) {
            sendEmailVerification(account, email)
            return
        }

        val attr = UserAccountAttributes(account.userAccountId.toString())
        attr.email = email
        attr.emailConfirmed = false
        isLoading = true
        accountManager.updateUserAccountAttributes(account, attr, object : AccountsDataSource.GetDataCallback<UserAccount> {
            override fun onDataLoaded(result: UserAccount) {
                // The flag is cleared for the same reason as in the phone path, while the
                // indicator stays on through to the send.
                isLoading = false
                sendEmailVerification(account, email)
            }

            override fun onError(error: String?) {
                isLoading = false
                view?.setLoadingIndicator(false)
                error?.let { view?.showMessage(it) }
            }

        })
    }

    private fun sendEmailVerification(account: UserAccount, email: String) {
        if (isLoading) return
        view?.setLoadingIndicator(true)
        isLoading = true
        // The channel string selects EMAIL delivery; on success the view gets back the address
        // this call was made for.
        accountManager.requestAccountVerificationCode(account, "EMAIL", object : AccountsDataSource.GetDataCallback<Any> {
            override fun onDataLoaded(result: Any) {
                isLoading = false
                view?.setLoadingIndicator(false)
                view?.onEmailVerificationSent(email)
            }

            override fun onError(error: String?) {
                isLoading = false
                view?.setLoadingIndicator(false)
                error?.let { view?.showMessage(it) }
            }

        })
    }

    override fun validation(account: UserAccount, verificationCode: String) {
        if (isLoading) return
        view?.setLoadingIndicator(true)
        isLoading = true
        accountManager.verifyAccount(account, verificationCode, object : AccountsDataSource.GetDataCallback<VerifyResult> {
            override fun onDataLoaded(result: VerifyResult) {
                isLoading = false
                view?.setLoadingIndicator(false)
                // A reply that arrives means the call itself succeeded; result.valid alone picks
                // which view callback runs.
                if (result.valid)
                    view?.onVerificationCodeValidationSuccess()
                else
                    view?.onVerificationCodeValidationFailed()
            }

            override fun onError(error: String?) {
                isLoading = false
                view?.setLoadingIndicator(false)
                error?.let { view?.showMessage(it) }
            }
        })
    }

    /**
     * Nothing starts here; work begins when the view calls fetchAccount and fetchSuggestionEmail.
     */
    override fun start() {}
}
