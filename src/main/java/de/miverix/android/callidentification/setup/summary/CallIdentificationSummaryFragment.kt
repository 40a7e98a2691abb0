/*
 * Shows the last step of call identification setup. A done button reports -1 through the callback
 * given at construction, and a simulate button opens a CallReasonDialog as an overlay preview
 * filled with sample caller data. newInstance builds the fragment and a presenter whose
 * constructor makes itself the fragment's presenter, and keeps that presenter in a companion
 * field. The preview reads its vertical position from the same preferences file and key that the
 * dialog writes while dragged, so it reopens where it was last left. A flag blocks a second
 * preview until the dialog's listener reports onCancel.
 */
package de.miverix.android.callidentification.setup.summary

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import com.google.android.material.button.MaterialButton

import de.miverix.android.R
import de.miverix.android.callidentification.model.CallOnGoingResponse
import de.miverix.android.callidentification.ui.CallReasonDialog

import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.component.BaseFragment
import th.co.velravo.rest.model.document.callnote.Caller
import th.co.velravo.rest.model.useraccount.UserAccount

class CallIdentificationSummaryFragment(private val callback: (Int) -> Unit) : BaseFragment(),
    CallIdentificationSummaryContract.View {
    /**
     * Used when the framework recreates the fragment without arguments; done clicks then invoke a
     * callback that does nothing.
     */
    constructor() : this({})

    /**
     * Set to true when a preview opens and reset only when the dialog's listener reports onCancel;
     * while true, simulate clicks are ignored.
     */
    private var isShowingPreviewDialog: Boolean = false
    /**
     * These must match the preferences file name and key in CallReasonDialog, which stores the
     * dragged y offset there.
     */
    val CALL_DIALOG_LAYOUT = "call_dialog_layout"
    val LAYOUT_PARAM_Y = "layout_param_y"


    private var mContext: Context? = null
    private var btn_done: MaterialButton? = null
    private var btn_simulate: MaterialButton? = null
    override lateinit var presenter: CallIdentificationSummaryContract.Presenter

    companion object {
        private var callIdentificationSummaryPresenter: CallIdentificationSummaryPresenter? = null

        fun newInstance(
            account: UserAccount, context: Context, callback: (Int) -> Unit
        ): CallIdentificationSummaryFragment {
            return CallIdentificationSummaryFragment(callback).apply {
                // Constructing the presenter is what fills this fragment's lateinit presenter,
                // through the presenter's init block.
                callIdentificationSummaryPresenter =
                    CallIdentificationSummaryPresenter(
                        account = account,
                        accountManager = Injection.provideAccountManager(context),
                        view = this,
                        mContext = context
                    )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(
            R.layout.fragment_call_identification_summary,
            container, false
        )
        initInstances(view, savedInstanceState)
        setInstances(view, savedInstanceState)
        return view
    }

    private fun init(savedInstanceState: Bundle?) {
        mContext = context
    }

    private fun initInstances(rootView: View, savedInstanceState: Bundle?) {
        btn_done = rootView.findViewById(R.id.btn_done)
        btn_simulate = rootView.findViewById(R.id.btn_simulate)
    }

    private fun setInstances(rootView: View, savedInstanceState: Bundle?) {
        btn_simulate?.setOnClickListener {
            if (!isShowingPreviewDialog) {
                showCallerDialog()
            }
        }
        btn_done?.setOnClickListener {
            callback(-1)
        }
    }

    // Shows the incoming call dialog filled with sample caller data as a preview
    private fun showCallerDialog() {
        this.isShowingPreviewDialog = true

        val testCaller = Caller().apply {
            this.salutation = getString(R.string.call_identification_preview_salutation)
            this.firstname = getString(R.string.call_identification_preview_firstname)
            this.lastname = getString(R.string.call_identification_preview_lastname)
            this.company = getString(R.string.call_identification_preview_company)
        }

        val testCallOnGoingResponse = CallOnGoingResponse(
            getString(R.string.call_identification_preview_short_content),
            null,
            null,
            getString(R.string.incoming_call_preview_simulated_detail_text),
            null,
            testCaller,
            null
        )

        // A stored 0, or no stored value, makes the dialog fall back to its default y offset of
        // 600.
        val param_y = this.requireContext().getSharedPreferences(CALL_DIALOG_LAYOUT, Context.MODE_PRIVATE)
            .getInt(LAYOUT_PARAM_Y, 0)

        val callReasonDialog = CallReasonDialog(requireContext(), param_y)
        // The window type is set before show(); the overlay type lets the preview draw above other
        // apps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            callReasonDialog.window!!.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            callReasonDialog.window!!.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ERROR)
        }

        callReasonDialog.window?.run {
            // requestFeature must come before setContentView, which the dialog calls in onCreate
            // during show(), so this block runs before show().
            requestFeature(Window.FEATURE_NO_TITLE)
            addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            )
            // Touches outside the dialog pass to the windows behind it, and clearing the dim flag
            // leaves the screen behind undimmed.
            setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            )
            clearFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND
            )
        }

        callReasonDialog.setCancelable(true)
        callReasonDialog.show()
        // Called after show() because the dialog's binding is created in its onCreate, which
        // show() triggers; earlier, the lateinit binding would not be set.
        callReasonDialog.setCallIdentification(testCallOnGoingResponse)
        callReasonDialog.setCallReasonListener(object : CallReasonDialog.CallReasonDialogListener {
            override fun onCancel() {
                isShowingPreviewDialog = false
            }
            // Answer and decline have no effect in the preview.
            override fun onAnswerCall() {}

            override fun onDeclineCall() {}
        })
    }
}
