/*
 * Drives the incoming-call onboarding screen. Each request goes to a repository or the account
 * manager with an anonymous callback, and results come back to the view or to a lambda the caller
 * passes in. Both repositories are built lazily from the context, so nothing is created until a
 * method first needs it. Errors that carry a message are shown on the view, and a null error is
 * dropped without a message. Updating a number triggers a local reload of the forwarding list, so
 * the view stays in step.
 */
package th.co.velravo.rest.client.onboarding.views.incomingcall

import android.content.Context
import android.util.Log

import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.account.AccountManager
import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.client.callforwarding.data.CallForwardingNumberRepository
import th.co.velravo.rest.client.callforwarding.data.source.CallForwardingDataSource
import th.co.velravo.rest.client.incomingcall.IncomingCallDataSource
import th.co.velravo.rest.client.incomingcall.IncomingCallRepository
import th.co.velravo.rest.client.incomingcall.data.model.IncomingCallSetting
import th.co.velravo.rest.model.callforwarding.CallForwardingNumber
import th.co.velravo.rest.model.phoneservice.SecretaryNumber
import th.co.velravo.rest.model.useraccount.UserAccount

class IncomingCallPresenter(val view: IncomingCallContract.View, private val account: UserAccount, private val accountManager: AccountManager, private val mContext: Context) : IncomingCallContract.Presenter {

    private val callForwardingRepository: CallForwardingNumberRepository by lazy {
        Injection.provideCallForwardingRepository(mContext)
    }

    private val incomingCallRepository: IncomingCallRepository by lazy {
        Injection.provideIncomingCallRepository(mContext)
    }

    /**
     * Registers itself with the view at construction, so the view's presenter is set as soon as
     * this object exists.
     */
    init {
        view.presenter = this
    }

    override fun start() {

    }

    /**
     * Only a remote load shows the progress bar; a local load never touches it on success.
     */
    override fun getCallForwardingNumbers(isRemote: Boolean) {
        if (isRemote) {
            view.setProgressBar(true)
        }
        callForwardingRepository.getCallForwardingNumbers(account.userAccountId, account.phoneServiceId, isRemote, object : CallForwardingDataSource.LoadDataListCallback<CallForwardingNumber> {
            override fun onDataListLoaded(result: List<CallForwardingNumber>) {
                if (isRemote) {
                    view.setProgressBar(false)
                }
                // Only numbers that have not been deleted are shown
                val list = result.filter {
                    !(it as CallForwardingNumber).deleted
                }
                view.onLoadedCallForwardingNumbers(list as List<CallForwardingNumber>)
            }

            // Hides the progress bar even after a local load, where it was never shown.
            override fun onError(error: String?) {
                view.setProgressBar(false)
                error?.let { view.showMessage(it) }
            }
        })
    }

    /**
     * No progress bar is shown here; on error the view is first told the list is empty, then shown
     * the message if there is one.
     */
    override fun getSecretaryNumbers(isRemote: Boolean) {
        accountManager.getSecretaryNumbers(account, isRemote, object : AccountsDataSource.LoadDataListCallback<SecretaryNumber> {
            override fun onDataListLoaded(secretaryNumberList: List<SecretaryNumber>) {
                view.onLoadedSecretaryNumber(secretaryNumberList)
            }

            override fun onError(error: String?) {
                Log.d("error", error ?: "")
                view.onSecretaryNumberIsEmpty()
                error?.let { view.showMessage(it) }
            }
        })
    }

    /**
     * On error the callback is never invoked, so a caller waiting on it gets no failure result.
     */
    override fun checkEnabled(callback: (Boolean) -> Unit) {
        incomingCallRepository.getIncomingCallSetting(account.userAccountId, object : IncomingCallDataSource.GetDatCallBack<IncomingCallSetting?> {
            override fun onError(error: String?) {
                error?.let { view.showMessage(it) }
            }

            override fun onDataLoaded(result: IncomingCallSetting?) {

                if (result != null) {
                    // A setting whose enabled value is null counts as disabled.
                    callback(result.enabled ?: false)
                } else {
                    callback(false)
                }
            }
        })
    }

    override fun saveIncomingCallSetting(callback: (Boolean) -> Unit) {
        incomingCallRepository.saveIncomingCallSetting(account.userAccountId, object : IncomingCallDataSource.GetDatCallBack<IncomingCallSetting?> {
            override fun onError(error: String?) {
                error?.let { view.showMessage(it) }
            }

            override fun onDataLoaded(result: IncomingCallSetting?) {
                Log.d("Setting", result.toString())
                // Any non-null result counts as a successful save; its contents are not checked.
                if (result != null) {
                    callback(true)
                } else {
                    callback(false)
                }
            }
        })
    }

    private fun isContainSecretaryKeyword(value: String): Boolean {
        // The match ignores case, so "Secretary Desk" and "SECRETARY" both return true.
        return value.contains("secretary", true)
    }

    override fun updateEnableForPreviewIncomingCall(callForwardingNumber: CallForwardingNumber) {
        // Once the update completes, this reloads from the local source, so no progress bar
        // appears and the view gets the filtered list again.
        callForwardingRepository.updateCallForwardingNumber(callForwardingNumber) {
            getCallForwardingNumbers(false)
        }
    }
}
