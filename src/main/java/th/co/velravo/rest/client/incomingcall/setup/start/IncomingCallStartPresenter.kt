/*
 * Loads call-forwarding numbers and reachabilities through a repository and pushes the results to
 * the view, then checks permissions once the incoming-call setting arrives.
 * getCallForwardingNumbers always requests the setting first. On a remote load it shows two
 * progress bars, clears them when the numbers arrive, and then starts a remote reachability fetch.
 * The filtered result of that fetch is cached for getReachabilities(). Changing a number's preview
 * flag saves it and reloads with isRemote false.
 */
package th.co.velravo.rest.client.incomingcall.setup.start

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.PowerManager

import androidx.core.content.PermissionChecker

import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.callforwarding.data.AddressBookManager
import th.co.velravo.rest.client.callforwarding.data.CallForwardingNumberRepository
import th.co.velravo.rest.client.callforwarding.data.source.CallForwardingDataSource
import th.co.velravo.rest.client.incomingcall.IncomingCallDataSource
import th.co.velravo.rest.client.incomingcall.IncomingCallRepository
import th.co.velravo.rest.client.incomingcall.data.model.IncomingCallSetting
import th.co.velravo.rest.client.incomingcall.setup.stepper.ContactUtils
import th.co.velravo.rest.model.callforwarding.CallForwardingNumber
import th.co.velravo.rest.model.callforwarding.PhoneContact
import th.co.velravo.rest.model.callforwarding.Reachability
import th.co.velravo.rest.model.useraccount.UserAccount

