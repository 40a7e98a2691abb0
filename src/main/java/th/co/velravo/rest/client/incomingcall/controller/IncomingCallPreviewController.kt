package th.co.velravo.rest.client.incomingcall.controller

import android.app.Activity
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.view.ContextThemeWrapper
import android.view.WindowManager
import de.miverix.android.R
import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.client.callforwarding.data.source.CallForwardingDataSource
import th.co.velravo.rest.client.incomingcall.IncomingCallDataSource
import th.co.velravo.rest.client.incomingcall.data.model.IncomingCallSetting
import th.co.velravo.rest.client.incomingcall.dialog.CallPreviewDialog
import th.co.velravo.rest.model.ForwardDestination
import th.co.velravo.rest.model.callforwarding.CallForwardingNumber
import th.co.velravo.rest.model.document.callnote.Caller
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * The incoming call preview: while the phone rings (CallReceiver), asks the server which call the
 * secretary is putting through to the numbers chosen for the preview, and shows the caller and
 * the reason over the other apps; the setup screens show a sample of it. One preview at a time.
 */
class IncomingCallPreviewController private constructor(private val context: Context) {

    private var dialog: CallPreviewDialog? = null

    // Counts the dismissals, so a lookup still running for a call that has ended shows nothing.
    private var dismissCount = 0

    /**
     * Shows the preview of the call now ringing, if the preview is switched on for the active
     * account, the app may draw over other apps and the secretary forwards a call to one of the
     * numbers ticked for the preview. Anything else shows nothing.
     */
    fun fetchIncomingCall(number: String?) {
        if (!canDrawOverlays()) return
        val started = dismissCount
        Injection.provideAccountManager(context).getActiveAccount(object : AccountsDataSource.GetDataCallback<UserAccount> {
            override fun onDataLoaded(result: UserAccount) {
                if (started != dismissCount) return
                fetchIncomingCall(result)
            }

            override fun onError(error: String?) {}
        })
    }

    private fun fetchIncomingCall(account: UserAccount) {
        val incomingCallRepository = Injection.provideIncomingCallRepository(context)
        val started = dismissCount
        incomingCallRepository.getIncomingCallSetting(account.userAccountId, object : IncomingCallDataSource.GetDatCallBack<IncomingCallSetting?> {
            override fun onDataLoaded(result: IncomingCallSetting?) {
                if (result?.enabled != true) return
                Injection.provideCallForwardingRepository(context).getCallForwardingNumbers(account.userAccountId, account.phoneServiceId, false,
                    object : CallForwardingDataSource.LoadDataListCallback<CallForwardingNumber> {
                        override fun onDataListLoaded(result: List<CallForwardingNumber>) {
                            val destinations = result.filter { it.useInPreviewIncomingCall && !it.deleted }
                                .mapNotNull { it.reachability?.destination }
                            if (destinations.isEmpty()) return
                            incomingCallRepository.getOngoingCall(account.userAccountId, account.phoneServiceId, destinations,
                                object : IncomingCallDataSource.GetDatCallBack<ForwardDestination> {
                                    override fun onDataLoaded(result: ForwardDestination) {
                                        if (started != dismissCount) return
                                        showPreview(context, result)
                                    }

                                    override fun onError(error: String?) {}
                                })
                        }

                        override fun onError(error: String?) {}
                    })
            }

            override fun onError(error: String?) {}
        })
    }

    fun dismissIncomingCallPreviewDialog() {
        dismissCount++
        dialog?.dismiss()
        dialog = null
    }

    /**
     * The preview as a forwarded call would show it, with a made-up caller; over the given screen,
     * or over other apps when the context is not a screen.
     */
    fun presentSampleIncomingCallPreviewDialog(context: Context) {
        val sample = ForwardDestination("sample")
        sample.caller = Caller().apply {
            salutation = context.getString(R.string.call_identification_preview_salutation)
            firstname = context.getString(R.string.call_identification_preview_firstname)
            lastname = context.getString(R.string.call_identification_preview_lastname)
            company = context.getString(R.string.call_identification_preview_company)
            vip = false
        }
        sample.shortContent = context.getString(R.string.incoming_call_preview_simulated_detail_text)
        showPreview(context, sample)
    }

    private fun showPreview(dialogContext: Context, callPreviewInfo: ForwardDestination) {
        dismissIncomingCallPreviewDialog()
        // Over other apps there is no screen's theme: the dialog's material views take the app's.
        val preview = CallPreviewDialog(if (dialogContext is Activity) dialogContext
            else ContextThemeWrapper(dialogContext, R.style.AppTheme), callPreviewInfo)
        if (dialogContext !is Activity) preview.window?.let {
            it.setType(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                else @Suppress("DEPRECATION") WindowManager.LayoutParams.TYPE_SYSTEM_ERROR
            )
            it.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
            it.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        preview.setCancelable(false)
        dialog = preview
        preview.show()
    }

    private fun canDrawOverlays(): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)

    companion object {
        private var instance: IncomingCallPreviewController? = null

        @JvmStatic
        fun getInstance(context: Context): IncomingCallPreviewController =
            instance ?: IncomingCallPreviewController(context.applicationContext).also { instance = it }
    }
}
