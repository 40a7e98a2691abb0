/*
 * A two-tab contact screen where users browse address-book entries, mark or unmark VIPs, search
 * and filter the list, and create or pick device contacts. Data flows one way: user actions and
 * lifecycle events call the presenter, and the presenter answers through the View callbacks
 * (onVipsLoaded, onContactsLoaded, setLoadingIndicator and others), which swap adapter contents.
 * After each swap, the current search query is applied again. The fragment tracks several pieces
 * of UI state: a loading flag, the single expanded row, the active query and a reusable progress
 * snackbar. The presenter must be assigned before onViewCreated, which builds every view and then
 * calls presenter.start().
 */
package th.co.velravo.rest.client.vip.list

import android.Manifest
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.AbsListView
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.github.clans.fab.FloatingActionButton
import com.github.clans.fab.FloatingActionMenu
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import de.miverix.android.R
import de.miverix.android.calls.ui.SearchAndSelectActionMode
import de.miverix.android.common.ext.toast
import de.miverix.android.databinding.VipListFragmentBinding
import kotlin.math.abs
import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.component.BaseFragment
import th.co.velravo.rest.client.component.RefreshableFragment
import th.co.velravo.rest.client.contact.data.source.local.LocalContactReader
import th.co.velravo.rest.client.contact.permission.ContactPermissionActivity
import th.co.velravo.rest.client.vip.adapter.ContactPersonAdapter
import th.co.velravo.rest.client.vip.adapter.ContactsAdapter
import th.co.velravo.rest.client.vip.adapter.VipListViewPagerAdapter
import th.co.velravo.rest.client.vip.components.SnackBarProgressView
import th.co.velravo.rest.client.vip.settings.VipListSettingsActivity
import th.co.velravo.rest.model.contacts.AddressBookEntry
import th.co.velravo.rest.model.contacts.ContactPerson
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * Acts as the presenter's View and as the scroll listener for the VIP ListView. Scroll events hide
 * the floating menu and collapse the expanded row.
 */