class IncomingCallStartPresenter(
    private val userAccount: UserAccount,
    private val view: IncomingCallStartContract.View,
    private val mContext: Context
) : IncomingCallStartContract.Presenter {

    /**
     * Created from mContext on first access, so building the presenter performs no repository
     * setup.
     */
    private val incomingCallRepository: IncomingCallRepository by lazy {
        Injection.provideIncomingCallRepository(mContext)
    }
    private val callForwardingNumbersRepository: CallForwardingNumberRepository by lazy {
        Injection.provideCallForwardingRepository(mContext)
    }
    private val contactUtils by lazy {
        ContactUtils(mContext, userAccount)
    }

    private var callForwardingNumbers: List<CallForwardingNumber>? = null
    private var firstLoaded: Boolean = false
    private var suggestionList: List<PhoneContact>? = null
    private val addressBookManager by lazy {
        AddressBookManager()
    }

    private var deletedCallForwardingNumber: List<CallForwardingNumber> = ArrayList()
    /**
     * Starts empty, so getReachabilities() returns an empty list until a reachability fetch
     * succeeds.
     */
    private var reachabilities: List<Reachability> = ArrayList()


    /**
     * Registers this presenter with the view during construction, so the view can call it right
     * away.
     */
    init {
        view.presenter = this
    }

    override fun getReachabilities(): List<Reachability> {
        return this.reachabilities
    }

    override fun setReachabilities(reachabilities: List<Reachability>) {
        this.reachabilities = reachabilities
    }

    override fun getIncomingCallSetting() {
        incomingCallRepository.getIncomingCallSetting(
            userAccount.userAccountId,
            object : IncomingCallDataSource.GetDatCallBack<IncomingCallSetting?> {
                // The view receives the result even when it is null, but the permission checks run
                // only for a non-null setting.
                override fun onDataLoaded(result: IncomingCallSetting?) {
                    view.onIncomingCallSettingLoaded(result)
                    result?.apply {
                        // isIgnoringBatteryOptimizations needs API 23, so below that level this
                        // check is skipped.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            Intent()
                            val packageName = mContext.packageName
                            val pm = mContext.getSystemService(Context.POWER_SERVICE) as PowerManager
                            if (!pm.isIgnoringBatteryOptimizations(packageName)) {
                                view.onPermissionError()
                            }
                        }
                        // This check is independent of the battery check, so one load can call
                        // onPermissionError twice. For example, on API 23+ with battery
                        // optimisation active and READ_PHONE_STATE denied, the view gets two
                        // calls. The overlay check runs only when the phone-state permission is
                        // granted.
                        if (PermissionChecker.checkSelfPermission(
                                mContext,
                                Manifest.permission.READ_PHONE_STATE
                            ) == PermissionChecker.PERMISSION_DENIED
                        ) {
                            view.onPermissionError()
                        } else if (!contactUtils.canDrawOverlay()) {
                            view.onPermissionError()
                        }
                    }
                }

                // Errors are dropped, and the view gets no callback.
                override fun onError(error: String?) {
                }
            })
    }

    override fun onSwitchSetting(isEnabled: Boolean) {
        incomingCallRepository.switchEnabledSetting(isEnabled, userAccount.userAccountId)
    }

    override fun start() {

    }

    override fun getCallForwardingNumbers(isRemote: Boolean) {
        if (isRemote) {
            view?.setProgressBar(true)
            view?.setListDialogProgressBar(true)
        }
        // The setting request goes out before the numbers request, and their callbacks arrive
        // independently of each other.
        getIncomingCallSetting() // load settings next to get forward numbers
        callForwardingNumbersRepository.getCallForwardingNumbers(
            userAccount.userAccountId,
            userAccount.phoneServiceId,
            isRemote,
            object : CallForwardingDataSource.LoadDataListCallback<CallForwardingNumber> {
                override fun onDataListLoaded(result: List<CallForwardingNumber>) {

                    // Reachabilities are fetched only after a remote load, and always with
                    // isRemote true.
                    if (isRemote) {
                        view?.setProgressBar(false)
                        view.setListDialogProgressBar(false)
                        getReachabilities(true)
                    }

                    // Entries flagged deleted are dropped.
                    val filterList = result.filter {
                        it.deleted.not()
                    }

                    // For example, 3 entries with one flagged deleted reach the view as a mutable
                    // list of 2.
                    view?.onCallForwardDestinationsLoaded(filterList.toMutableList())

                }

                // Both progress bars are cleared even for a non-remote load that never showed
                // them.
                override fun onError(error: String?) {
                    view?.setProgressBar(false)
                    view?.setListDialogProgressBar(false)
                }
            })
    }


    override fun getReachabilities(isRemote: Boolean) {
        callForwardingNumbersRepository.getReachabilities(
            userAccount.userAccountId, userAccount.phoneServiceId, null, isRemote,
            object : CallForwardingDataSource.LoadDataListCallback<Reachability> {
                // Only caches the filtered list; the view is not notified.
                override fun onDataListLoaded(result: List<Reachability>) {
                    this@IncomingCallStartPresenter.setReachabilities(
                        result.filter {
                            it.deleted.not()
                        }.toMutableList())
                }

                // Clears the progress bars, although a successful number load has already cleared
                // them before this fetch began.
                override fun onError(error: String?) {
                    view?.setProgressBar(false)
                    view?.setListDialogProgressBar(false)
                }

            })
    }

    override fun updateEnableForPreviewIncomingCall(
        isEnable: Boolean,
        callForwardingNumber: CallForwardingNumber
    ) {
        // Mutates the caller's object before saving it, so the caller's instance already holds the
        // new flag.
        callForwardingNumber.useInPreviewIncomingCall = isEnable
        callForwardingNumbersRepository.updateCallForwardingNumber(callForwardingNumber) {
            // A local reload also requests the setting again, so the permission checks can run
            // again after every update.
            getCallForwardingNumbers(false)
        }
    }

    /**
     * Only 1 maps to true, while 0, 2 or -1 map to false. These member extensions are usable only
     * inside this class.
     */
    fun Int.toBoolean(): Boolean {
        return this == 1
    }

    fun Boolean.toInt(): Int {
        return if (this) 1 else 0
    }


}
