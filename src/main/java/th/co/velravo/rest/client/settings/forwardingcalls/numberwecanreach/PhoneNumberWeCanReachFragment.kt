/*
 * Shows one account's forwarding numbers, or only its emergency numbers when the fragment argument
 * asks for that, in a reorderable list. The presenter pushes data back through the View callbacks:
 * loaded numbers are filtered, sorted and handed to PhoneNumberAdapter. The incoming-call setting
 * and loading state adjust how the adapter behaves. Adding and editing open
 * PhoneNumberWeCanReachEntryActivity once contact-read permission is held. If it is missing,
 * fromAddNumberAction and callForwardingNumber remember which screen to open after the permission
 * answer. Drags, switches, deletes and pull-to-refresh all go back to the presenter, which reloads
 * or saves.
 */
package th.co.velravo.rest.client.settings.forwardingcalls.numberwecanreach

import android.Manifest
import android.Manifest.permission.READ_CONTACTS
import android.Manifest.permission.WRITE_CONTACTS
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.PermissionChecker
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import de.miverix.android.R
import de.miverix.android.common.ext.toast
import de.miverix.android.common.permission.PermissionUtil
import de.miverix.android.databinding.NewFragmentPhoneNumberWeCanReachBinding
import th.co.velravo.rest.client.calendar.helper.SimpleItemTouchHelperCallback
import th.co.velravo.rest.client.component.BaseFragment
import th.co.velravo.rest.client.incomingcall.data.model.IncomingCallSetting
import th.co.velravo.rest.client.settings.forwardingcalls.numberwecanreach.adapter.PhoneNumberAdapter
import th.co.velravo.rest.client.settings.forwardingcalls.numberwecanreachentry.PhoneNumberWeCanReachEntryActivity
import th.co.velravo.rest.client.settings.notification.reachability.ReachabilityUtils
import th.co.velravo.rest.model.callforwarding.CallForwardingNumber

class PhoneNumberWeCanReachFragment : BaseFragment(), PhoneNumberWeCanReachContract.View, PhoneNumberAdapter.OnStartDragListener {

    companion object {
        /**
         * Request code for the contacts permission dialog; onRequestPermissionsResult only acts on
         * results carrying this code.
         */
        private const val CONTACT_PERMISSION = 221
        fun newInstance() = PhoneNumberWeCanReachFragment()
    }

    /**
     * Assigned from outside; every use goes through ?., so calls are silently skipped while it is
     * null.
     */
    override var presenter: PhoneNumberWeCanReachContract.Presenter? = null
    /**
     * Inflated once in onCreate, so each onCreateView hands back the same root view.
     */
    lateinit var binding: NewFragmentPhoneNumberWeCanReachBinding

    /**
     * Tells the permission callbacks whether the pending action is "add" (true) or "edit the
     * stored callForwardingNumber" (false).
     */
    private var fromAddNumberAction: Boolean = false
    private var callForwardingNumber: CallForwardingNumber? = null
    private var snackBar: Snackbar? = null
    private lateinit var itemTouchCallback: SimpleItemTouchHelperCallback
    private lateinit var itemTouchHelper: ItemTouchHelper
    /**
     * Read from the arguments in initArguments; it picks the list filter, the texts and the mode
     * passed to the entry screen.
     */
    private var usedForEmergencyNumber:Boolean = false

    /**
     * Built on first access with the context at that moment; the last lambda routes the adapter's
     * drag moves to onItemDragged.
     */
    private val phoneNumberAdapter: PhoneNumberAdapter by lazy {
        PhoneNumberAdapter(
            arrayListOf(),
            context,
            this@PhoneNumberWeCanReachFragment,
            { from, to -> onItemDragged(from, to) }
        )
    }

    /**
     * Last filtered and sorted list; it stays in load order during a drag because the adapter
     * holds its own copy.
     */
    private var sortedList: List<CallForwardingNumber> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflating here, with no container, lets onCreateView simply return the existing root.
        binding = NewFragmentPhoneNumberWeCanReachBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initArguments must run before initViews and before any load, because both read
        // usedForEmergencyNumber.
        initArguments()
        initViews()
        // initRecycleView sets the lateinit itemTouchCallback; setLoadingIndicator touches it, so
        // this has to run before the first load.
        initRecycleView()
        initSwipeLayout()
        binding.addButton.setOnClickListener {
            // With contact-read permission the add screen opens at once; otherwise the request is
            // remembered as an add and permission is asked for.
            if (PermissionChecker.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.READ_CONTACTS
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                startAddNumberActivity()
            } else {
                fromAddNumberAction = true
                requestContactPermission(READ_CONTACTS)
            }
        }