class VipListFragment : BaseFragment(), VipListContract.View, AbsListView.OnScrollListener, RefreshableFragment {
    /**
     * Assigned from outside; onViewCreated, onResume and the menu handlers all use it, so it must
     * be set before the view is created.
     */
    override lateinit var presenter: VipListContract.Presenter
    private lateinit var vipListView: ListView
    private lateinit var contactListView: ListView
    private var vipSwipeRefreshLayout: SwipeRefreshLayout? = null
    private var contactSwipeRefreshLayout: SwipeRefreshLayout? = null
    private var mBottomSheetDialog: BottomSheetDialog? = null
    private var allContactsCheckBox: CheckBox? = null
    private var vipContactCheckBox: CheckBox? = null
    /**
     * When false, creating or picking a contact first asks the user to turn sync on, through
     * showRequireContactSyncDialog.
     */
    private var contactSyncEnable = true
    /**
     * Mirrors the last value passed to setLoadingIndicator. While true, every options item is
     * ignored and onResume skips its refresh.
     */
    private var isLoadingInProgress = false
    /**
     * The one row currently expanded, or null. setSelected toggles it and keeps at most one row
     * open.
     */
    private var selectedView: VipListItem? = null
    /**
     * First visible position recorded while nothing is selected. It stays frozen once a row is
     * expanded, so onScroll can measure how far the list has moved.
     */
    private var lastFirstVisibleItem = 0
    /**
     * Kept so initTabListener can remove the previous listener first. Otherwise each rebuilt view
     * would add another listener to the same TabLayout.
     */
    private var tabListener: TabLayout.OnTabSelectedListener? = null
    private lateinit var vipsAdapter: ContactsAdapter
    private lateinit var contactPersonAdapter: ContactPersonAdapter
    private lateinit var fabsMenu: FloatingActionMenu
    private lateinit var fabAddMenu: FloatingActionButton
    private lateinit var noPermissionLayout: RelativeLayout
    private lateinit var toSettingButton: Button
    /**
     * Inflated once in onCreate with no parent, so onCreateView hands back the same root every
     * time.
     */
    lateinit var binding: VipListFragmentBinding
    private lateinit var search: SearchAndSelectActionMode
    /**
     * The last query typed. Every load callback applies it again while isSearchActive is true, so
     * fresh data stays filtered.
     */
    private var searchString = ""
    private var isSearchActive: Boolean = false
    /**
     * Resets the list for a new account: the filter goes back to all contacts and the rows are
     * cleared until the presenter delivers new data. Clearing the loading flag lets the next
     * refresh or menu action run.
     */
    override fun onAccountChanged(account: UserAccount) {
        super.onAccountChanged(account)

        presenter.onAccountChanged(account)
        vipsAdapter.currentFiltering = ContactsFilterType.ALL_CONTACTS
        vipsAdapter.contacts.clear()
        vipsAdapter.notifyDataSetChanged()
        isLoadingInProgress = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VipListFragmentBinding.inflate(layoutInflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = binding.root
        // Needed so the host forwards menu clicks to onOptionsItemSelected.
        setHasOptionsMenu(true)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters: initViewPager creates vipsAdapter and the list views, which the search
        // and tab callbacks use later. presenter.start() comes last, so its callbacks find every
        // view ready.
        initFabMenu(view)
        initNoPermissionView(view)
        initViewPager()
        initSearchListener()
        initTabListener()

        presenter.start()
    }

    /**
     * Tab selection collapses any expanded row. Reselecting tab 0 or 1 scrolls that tab's list
     * back to the top.
     */
    private fun initTabListener() {
        tabListener?.let { binding.tabLayout.removeOnTabSelectedListener(it) }
        tabListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                onTabSelected(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {
                val position = tab.position
                if (position == 0) {
                    // Posted so the scroll runs after any pending layout pass of the list.
                    vipListView.post { vipListView.smoothScrollToPosition(0) }
                }
                if (position == 1) {
                    contactListView.post { contactListView.smoothScrollToPosition(0) }
                }
            }
        }
        binding.tabLayout.addOnTabSelectedListener(tabListener!!)
    }

    /**
     * The no-permission layout's button opens the system app-details settings screen, where the
     * user can grant contact access by hand.
     */
    private fun initNoPermissionView(view: View) {
        noPermissionLayout = view.findViewById(R.id.rl_no_permission)
        toSettingButton = view.findViewById(R.id.btn_goto_setting)
        toSettingButton.setOnClickListener {
            val i = Intent()
            i.action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            val uri: Uri = Uri.fromParts("package", "de.miverix.android", null)
            i.data = uri
            startActivity(i)
        }
    }

    override fun setContactSyncEnable(enable: Boolean) {
        contactSyncEnable = enable
    }

    /**
     * Results that arrive after the view is gone are dropped. Otherwise the adapter receives a
     * copy of the list, so later changes by the presenter do not alter the rows. If a search is
     * active, the expanded row is collapsed because its view may now show another entry.
     */
    override fun onContactsLoaded(contacts: List<AddressBookEntry>) {
        if (view == null) {
            return
        }
        if (context == null) return
        vipsAdapter.contacts = ArrayList(contacts)
        if (isSearchActive) {
            setSelected(null)
            setSearch(searchString)
        }
    }

    /**
     * Replaces the VIP rows and clears isLoadMore, then applies the active query again, as
     * onContactsLoaded does.
     */
    override fun onVipsLoaded(contacts: List<AddressBookEntry>) {
        if (view == null) {
            return
        }
        isLoadMore = false
        vipsAdapter.contacts = ArrayList(contacts)
        if (isSearchActive) {
            setSelected(null)
            setSearch(searchString)
        }
    }

    override fun onAddressBookEntriesLoaded(contacts: List<AddressBookEntry>) {
        if (view == null) {
            return
        }
        isLoadMore = false
        vipsAdapter.contacts = ArrayList(contacts)
        if (isSearchActive) {
            setSelected(null)
            setSearch(searchString)
        }
    }

    /**
     * A non-empty page is appended to the existing rows and clears isLoadMore. An empty page sets
     * isLoadMore to true. In both cases the active query is applied again to the whole list.
     */
    override fun onMoreVipsLoaded(contacts: List<AddressBookEntry>) {
        if (view == null) {
            return
        }
        if (contacts.isNotEmpty()) {
            isLoadMore = false
            vipsAdapter.append(contacts)
        } else {
            isLoadMore = true
        }
        if (isSearchActive) {
            setSelected(null)
            setSearch(searchString)
        }
    }

    override fun onLoadMoreEmpty() {
        isLoadMore = false
    }

    /**
     * Fills the second adapter with person records; unlike the entry callbacks, no search is
     * applied.
     */
    override fun onContactPersonLoaded(contacts: List<ContactPerson>) {
        if (view == null) {
            return
        }
        contactPersonAdapter.contacts = ArrayList(contacts)
    }

    /**
     * Does nothing while the VIP list's pull-to-refresh spinner is showing, so a toggle cannot
     * race a reload. Otherwise it flips the entry's VIP state through the presenter, chosen by its
     * current isVip(), and lets the adapter reload if it needs to.
     */
    private fun updateVip(vip: AddressBookEntry) {
        if (vipSwipeRefreshLayout?.isRefreshing ?: false)
            return

        if (vip.isVip()) {
            presenter.removeFromVip(vip)
        } else {
            presenter.addContactToVip(vip)
        }
        vipsAdapter.reloadIfNeeded()
    }

    /**
     * Returns early without a context, leaving the menu unconfigured. The main menu button does
     * not open the menu; it runs requestContactPermission, which leads to creating a contact. The
     * add button closes the menu and starts the contact picker. Its label is the first entry of
     * the callforwardingselection array.
     */
    private fun initFabMenu(view: View) {
        val ctx = context ?: return
        //Animation and listener
        fabsMenu = view.findViewById(R.id.fab_buttons)
        fabAddMenu = view.findViewById(R.id.fab_add)
        val phoneLabelArray = resources.getStringArray(R.array.callforwardingselection)
        fabsMenu.visibility = View.VISIBLE
        fabsMenu.setMenuButtonColorNormalResId(R.color.colorPrimary)
        fabsMenu.setMenuButtonColorPressedResId(R.color.colorPrimaryDark)
        fabsMenu.setClosedOnTouchOutside(true)
        fabsMenu.setIconAnimated(false)

        fabAddMenu.setImageDrawable(ContextCompat.getDrawable(ctx, R.drawable.ic_fn_address_book_icon))
        fabAddMenu.setColorPressedResId(R.color.colorPrimaryDark)
        fabAddMenu.setColorNormalResId(R.color.colorPrimary)
        fabAddMenu.labelText = phoneLabelArray[0]

        fabsMenu.setOnMenuButtonClickListener(View.OnClickListener {
            requestContactPermission()
        })
        fabsMenu.setOnMenuToggleListener { opened ->
            if (!opened) { // fabsMenu is closing
                fabsMenu.menuIconView.setImageDrawable(ContextCompat.getDrawable(ctx, R.drawable.fab_add))
            }
        }

        fabAddMenu.setOnClickListener {
            fabsMenu.close(true)
            pickContact()
        }
    }

    /**
     * Starting a search collapses the expanded row and disables pull-to-refresh, so a refresh
     * cannot replace the list mid-query. Finishing clears the query and turns refresh back on.
     * Each query event is stored in searchString so the load callbacks can apply it again.
     */
    private fun initSearchListener() {
        search = SearchAndSelectActionMode(context as AppCompatActivity)
        search.addOnSearchStarted {
            setLoadingIndicator(false)
            setSelected(null)
            isSearchActive = true
            vipsAdapter.onSearchStart()
            vipSwipeRefreshLayout?.isEnabled = false
        }
        search.addOnSearchFinishedListener {
            setLoadingIndicator(false)
            setSearch("")
            isSearchActive = false
            vipsAdapter.onSearchFinish()
            vipSwipeRefreshLayout?.isEnabled = true
        }
        search.addOnSearchListener { event ->
            setSelected(null)
            // The event payload is cast straight to String; any other payload type throws here.
            searchString = event.data as String
            setSearch(searchString)
            vipSwipeRefreshLayout?.isEnabled = false
        }
    }

    private fun setSearch(searchString: String) {
        vipsAdapter.setSearch(searchString)
    }

    /**
     * Search mode is always stopped before leaving for the contacts app. With sync off, the editor
     * opens only after the user accepts the dialog. The dialog's positive button already calls
     * setEnableContactSync(true) once before this callback calls it again.
     */
    private fun createContact() {
        if (contactSyncEnable) {
            if (search.isSearchModeActive) search.stopSearchMode()
            openInsertContactActivity()
        } else {
            if (search.isSearchModeActive) search.stopSearchMode()
            showRequireContactSyncDialog { success: Boolean ->
                if (success) {
                    presenter.setEnableContactSync(true)
                    openInsertContactActivity()
                }
            }
        }
    }

    private fun openInsertContactActivity() {
        // The extra asks the contacts editor to return right after saving. The result comes back
        // to onActivityResult under REQUEST_INSERT_CONTACT.
        val intent = Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI)
        intent.putExtra(INTENT_KEY_FINISH_ACTIVITY_ON_SAVE_COMPLETED, true)
        startActivityForResult(intent, REQUEST_INSERT_CONTACT)
    }

