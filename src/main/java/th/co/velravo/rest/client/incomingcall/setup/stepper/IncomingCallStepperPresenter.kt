/*
 * Loads the data the incoming-call setup stepper needs for one account and reports the results to
 * its view through asynchronous repository callbacks. The constructor registers the presenter on
 * the view. loadData starts three independent loads: reachabilities, call-forwarding numbers and
 * secretary numbers. Their callbacks may finish in any order. Call-forwarding numbers cached here
 * back the duplicate-name check, and the incoming-call setting calls report success to a
 * caller-supplied Boolean lambda.
 */
package th.co.velravo.rest.client.incomingcall.setup.stepper

import android.content.Context
import android.util.Log

import de.miverix.android.common.utils.LogUtil

import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.account.AccountManager
import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.client.callforwarding.data.AddressBookManager
import th.co.velravo.rest.client.callforwarding.data.source.CallForwardingDataSource
import th.co.velravo.rest.client.incomingcall.IncomingCallDataSource
import th.co.velravo.rest.client.incomingcall.data.model.IncomingCallSetting
import th.co.velravo.rest.model.callforwarding.CallForwardingNumber
import th.co.velravo.rest.model.callforwarding.PhoneContact
import th.co.velravo.rest.model.callforwarding.Reachability
import th.co.velravo.rest.model.phoneservice.SecretaryNumber
import th.co.velravo.rest.model.useraccount.UserAccount