        // Loads twice, first with false and then with true; the presenter decides what the flag
        // changes, and each result arrives in onCallForwardingNumberLoaded.
        presenter?.getCallForwardingNumbers(false)
        presenter?.getCallForwardingNumbers(true)
    }

    private fun initViews() {
        if (usedForEmergencyNumber) {
            binding.callForwardingNumberImageView?.setImageResource(R.drawable.ic_phone_number_emergency_icon)
            binding.callForwardingNumberDetailTextview?.text = getString(R.string.emergency_numbers_detail)
            binding.addButton.setText(R.string.add_emergency_number)
        } else {
            binding.callForwardingNumberImageView?.setImageResource(R.drawable.ic_phone_number_we_can_reach_icon)
            binding.callForwardingNumberDetailTextview?.text = getString(R.string.call_forwarding_number_detail_1)
            binding.addButton.setText(R.string.add_forwarding_number)
        }
        binding.proTipsLayout.setProTips(if (usedForEmergencyNumber) listOf(
            requireContext().getString(R.string.emergency_numbers_pro_tip_1),
            requireContext().getString(R.string.emergency_numbers_pro_tip_2),
            requireContext().getString(R.string.emergency_numbers_pro_tip_3)
        ) else listOf(
            requireContext().getString(R.string.call_forwarding_number_pro_tip_1),
            requireContext().getString(R.string.call_forwarding_number_pro_tip_2)))
        binding.proTipsLayout.findViewById<View>(R.id.separatorLine)?.visibility = View.INVISIBLE
    }

    private fun initArguments() {
        // Missing arguments or a missing key both give false, so the normal forwarding-number mode
        // is the default.
        usedForEmergencyNumber = this.arguments?.getBoolean("used_for_emergency_number_key", false) ?: false
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, so edits made elsewhere are picked up.
        presenter?.start()
    }

    override fun onCallForwardingNumberLoaded(callForwardingNumbers: List<CallForwardingNumber>) {
        // Emergency mode keeps numbers whose reachability name has emergency keywords, normal mode
        // keeps the rest; a null name counts as "". Each side is sorted by order, so orders 3, 1,
        // 2 show as 1, 2, 3.
        sortedList = if (usedForEmergencyNumber) {
            callForwardingNumbers.filter { ReachabilityUtils.isContainsEmergencyKeywords(it.reachability?.name ?: "") }.sortedBy { it.order }
        } else {
            callForwardingNumbers.filter { !ReachabilityUtils.isContainsEmergencyKeywords(it.reachability?.name ?: "") }.sortedBy { it.order }
        }
        // New numbers start out collapsed; existing entries keep their state
        sortedList.forEach {
            it.forwardingId?.let { forwardingId ->
                if (phoneNumberAdapter.visibleState[forwardingId] == null) {
                    phoneNumberAdapter.visibleState[forwardingId] = false
                }
            }
        }
        // toMutableList gives the adapter its own list, so items it moves while dragging do not
        // reorder sortedList.
        phoneNumberAdapter.forwardingNumbers = sortedList.toMutableList()
        phoneNumberAdapter.notifyDataSetChanged()
    }

    override fun onIncomingCallSettingLoaded(incomingCallSetting: IncomingCallSetting?) {
        incomingCallSetting?.apply {
            // A null setting is ignored; a null enabled flag counts as false.
            phoneNumberAdapter.enabledIncomingCall = enabled == true
            phoneNumberAdapter.notifyDataSetChanged()
        }
    }

    override fun onError(errorMessage: String?) {
        // Null messages are dropped, so nothing is shown.
        if (errorMessage != null) {
            activity.toast(errorMessage)
        }
    }

    override fun setLoadingIndicator(active: Boolean) {
        // Returns early once the view is gone, so late presenter callbacks do not touch the
        // binding.
        if (view == null) return
        if (active) {
            // Dragging is turned off while a request runs, so no new reorder starts on a list that
            // may be replaced.
            setDraggingEnable(false)
            binding.progressIndicator?.visibility = View.VISIBLE
            binding.progressIndicator?.animate()
        } else {
            setDraggingEnable(true)
            binding.progressIndicator?.visibility = View.GONE
        }
    }

    private fun initSwipeLayout() {
        binding.swipeRefreshLayout.apply {
            setOnRefreshListener {
                // Clearing visibleState makes onCallForwardingNumberLoaded mark every entry
                // collapsed again after the reload.
                phoneNumberAdapter.visibleState.clear()
                presenter?.getCallForwardingNumbers(true)
                // The swipe spinner is hidden at once; progress is then shown only through
                // setLoadingIndicator.
                isRefreshing = false
            }
        }
    }

    private val actionListener = object : PhoneNumberAdapter.PhoneNumberAdapterListener {
        override fun onClickDeleteButton(callForwardingNumber: CallForwardingNumber) {
            // Numbers used in the incoming-call preview get a different warning text. Both dialogs
            // delete through the presenter and track the same event; cancel only closes the
            // dialog.
            if (callForwardingNumber.useInPreviewIncomingCall) {
                MaterialAlertDialogBuilder(requireContext())
                    .setMessage(resources.getString(R.string.call_forwarding_number_delete_confirmation_text))
                    .setNegativeButton(resources.getString(R.string.callforwarding_dialog_delete_useincomingcall_number_cancel_button)) { dialog, which ->
                    }
                    .setPositiveButton(resources.getString(R.string.callforwarding_dialog_delete_useincomingcall_number_delete_button)) { dialog, which ->
                        presenter?.deleteCallForwardingNumber(callForwardingNumber)
                        trackEvent("forwarding_number_delete", null)
                    }
                    .show()
            } else {
                MaterialAlertDialogBuilder(requireContext())
                    .setMessage(resources.getString(R.string.delete_number_title))
                    .setNegativeButton(android.R.string.cancel) { dialog, which ->
                    }
                    .setPositiveButton(resources.getString(R.string.callforwarding_dialog_delete_useincomingcall_number_delete_button)) { dialog, which ->
                        presenter?.deleteCallForwardingNumber(callForwardingNumber)
                        trackEvent("forwarding_number_delete", null)
                    }.show()
            }
        }

        override fun onClickEditButton(callForwardingNumber: CallForwardingNumber) {
            if (PermissionChecker.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.READ_CONTACTS
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                startEditNumberActivity(callForwardingNumber)
            } else {
                // Kept so the permission callbacks can open the edit screen for this number once
                // access is granted.
                this@PhoneNumberWeCanReachFragment.callForwardingNumber = callForwardingNumber
                fromAddNumberAction = false
                requestContactPermission(READ_CONTACTS)
            }
        }

        override fun onRadioCheckedChange(callForwardingNumber: CallForwardingNumber) {
            presenter?.updateReachability(callForwardingNumber)
        }

        override fun onSwitchEnable(callForwardingNumber: CallForwardingNumber) {
            presenter?.updateEnableForPreviewIncomingCall(true, callForwardingNumber)
        }

        override fun onSwitchDisable(callForwardingNumber: CallForwardingNumber, enabledSize: Int) {
            // Switching off the last enabled number needs confirmation; any other switch-off is
            // sent straight to the presenter.
            if (enabledSize == 1) {
                MaterialAlertDialogBuilder(requireContext())
                    .setMessage(resources.getString(R.string.callforwarding_dialog_switch_last_number))
                    .setPositiveButton(resources.getString(R.string.callforwarding_dialog_delete_useincomingcall_number_delete_button)) { dialog, which ->
                        presenter?.updateEnableForPreviewIncomingCall(false, callForwardingNumber)
                    }
                    .setNegativeButton(resources.getString(R.string.callforwarding_dialog_switch_last_number_cancel_button)) { dialog, which ->
                        dialog.dismiss()
                        // Reloading via start() redraws the list from presenter data, which puts
                        // the switch back on after the user backs out.
                        presenter?.start()
                    }
                    .setOnDismissListener {
                        // The dismiss listener also fires after either button closes the dialog,
                        // so start() runs here after a confirm as well.
                        it.dismiss()
                        presenter?.start()
                    }
                    .show()
            } else {
                presenter?.updateEnableForPreviewIncomingCall(false, callForwardingNumber)
            }
        }
    }

    private fun initRecycleView() {
        binding.recyclerView.apply {
            setHasFixedSize(false)
            adapter = phoneNumberAdapter

            layoutManager = LinearLayoutManager(activity)
            // The listener is set here, before any row click can reach actionListener.
            phoneNumberAdapter.listener = actionListener
            itemTouchCallback = SimpleItemTouchHelperCallback(phoneNumberAdapter)
            itemTouchHelper = ItemTouchHelper(itemTouchCallback)
            itemTouchHelper.attachToRecyclerView(binding.recyclerView)
        }
    }

    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
        // Called by the adapter through OnStartDragListener to begin a manual drag of that row.
        itemTouchHelper.startDrag(viewHolder)
    }

    fun onItemDragged(
        from: Int,
        to: Int,
    ) {
        // The adapter has already moved the row, so index to holds the dragged number. For from=3,
        // to=1 the neighbour is at index 2 and the direction is "Up"; for from=1, to=3 it is at
        // index 2 and the direction is "Down".
        val dragNumber = phoneNumberAdapter.forwardingNumbers[to]
        var hoveredNumber: CallForwardingNumber;
        var direction: String;
        if (from > to) {
            hoveredNumber = phoneNumberAdapter.forwardingNumbers[to + 1]
            direction = "Up"
        } else {
            hoveredNumber = phoneNumberAdapter.forwardingNumbers[to - 1]
            direction = "Down"
        }

        Log.d("CallHandlingCalendar", "From : $from To :$to : Direction : $direction")
        Log.d("CallHandlingCalendar", "Dragged Calendar Name  : ${dragNumber?.reachability?.name}")
        Log.d("CallHandlingCalendar", "Dragged Order From  : ${dragNumber?.order}")
        Log.d("CallHandlingCalendar", "Dragged Order To : ${hoveredNumber.order ?: 0}")
        // The neighbour and direction above are only logged; the presenter gets the indexes and
        // the list still in its pre-drag order.
        presenter?.sortingOrder(from, to, sortedList)
    }


    /**
     * Registered as a property initializer, so the launcher exists before the fragment is created,
     * as the Activity Result API requires.
     */
    private val registerActivityForCreate =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                showSnackBar(getString(R.string.call_forwarding_number_created))
                presenter?.getCallForwardingNumbers(true)
            }
        }

    private fun startAddNumberActivity() {
        // Passing null instead of a number opens the entry screen in create mode.
        registerActivityForCreate.launch(
            PhoneNumberWeCanReachEntryActivity.newIntent(
                requireContext(),
                account,
                null,
                usedForEmergencyNumber
            )
        )
    }

    private val registerActivityForUpdate =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                showSnackBar(getString(R.string.call_forwarding_number_updated))
                presenter?.getCallForwardingNumbers(true)
            }
        }

    private fun startEditNumberActivity(callForwardingNumber: CallForwardingNumber) {
        registerActivityForUpdate.launch(
            PhoneNumberWeCanReachEntryActivity.newIntent(
                requireContext(),
                account,
                callForwardingNumber,
                usedForEmergencyNumber
            )
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            CONTACT_PERMISSION -> {
                // Only the first result is checked; it belongs to perm, which every caller here
                // passes as READ_CONTACTS.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // fromAddNumberAction is checked before callForwardingNumber and is cleared
                    // once the add screen starts or an edit asks for the permission.
                    if (fromAddNumberAction) {
                        startAddNumberActivity()
                        fromAddNumberAction = false
                    } else {
                        callForwardingNumber?.apply {
                            startEditNumberActivity(this)
                        }
                    }
                }
            }
        }
    }

    private fun setDraggingEnable(enable: Boolean) {
        itemTouchCallback.draggingEnable = enable
    }


    private fun requestContactPermission(perm: String) {
        PermissionUtil.checkPermission(activity,perm,object : PermissionUtil.PermissionAskListener {
            override fun onNeedPermission() {
                // Asks for perm along with both contact permissions under CONTACT_PERMISSION; the
                // answer arrives in onRequestPermissionsResult.
                requestPermissions(
                    arrayOf(
                        perm,
                        READ_CONTACTS,
                        WRITE_CONTACTS
                    ), CONTACT_PERMISSION
                )
            }


            override fun onPermissionPreviouslyDenied() {
                requestPermissions(
                    arrayOf(
                        perm,
                        READ_CONTACTS,
                        WRITE_CONTACTS
                    ), CONTACT_PERMISSION
                )
            }


            // When the system will no longer show the dialog, only a denial message appears and
            // nothing opens.
            override fun onPermissionDisabled() {
                showPermissionDeniedMessage(R.string.no_permission)
            }


            // Runs the same add or edit choice as a granted result in onRequestPermissionsResult.
            override fun onPermissionGranted() {
                if (fromAddNumberAction) {
                    startAddNumberActivity()
                    fromAddNumberAction = false
                } else {
                    callForwardingNumber?.apply {
                        startEditNumberActivity(this)
                    }
                }
            }
        })
    }

    override fun showSnackBar(message: String?) {
        if (message != null) {
            view?.apply {
                // Closing the previous snackbar first keeps at most one on screen.
                snackBar?.dismiss()
                snackBar = Snackbar.make(this, message, Snackbar.LENGTH_LONG)
                snackBar?.show()
            }
        }
    }

    override fun onCallForwardingNumberDeleted() {
        // The list itself is refreshed only when the presenter reports new numbers.
        showSnackBar(getString(R.string.call_forwarding_number_deleted))
    }

    override fun onCallForwardingOrderingUpdated() {
        showSnackBar(getString(R.string.notification_update_sucess_text))
    }
}