    /**
     * Same sync gate and search shutdown as createContact, but it opens the phone-number picker
     * instead of the editor.
     */
    private fun pickContact() {
        if (contactSyncEnable) {
            if (search.isSearchModeActive) search.stopSearchMode()
            openContactPickerActivity()
        } else {
            if (search.isSearchModeActive) search.stopSearchMode()
            showRequireContactSyncDialog { success: Boolean ->
                if (success) {
                    presenter.setEnableContactSync(true)
                    openContactPickerActivity()
                }
            }
        }
    }

    private fun openContactPickerActivity() {
        // Picks from phone-number rows rather than whole contacts. The result is tagged
        // REQUEST_PICK_CONTACT.
        startActivityForResult(Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), REQUEST_PICK_CONTACT)
    }

    /**
     * Every tab change collapses the expanded row and asks the presenter to sync if it needs to.
     * Only tab 0 also refreshes the VIP rows and shows the floating menu.
     */
    private fun onTabSelected(tabPos: Int) {
        if (view == null) {
            return
        }
        setSelected(null)

        when (tabPos) {
            0 -> {
                vipsAdapter.notifyDataSetChanged()
                fabsMenu.visibility = View.VISIBLE
            }
        }
        presenter.syncIfNeeded()
    }


    /**
     * Builds both tabs, inflates both list pages, hooks up their pull-to-refresh listeners and
     * attaches the adapters. Both adapters share vipItemListener and start empty until the
     * presenter delivers data.
     */
    private fun initViewPager() {
        val context = activity ?: return
        val vipTab: TabLayout.Tab = binding.tabLayout.newTab().setText(R.string.vip)
        val allContactsTab: TabLayout.Tab = binding.tabLayout.newTab().setText(R.string.all_contacts)
        binding.tabLayout.addTab(vipTab)
        binding.tabLayout.addTab(allContactsTab)
        binding.tabLayout.tabGravity = TabLayout.GRAVITY_FILL
        val inflater = LayoutInflater.from(requireContext())
        // Inflated without a parent, so these root views get their layout params only once they
        // are attached.
        @SuppressLint("InflateParams") val vipListPage1 = inflater.inflate(R.layout.vip_list, null)
        @SuppressLint("InflateParams") val vipListPage2 = inflater.inflate(R.layout.contact_list, null)
        //INIT PAGE 1 :: MY VIP LIST
        vipSwipeRefreshLayout = vipListPage1.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).apply {
            setOnRefreshListener { onVipListRefresh() }
        }

        //INIT PAGE 2 :: ALL CONTACT LIST
        contactSwipeRefreshLayout = vipListPage2.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).apply {
            setOnRefreshListener { onContactsListRefresh() }
        }

        vipListView = vipListPage1.findViewById(R.id.vip_list)
        contactListView = vipListPage2.findViewById(R.id.contact_list)

        // Only the VIP page is handed to the pager adapter. The contact page's list and refresh
        // layout are still wired up below.
        val pageViews = arrayOf<View>(vipListPage1)
        binding.viewPager.adapter = VipListViewPagerAdapter(context, pageViews)
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        val contactRepository = Injection.provideContactRepository(context)
        vipsAdapter = ContactsAdapter(java.util.ArrayList(), context, contactRepository, vipItemListener)
        vipListView.adapter = vipsAdapter
        val vipEmptyView = vipListPage1.findViewById<View>(R.id.empty_layout)
        vipListView.emptyView = vipEmptyView
        // The fragment itself receives scroll events, which drive FAB hiding in
        // onScrollStateChanged and row collapsing in onScroll.
        vipListView.setOnScrollListener(this)

        contactPersonAdapter = ContactPersonAdapter(java.util.ArrayList(), context, vipItemListener)
        contactListView.adapter = contactPersonAdapter

        val contactEmptyView = vipListPage2.findViewById<View>(R.id.empty_layout)
        contactListView.emptyView = contactEmptyView

        @SuppressLint("InflateParams") val view = inflater.inflate(R.layout.vip_list_header_view, null)
        // The header takes ListView position 0, so the firstVisibleItem values seen in onScroll
        // count it.
        vipListView.addHeaderView(view)
    }

    /**
     * A pull on the VIP list first falls back to the all-contacts filter, then asks the presenter
     * for a non-forced refresh.
     */
    private fun onVipListRefresh() {
        updateFiltering(ContactsFilterType.ALL_CONTACTS)
        presenter.refresh(false)
    }

    private fun onContactsListRefresh() {
        presenter.getContacts(account)
    }

    /**
     * While a load is in progress, every item returns false with no action. Most branches also
     * return false, meaning not consumed. The refresh and search items pass the event on to the
     * superclass after acting.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (isLoadingInProgress) return false
        return when (item.itemId) {
            R.id.menu_refresh -> {
                updateFiltering(ContactsFilterType.ALL_CONTACTS)
                setLoadingIndicator(true)
                presenter.start()
                false
            }
            R.id.menu_item_refresh -> {
                setLoadingIndicator(true)
                presenter.refresh(true)
                return super.onOptionsItemSelected(item)
            }
            R.id.menu_item_search -> {
                search.startSearchMode()
                return super.onOptionsItemSelected(item)
            }

            R.id.menu_filter -> {
                showFilteringBottomSheet()
                false
            }
            R.id.sync_contact -> {
                activity?.apply {
                    // Reads the device address book through the activity's ContentResolver and
                    // hands the whole list to the presenter for syncing.
                    presenter.syncContacts(LocalContactReader.getContacts(this.contentResolver))
                }
                return false
            }
            R.id.disable_sync -> {
                presenter.disableSync()
                return false
            }
            R.id.fetch_contacts -> {
                presenter.getContacts(account)
                return false
            }
            R.id.grant_permission -> {
                checkContactPermission()
                false
            }
            R.id.menu_item_settings -> {
                showVipListSettings()
                return false
            }
            android.R.id.home -> {
                onBackPressed()
                return false
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * Each return to the foreground triggers a non-forced refresh, unless a load is still running.
     */
    override fun onResume() {
        super.onResume()
        if (isLoadingInProgress) return
        presenter.refresh(false)
    }

    /**
     * Hides the progress snackbar. showLoadingSnackBar also refuses to show it while the fragment
     * is not resumed.
     */
    override fun onPause() {
        super.onPause()
        if (snackBar?.isShown == true) {
            snackBar?.dismiss()
        }
    }

    /**
     * Anchors a popup to the activity's filter menu view. The chosen filter goes straight to the
     * adapter, and presenter.start() then reloads. Unknown items fall back to all contacts.
     */
    private fun showFilteringPopUpMenu() {
        val activity = activity ?: return
        val context = context ?: return
        val view = activity.findViewById<View>(R.id.menu_filter)
        val popup = PopupMenu(context, view)
        val inflater = popup.menuInflater
        inflater.inflate(R.menu.filter_vip_contacts, popup.menu)
        popup.setOnMenuItemClickListener { item: MenuItem ->
            when (item.itemId) {
                R.id.all_contacts -> vipsAdapter.setFiltering(ContactsFilterType.ALL_CONTACTS)
                R.id.vip_contacts -> vipsAdapter.setFiltering(ContactsFilterType.VIP_CONTACTS)
                else -> vipsAdapter.setFiltering(ContactsFilterType.ALL_CONTACTS)
            }
            presenter.start()
            true
        }
        popup.show()
    }

    override fun showMessage(message: String) {
        activity.toast(message)
    }

    /**
     * Only READ_CONTACTS is checked here. When granted, the list UI is restored and a reload
     * starts with the spinner on; otherwise the no-permission layout replaces the pager.
     */
    private fun checkContactPermission() {
        val context = context ?: return
        val permissionReadContact = PermissionChecker.checkSelfPermission(context, Manifest.permission.READ_CONTACTS)
        if (permissionReadContact == PackageManager.PERMISSION_GRANTED) {
            enableVipListUI()
            setLoadingIndicator(true)
            presenter.start()
        } else {
            disableVipListUI()
        }
    }

    /**
     * Hides the pager instead of removing it, so its adapters and scroll positions survive until
     * permission is granted.
     */
    private fun disableVipListUI() {
        noPermissionLayout.visibility = View.VISIBLE
        binding.viewPager.isEnabled = false
        binding.viewPager.visibility = View.INVISIBLE
        fabsMenu.visibility = View.GONE
    }

    private fun enableVipListUI() {
        binding.viewPager.isEnabled = true
        fabsMenu.visibility = View.VISIBLE
        noPermissionLayout.visibility = View.GONE
        binding.viewPager.visibility = View.VISIBLE
    }

    private fun onBackPressed() {
        activity?.onBackPressed()
    }

    /**
     * For a saved new contact, the returned URI's last path segment is used as the contact key.
     * For example, a URI ending in /contacts/42 yields "42". The presenter then makes that contact
     * a VIP using the device ContentResolver.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == REQUEST_PICK_CONTACT && resultCode == Activity.RESULT_OK && intent != null) {
            val contactData = intent.data
        }
        if (requestCode == REQUEST_INSERT_CONTACT && resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                if (intent.data != null) {
                    val uri = intent.data
                    val contactKey = uri!!.lastPathSegment
                    if (contactKey != null) {
                        val context = context
                        if (context != null) {
                            presenter.addContactToVip(contactKey, context, context.contentResolver)
                        }
                    }
                }
            }
        }
    }

    /**
     * Touch-scrolling or flinging slides the floating menu down by 400 px relative to where it is.
     * A touch scroll followed by a fling therefore adds 800 before the list goes idle. On idle, it
     * animates back to a translation equal to the menu's scrollY, read at the start of this call.
     */
    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
        val scrollY = fabsMenu.scrollY
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            fabsMenu.animate().cancel()
            fabsMenu.animate().translationYBy(400f)
        } else {
            fabsMenu.animate().cancel()
            fabsMenu.animate().translationY(scrollY.toFloat())
        }
    }

    /**
     * While a row is expanded, the anchor stays frozen. For example, a row selected with first
     * visible item 5 stays open at 6 but collapses at 7, because |7 − 5| = 2 > 1.
     */
    override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        if (selectedView == null) lastFirstVisibleItem = firstVisibleItem
        if (abs(firstVisibleItem - lastFirstVisibleItem) > 1) {
            setSelected(null)
        }
    }

    /**
     * Works as a toggle with at most one open row. Passing the open row again only collapses it,
     * passing another row moves the highlight and expansion to it, and passing null just
     * collapses. Tapping one item twice leaves nothing selected.
     */
    private fun setSelected(itemView: VipListItem?) {
        //        collapse previous selected
        if (selectedView != null) {
            selectedView!!.setBackgroundResource(R.drawable.selector_listitem_unactive)
            collapseSelected(selectedView)
            if (selectedView == itemView) {
                //prevent expanding already clicked item
                selectedView = null
                return
            }
            selectedView = null
        }
        if (itemView == null) return
        //expand new selected item
        val context = context ?: return
        ContextCompat.getColor(context, R.color.highlight_bg).apply {
            itemView.setBackgroundColor(this)
        }

        expandSelected(itemView)
        selectedView = itemView
    }

    /**
     * Only hides the details view; the row's height is not animated back down.
     */
    private fun collapseSelected(itemView: VipListItem?) {
        val anchor = itemView?.details ?: return
        anchor.visibility = View.GONE
    }

    /**
     * Measures the row at its exact current width with unbounded height to find its full height
     * with details shown. It then animates from the small list-item height to that height. With 72
     * px and 152 px, the height at interpolatedTime 0.5 is 72 + 80 × 0.5 = 112. At the end the
     * height becomes WRAP_CONTENT, so later content changes can still resize the row.
     */
    private fun expandSelected(itemView: VipListItem) {
        val anchor = itemView.details ?: return
        anchor.visibility = View.VISIBLE
        itemView.measure(View.MeasureSpec.makeMeasureSpec(itemView.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val initialHeight = resources.getDimensionPixelSize(R.dimen.list_item_height_small)
        val targetHeight = itemView.measuredHeight
        itemView.layoutParams.height = initialHeight
        val animation: Animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                if (interpolatedTime == 1f) {
                    itemView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                } else {
                    itemView.layoutParams.height = (initialHeight + (targetHeight - initialHeight)
                            * interpolatedTime).toInt()
                }
                itemView.requestLayout()
            }

            // Tells the framework this animation changes the view's size, so layout is redone on
            // each frame.
            override fun willChangeBounds(): Boolean {
                return true
            }
        }

        animation.duration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        itemView.startAnimation(animation)
    }

    /**
     * Without a context it returns without showing anything, so the callback never runs. Cancel
     * reports false and dismisses. OK turns sync on through the presenter before reporting true.
     */
    private fun showRequireContactSyncDialog(callback: (Boolean) -> Unit) {
        val context = context ?: return
        MaterialAlertDialogBuilder(context)
            .setTitle(resources.getString(R.string.share_contacts_title))
            .setMessage(resources.getString(R.string.contact_sync_require_dialog_message))
            .setNegativeButton(resources.getString(R.string.cancel)) { dialog: DialogInterface, which: Int ->
                callback.invoke(false)
                dialog.dismiss()
            }
            .setPositiveButton(resources.getString(R.string.ok)) { dialog: DialogInterface, which: Int ->
                presenter.setEnableContactSync(true)
                callback.invoke(true)
            }
            .show()
    }

    /**
     * Shared by both adapters. Tapping a VIP row toggles its expansion, the VIP control flips
     * membership, and taps on person rows do nothing.
     */
    private val vipItemListener = object : ContactItemListener {
        override fun onContactClick(contact: AddressBookEntry, itemView: VipListItem, position: Int) {
            setSelected(itemView)
        }

        override fun onUpdateVip(contact: AddressBookEntry, position: Int) {
            updateVip(contact)
        }

        override fun onContactPersonClick(contact: ContactPerson, itemView: ContactPersonItem, position: Int) {
        }
    }
    /**
     * Set by the load-more callbacks: true after an empty page, false after rows arrive or
     * onLoadMoreEmpty.
     */
    private var isLoadMore = false
    /**
     * The sheet is built once and reused. Each time it opens, the checkboxes are reset to match
     * the adapter's current filter. Both listeners ignore changes not made by a press, so the
     * code's own setChecked calls do not trigger filtering. The all-contacts box is disabled while
     * checked, so unchecking VIP is the only way back, and that falls back to all contacts.
     */
    private fun showFilteringBottomSheet() {
        val activity = activity ?: return
        if (mBottomSheetDialog == null) mBottomSheetDialog = BottomSheetDialog(activity).apply {
            val sheetView = activity.layoutInflater.inflate(R.layout.contacts_filtering_bottom_sheet, null)
            setContentView(sheetView)
            allContactsCheckBox = sheetView.findViewById(R.id.checkbox_all_contacts)
            vipContactCheckBox = sheetView.findViewById(R.id.checkbox_vip)
            val checkboxChildren: LinearLayout? = sheetView.findViewById(R.id.checkboxChildren)
            allContactsCheckBox?.apply {
                isChecked = true
                setOnCheckedChangeListener(
                    CompoundButton.OnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
                        if (!buttonView.isPressed) return@OnCheckedChangeListener
                        if (isChecked) updateFiltering(ContactsFilterType.ALL_CONTACTS)
                    }
                )
            }
            vipContactCheckBox?.apply {
                isChecked = false
                setOnCheckedChangeListener(
                    CompoundButton.OnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
                        if (!buttonView.isPressed) return@OnCheckedChangeListener
                        if (isChecked) {
                            updateFiltering(ContactsFilterType.VIP_CONTACTS)
                        } else {
                            updateFiltering(ContactsFilterType.ALL_CONTACTS)
                        }
                    }
                )
            }
        }

        if (vipsAdapter.currentFiltering === ContactsFilterType.ALL_CONTACTS) {
            allContactsCheckBox?.apply {
                isEnabled = false
                isChecked = true
            }
            vipContactCheckBox?.isChecked = false
        } else {
            allContactsCheckBox?.apply {
                isChecked = false
                isEnabled = true
            }
            vipContactCheckBox?.isChecked = true
        }
        mBottomSheetDialog?.show()
    }

    /**
     * Keeps the sheet's checkboxes, if the sheet was ever built, in step with the filter, then
     * applies the filter to the adapter. For the VIP filter, the VIP box is left as the user set
     * it.
     */
    private fun updateFiltering(filter: ContactsFilterType) {
        if (filter === ContactsFilterType.ALL_CONTACTS) {
            allContactsCheckBox?.apply {
                isEnabled = false
                isChecked = true
            }
            vipContactCheckBox?.isChecked = false
        } else {
            allContactsCheckBox?.apply {
                isChecked = false
                isEnabled = true
            }
        }
        vipsAdapter.setFiltering(filter)
    }


    /**
     * Shows a long snackbar whose action opens the app-details settings screen. Without a view it
     * does nothing.
     */
    private fun contactPermissionWasDenied() {
        val view = view ?: return
        Snackbar.make(view, R.string.no_permission, Snackbar.LENGTH_LONG)
            .setAction(R.string.settings) {
                val uri: Uri = Uri.fromParts("package", "de.miverix.android", null)
                val intent = Intent().apply {
                    action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    data = uri
                }
                startActivity(intent)
            }
            .setActionTextColor(Color.YELLOW)
            .show()
    }

    /**
     * The flag is stored before the view checks, so the loading state is tracked even with no
     * view. A non-null percent marks a full-contact fetch and drives the progress snackbar.
     * Turning loading off restores the floating menu and stops both pull-to-refresh spinners,
     * which are left alone when loading turns on.
     */
    override fun setLoadingIndicator(active: Boolean, percent: Int?, message: String?) {
        isLoadingInProgress = active
        if (view == null) {
            return
        }
        if (context == null) return
        if (active) {
            binding.progressBar.visibility = View.VISIBLE
            fabsMenu.visibility = View.GONE

            if (percent == null) {
                vipsAdapter.isFetchingAllContacts = false
            } else {
                vipsAdapter.isFetchingAllContacts = true
                showLoadingSnackBar(percent, message)
            }
        } else {
            vipsAdapter.isFetchingAllContacts = false
            binding.progressBar.visibility = View.INVISIBLE
            fabsMenu.visibility = View.VISIBLE
            if (vipSwipeRefreshLayout != null) {
                vipSwipeRefreshLayout!!.isRefreshing = active
            }
            contactSwipeRefreshLayout?.isRefreshing = active
        }
    }

    /**
     * Main-thread handler used only to delay dismissal of the progress snackbar.
     */
    private var handler = Handler(Looper.getMainLooper())
    /**
     * Built on first use and reused for every later progress update.
     */
    private var snackBar: Snackbar? = null
    private var snackBarProgressView: SnackBarProgressView? = null
    /**
     * Not resumed means the snackbar is dismissed and nothing is shown. The first call builds an
     * indefinite snackbar with no padding or margins and the custom progress view inserted first.
     * Each call updates the title and animates the percentage from the value now shown to the new
     * one over one second.
     */
    private fun showLoadingSnackBar(percent: Int, message: String?) {
        if (view == null) {
            return
        }
        val context = context ?: return

        if (!isResumed) {
            snackBar?.dismiss()
            return
        }

        if (snackBar == null) {
            snackBar = Snackbar.make(binding.viewPager, "", Snackbar.LENGTH_INDEFINITE)
            if (snackBarProgressView == null) {
                snackBarProgressView = SnackBarProgressView(context)
            }
            val snackBarView = snackBar?.view as Snackbar.SnackbarLayout?
            val params = snackBarView!!.layoutParams as CoordinatorLayout.LayoutParams
            snackBarView.setPadding(0, 0, 0, 0)
            params.setMargins(0, 0, 0, 0)
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            snackBarView.layoutParams = params
            snackBarView.addView(snackBarProgressView, 0)
        }

        val title: TextView? = snackBarProgressView?.textView
        title?.apply {
            text = "${context.getString(R.string.loading_contacts)} ${message ?: ""}"
        }
        val valueAnimator = ValueAnimator()
        val b = snackBarProgressView?.button?.text?.toString()
        var sPercent = 0
        // The previous value is read back from the button text with "%" removed. If the text shows
        // "40%" and percent is 75, the counter runs from 40 to 75.
        if (!b.isNullOrEmpty()) sPercent = b.replace("%", "").toInt()
        valueAnimator.setObjectValues(sPercent, percent)
        valueAnimator.addUpdateListener { animation: ValueAnimator -> snackBarProgressView?.button?.apply { text = "${animation.animatedValue}%" } }
        valueAnimator.duration = 1000
        valueAnimator.start()

        // If the view is not shown, we could show it
        if (snackBar?.isShown == false) snackBar?.show()
        // Only 0, 99 or 100 schedule the close after three seconds, replacing any pending close.
        // Other values leave the snackbar up until one of those arrives.
        if (percent == 0 || percent == 99 || percent == 100) {
            handler.removeCallbacks(dismissSnackBarRunnable)
            handler.postDelayed(dismissSnackBarRunnable, 3000)
        }
    }

    /**
     * Ends the loading state and closes the progress snackbar; posted by showLoadingSnackBar.
     */
    private var dismissSnackBarRunnable: Runnable = Runnable { ->
        setLoadingIndicator(false)
        snackBar?.dismiss()
    }

    /**
     * Both read and write contact permissions are required before the editor opens. Otherwise the
     * dedicated permission screen is launched.
     */
    private fun requestContactPermission() {
        var readContactPermission = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS)
        var writeContactPermission = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_CONTACTS)
        if (readContactPermission == PackageManager.PERMISSION_GRANTED && writeContactPermission == PackageManager.PERMISSION_GRANTED) {
            createContact()
        } else {
            showRequestPermission()
        }
    }

    private fun showRequestPermission() {
        val intent = Intent(activity, ContactPermissionActivity::class.java).apply {
            // The current account travels as a Parcelable extra under the key the permission
            // activity reads.
            putExtra("intent_extra_account", account as Parcelable?)
        }
        requestContactPermissionActivity.launch(intent)
    }

    /**
     * Registered in a field initializer, so registration happens before the fragment is created,
     * as the activity-result API requires. An OK result goes straight to createContact, which
     * still applies the sync check.
     */
    private val requestContactPermissionActivity = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            createContact()
        }
    }

    /**
     * Prefixes the count to the localized text, giving "3 " followed by the message for three
     * updated contacts.
     */
    override fun showSnackBarSaveContacts(size: Int) {
        val m = requireContext().getString(R.string.contact_vip_updated)
        Snackbar.make(requireView(), "$size $m", Snackbar.LENGTH_SHORT).show()
    }


    private fun showVipListSettings() {
        startActivity(VipListSettingsActivity.newIntent(requireContext(), account))
    }

    override fun refresh() {

    }

    /**
     * Callbacks the adapters fire for row taps and VIP toggles; all three are implemented by
     * vipItemListener.
     */
    interface ContactItemListener {
        fun onContactClick(contact: AddressBookEntry, itemView: VipListItem, position: Int)
        fun onUpdateVip(contact: AddressBookEntry, position: Int)
        fun onContactPersonClick(contact: ContactPerson, itemView: ContactPersonItem, position: Int)
    }

    /**
     * The two request codes tell the insert and pick results apart in onActivityResult.
     */
    companion object {
        private const val REQUEST_PICK_CONTACT = 1100
        private const val REQUEST_INSERT_CONTACT = 1111
        fun newInstance(): VipListFragment {
            return VipListFragment()
        }

        private const val INTENT_KEY_FINISH_ACTIVITY_ON_SAVE_COMPLETED = "finishActivityOnSaveCompleted"
    }
}