class IncomingCallStepperPresenter(
    private val account: UserAccount,
    private val accountManager: AccountManager,
    internal val view: IncomingCallStepperContract.View,
    private val mContext: Context
) : IncomingCallStepperContract.Presenter {

    /**
     * Both repositories are created lazily, so mContext is only used on the first repository call.
     */
    private val callForwardingRepo by lazy { Injection.provideCallForwardingRepository(mContext) }
    private val incomingCallRepo by lazy { Injection.provideIncomingCallRepository(mContext) }
    /**
     * This stays unset until a reachability load succeeds, and reading it earlier throws.
     * getAllReachabilities stores the full list, while getReachabilities drops deleted entries.
     * Whichever success callback runs last decides the value.
     */
    override lateinit var reachabilities: List<Reachability>
    private val addressBookManager by lazy { AddressBookManager() }
    /**
     * This is null until getCallForwarding succeeds and holds only non-deleted numbers.
     * getCallForwardingNumbers does not refresh it.
     */
    private var callForwardingNumbers: List<CallForwardingNumber>? = null
    private var suggestionList: MutableList<PhoneContact>? = null
    var firstLoaded = false
    init {
        // The view gets its presenter reference as soon as construction runs, before any load is
        // started.
        view.presenter = this
    }

    /**
     * The three requests are started back to back without waiting for each other, so the view can
     * receive their results in any order.
     */
    override fun loadData(isRemote: Boolean) {
        getAllReachabilities(isRemote)
        getCallForwarding(isRemote)
        getSecretaryNumber(isRemote)
    }

    fun getAllReachabilities(isRemote: Boolean) {
        // Requests only the "TELEFON" type, unlike getReachabilities, which passes null.
        callForwardingRepo.getReachabilities(
            account.userAccountId, account.phoneServiceId, "TELEFON", isRemote,
            object : CallForwardingDataSource.LoadDataListCallback<Reachability> {
                override fun onDataListLoaded(result: List<Reachability>) {
                    LogUtil.d("CallForwarding_LOG", "getAllReachabilities")
                    reachabilities = result.toMutableList()
                }
                // Failures are ignored, so after a failed first load reachabilities is still
                // unset.
                override fun onError(error: String?) {
                }
            }
        )
    }
    private fun getSecretaryNumber(isRemote: Boolean) {
        accountManager.getSecretaryNumbers(account, isRemote, object : AccountsDataSource.LoadDataListCallback<SecretaryNumber> {
            override fun onDataListLoaded(secretaryNumberList: List<SecretaryNumber>) {
                view.onLoadedSecretaryNumber(secretaryNumberList)
            }
            override fun onError(error: String?) {
                Log.d("error", error ?: "")
                // On failure the view is told there are no secretary numbers, the same as an empty
                // state.
                view.onNotHaveSecretaryNumbers()
            }
        })
    }
    private fun getCallForwarding(isRemote: Boolean) {
        // The progress bar is shown only for remote loads. Both callbacks hide it again.
        if (isRemote) {
            view.setProgressBar(true)
        }
        callForwardingRepo.getCallForwardingNumbers(account.userAccountId, account.phoneServiceId, isRemote, object : CallForwardingDataSource.LoadDataListCallback<CallForwardingNumber> {
            override fun onDataListLoaded(callForwardingNumberList: List<CallForwardingNumber>) {
                view.setProgressBar(false)
                // Deleted numbers are removed before caching and before handing the list to the
                // view.
                callForwardingNumbers = callForwardingNumberList.filter { !it.deleted }
                view.onLoadedCallForwardingNumbers(callForwardingNumberList.filter { !it.deleted })
            }
            override fun onError(error: String?) {
                Log.d("error", error ?: "")
                view.setProgressBar(false)
            }
        })
    }
    /**
     * The callback gets true when a stored setting exists and false when the result is null. It is
     * not invoked at all if the load fails.
     */
    override fun checkSavedSetting(callback: (Boolean) -> Unit) {
        incomingCallRepo.getIncomingCallSetting(
                account.userAccountId,
                object : IncomingCallDataSource.GetDatCallBack<IncomingCallSetting?> {
                    override fun onDataLoaded(result: IncomingCallSetting?) {
                        if (result != null) {
                            callback(true)
                        } else {
                            callback(false)
                        }
                    }
                    override fun onError(error: String?) {
                    }

                })
    }

    override fun saveIncomingCallSetting(callback: (Boolean) -> Unit) {
        // Success means the repository returned a non-null setting. A null result or an error both
        // report false.
        incomingCallRepo.saveIncomingCallSetting(
                account.userAccountId,
                object : IncomingCallDataSource.GetDatCallBack<IncomingCallSetting?> {
                    override fun onDataLoaded(result: IncomingCallSetting?) {
                        Log.d("Setting", "$result")
                        if (result != null) {
                            callback(true)
                        } else {
                            callback(false)
                        }
                    }

                    override fun onError(error: String?) {
                        callback(false)
                    }

                })
    }
    /**
     * Compares the name against the reachability names of the cached numbers. For example, with
     * cached names "Home" and "Office", "Office" returns true. Before getCallForwarding has
     * succeeded, the cache is null and the result is false.
     */
    override fun checkNameDuplicateWithReachabilities(name: String): Boolean {
        return callForwardingNumbers?.any {
            it.reachability?.name == name
        } ?: false
    }

    /**
     * After a remote load succeeds, this also starts a remote reachability refresh. It does not
     * update the callForwardingNumbers cache.
     */
    override fun getCallForwardingNumbers(isRemote: Boolean) {
        if (isRemote) {
            view.setProgressBar(true)
        }
        callForwardingRepo.getCallForwardingNumbers(
                account.userAccountId,
                account.phoneServiceId,
                isRemote,
                object : CallForwardingDataSource.LoadDataListCallback<CallForwardingNumber> {
                    override fun onDataListLoaded(result: List<CallForwardingNumber>) {
                        if (isRemote) {
                            view.setProgressBar(false)
                            getReachabilities(true)
                        }
                        view.onLoadedCallForwardingNumbers(result.filter { !it.deleted }.toMutableList())
                    }

                    override fun onError(error: String?) {
                        Log.d("error", error ?: "")
                        view.setProgressBar(false)
                    }

                })
    }

    override fun getReachabilities(isRemote: Boolean) {
        callForwardingRepo.getReachabilities(
                account.userAccountId,
                account.phoneServiceId, null,
                isRemote,
                object : CallForwardingDataSource.LoadDataListCallback<Reachability> {
                    override fun onDataListLoaded(result: List<Reachability>) {
                        this@IncomingCallStepperPresenter.reachabilities = result.filter { !it.deleted }.toMutableList()
                    }

                    override fun onError(error: String?) {
                        // Hides the progress bar, which may still be visible from a remote number
                        // load.
                        view.setProgressBar(false)
                    }
                }
        )
    }

    override fun updateEnableForPreviewIncomingCall(isEnable: Boolean, callForwardingNumber: CallForwardingNumber) {
        // The passed-in object is changed in place before it is persisted, so the caller's
        // instance already reflects the new flag.
        callForwardingNumber.useInPreviewIncomingCall = isEnable
        callForwardingRepo.updateCallForwardingNumber(callForwardingNumber) {
            // The reload is local (isRemote false), so it shows no progress bar and triggers no
            // reachability refresh.
            getCallForwardingNumbers(false)
        }
    }

    /**
     * Empty: data loading starts only through loadData or the other explicit calls.
     */
    override fun start() {
    }
}
