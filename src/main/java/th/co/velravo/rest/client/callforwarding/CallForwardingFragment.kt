package th.co.velravo.rest.client.callforwarding

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.github.clans.fab.FloatingActionButton
import com.github.clans.fab.FloatingActionMenu
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.mobeta.android.dslv.DragSortController
import com.mobeta.android.dslv.DragSortListView
import de.miverix.android.R
import de.miverix.android.common.ext.toast
import th.co.velravo.rest.client.callforwarding.adapter.CallForwardingNumberSwipeAdapter
import th.co.velravo.rest.client.callforwarding.entry.CallForwardingEntryActivity
import th.co.velravo.rest.client.callforwarding.reachabilityselection.ReachabilitySelectionActivity
import th.co.velravo.rest.client.component.BaseFragment
import th.co.velravo.rest.model.callforwarding.CallForwardingNumber
import th.co.velravo.rest.model.callforwarding.Reachability

/**
 * "Numbers to be forwarded": the manual forwarding numbers of the account's phone service in
 * calling order. Rows are reordered by dragging their handle, deleted with an undo snackbar (the
 * delete is sent when the snackbar times out), opened for editing by a tap, and ticked for the
 * incoming-call preview. The add button opens manual entry, or, once opened, picking a contact.
 */
class CallForwardingFragment : BaseFragment(), CallForwardingContract.View,
    DragSortListView.DragSortListener, CallForwardingNumberSwipeAdapter.OnSwipeItemClickListener {

    /**
     * Lets the hosting activity block back navigation while a delete waits for its undo timeout.
     */
    interface BackPressedListener {
        fun setAllowBackPress(allow: Boolean)
    }

    override lateinit var presenter: CallForwardingContract.Presenter

    private var backPressedListener: BackPressedListener? = null
    private lateinit var list: DragSortListView
    private lateinit var fabsMenu: FloatingActionMenu
    private lateinit var fabAddFromContacts: FloatingActionButton
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var frameLayout: FrameLayout
    private lateinit var instruction: View
    private lateinit var noForwardingNumber: View
    private lateinit var emptyNumberLayout: View
    private lateinit var adapter: CallForwardingNumberSwipeAdapter
    private val numbers: MutableList<CallForwardingNumber> = ArrayList()
    private var undoSnackbar: Snackbar? = null
    private var deleteSent = false

    fun setBackPressedListener(listener: BackPressedListener) {
        backPressedListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.forwarding_number_swipe_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        list = view.findViewById(R.id.list)
        fabsMenu = view.findViewById(R.id.fabsMenu)
        fabAddFromContacts = view.findViewById(R.id.addFromContacts)
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout)
        frameLayout = view.findViewById(R.id.frameLayout)
        instruction = view.findViewById(R.id.instruction)
        noForwardingNumber = view.findViewById(R.id.no_forwarding_number)
        emptyNumberLayout = view.findViewById(R.id.empty_nummber_layout)

        adapter = CallForwardingNumberSwipeAdapter(requireContext(), R.layout.callforwarding_number_swipe_item, numbers)
        adapter.swipeItemClickListener = this
        list.adapter = adapter
        list.setDragSortListener(this)
        val controller = DragSortController(list)
        controller.setDragHandleId(R.id.reordering)
        controller.isSortEnabled = true
        controller.isRemoveEnabled = false
        controller.dragInitMode = DragSortController.ON_DOWN
        list.setFloatViewManager(controller)
        list.setOnTouchListener(controller)
        list.isDragEnabled = true

        swipeRefreshLayout.setOnRefreshListener { refresh() }
        view.findViewById<View>(R.id.instruction_add).setOnClickListener { openManualEntry() }
        initFabsMenu()
        refreshInstruction()
    }

    override fun onResume() {
        super.onResume()
        refresh()
    }

    override fun onDestroyView() {
        // A pending delete is dropped with the screen; nothing is sent for it.
        undoSnackbar?.setCallback(null)
        undoSnackbar?.dismiss()
        presenter.disposeEvent()
        super.onDestroyView()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_call_forwarding_number, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_item_refresh -> refresh()
            R.id.menu_item_add -> openManualEntry()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            refresh()
        }
    }

    private fun refresh() {
        if (fabsMenu.isOpened) fabsMenu.close(true)
        presenter.getAllReachabilities()
        presenter.loadAllEntries(context)
    }

    /**
     * The first tap opens the menu with "add from contacts" (after the contacts permission is
     * granted); a tap on the open menu goes to manual entry.
     */
    private fun initFabsMenu() {
        fabsMenu.setClosedOnTouchOutside(true)
        fabsMenu.setIconAnimated(false)
        fabsMenu.setOnMenuButtonClickListener {
            trackEvent("forwarding_number_add", null)
            if (fabsMenu.isOpened) {
                fabsMenu.close(false)
                openManualEntry()
            } else if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                fabsMenu.open(true)
            } else {
                requestPermissions(arrayOf(Manifest.permission.READ_CONTACTS), CONTACT_PERMISSION)
            }
        }
        fabAddFromContacts.labelText = getString(R.string.callforwarding_add_from_contacts)
        fabAddFromContacts.setOnClickListener {
            fabsMenu.close(true)
            startActivityForResult(ReachabilitySelectionActivity.newIntent(requireContext(), account, numbers, presenter.reachabilities), REQUEST_ADD)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == CONTACT_PERMISSION && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            fabsMenu.open(true)
        } else if (requestCode == CONTACT_PERMISSION) {
            showPermissionDeniedMessage(R.string.no_permission)
        }
    }

    private fun openManualEntry() {
        startActivityForResult(CallForwardingEntryActivity.newIntent(requireContext(), account, numbers, presenter.reachabilities), REQUEST_ADD)
    }

    private fun refreshInstruction() {
        val empty = numbers.isEmpty()
        instruction.visibility = if (empty) View.GONE else View.VISIBLE
        noForwardingNumber.visibility = if (empty) View.VISIBLE else View.GONE
        emptyNumberLayout.visibility = if (empty) View.VISIBLE else View.GONE
        list.visibility = if (empty) View.INVISIBLE else View.VISIBLE
    }

    // region CallForwardingContract.View
    override fun setLoadingIndicator(active: Boolean) {
        swipeRefreshLayout.isRefreshing = active
    }

    override fun onCallForwardingNumberLoaded(callForwardingNumbers: List<CallForwardingNumber>) {
        numbers.clear()
        numbers.addAll(callForwardingNumbers.sortedBy { it.order ?: Int.MAX_VALUE })
        adapter.listEnabled = true
        if (deleteSent) {
            deleteSent = false
            backPressedListener?.setAllowBackPress(true)
        }
        adapter.notifyDataSetChanged()
        refreshInstruction()
    }

    override fun onError(message: String) {
        setLoadingIndicator(false)
        context.toast(message)
        if (deleteSent) {
            // The row removed for the failed delete comes back with the reload.
            deleteSent = false
            backPressedListener?.setAllowBackPress(true)
            presenter.loadAllEntries(context)
        }
    }

    override fun showCallForwardingEmptyView() {
        numbers.clear()
        adapter.notifyDataSetChanged()
        refreshInstruction()
    }

    override fun onUpdatedReachability(result: Reachability) {
        presenter.loadAllEntries(context)
    }
    // endregion

    // region drag and drop
    /** The list only shows the floating row while dragging; the data changes on drop. */
    override fun drag(from: Int, to: Int) {}

    /** The orders are recalculated on the positions before the move and sent by the presenter. */
    override fun drop(from: Int, to: Int) {
        if (from == to) return
        trackEvent("forwarding_number_order", null)
        presenter.sortingOrder(from, to, numbers.toList())
        numbers.sortBy { it.order ?: Int.MAX_VALUE }
        adapter.notifyDataSetChanged()
    }

    override fun remove(which: Int) {}
    // endregion

    // region CallForwardingNumberSwipeAdapter.OnSwipeItemClickListener
    override fun onItemClick(position: Int, cc: CallForwardingNumber) {
        startActivityForResult(CallForwardingEntryActivity.newIntent(requireContext(), account, numbers, presenter.reachabilities, cc), REQUEST_EDIT)
    }

    override fun onDeleteButtonClick(position: Int, cc: CallForwardingNumber) {
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(R.string.delete_number_title)
            .setNegativeButton(R.string.cancel) { _, _ -> }
            .setPositiveButton(R.string.yes) { _, _ -> onDeleteItemClick(position, cc) }
            .show()
    }

    override fun onCheckboxClick(position: Int, cc: CallForwardingNumber) {
        presenter.checkSaveOrRemoveForwardDestination(requireContext(), account, cc) { used ->
            if (used) presenter.removeForwardDestination(requireContext(), account, cc)
            else presenter.saveForwardDestination(requireContext(), account, cc)
        }
    }

    override fun getCheckBoxVisible(callback: (Boolean) -> Unit) {
        presenter.getCheckBoxVisible(requireContext(), account, callback)
    }
    // endregion

    /**
     * The row goes at once; the delete is sent when the snackbar times out, and undo puts the row
     * back. Back navigation is blocked until then.
     */
    private fun onDeleteItemClick(position: Int, cc: CallForwardingNumber) {
        trackEvent("forwarding_number_delete", null)
        adapter.removeListItem(position)
        refreshInstruction()
        backPressedListener?.setAllowBackPress(false)
        undoSnackbar = Snackbar.make(frameLayout, R.string.callforwarding_unassign_hint, Snackbar.LENGTH_LONG).apply {
            setAction(R.string.undo) {
                adapter.restoreItem()
                refreshInstruction()
                backPressedListener?.setAllowBackPress(true)
            }
            setActionTextColor(Color.YELLOW)
            addCallback(object : Snackbar.Callback() {
                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                    if (event == DISMISS_EVENT_TIMEOUT || event == DISMISS_EVENT_CONSECUTIVE) {
                        adapter.listEnabled = false
                        deleteSent = true
                        presenter.unAssignFromForwardingNumber(cc.forwardingId ?: 0, cc.reachability?.reachabilityId ?: 0)
                    }
                }
            })
            show()
        }
    }

    companion object {
        private const val REQUEST_ADD = 10
        private const val REQUEST_EDIT = 20
        private const val CONTACT_PERMISSION = 112

        fun newInstance() = CallForwardingFragment()
    }
}
