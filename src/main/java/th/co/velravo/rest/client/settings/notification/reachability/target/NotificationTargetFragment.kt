/*
 * Shows the reachability targets for one document notification type and lets the user pick one,
 * add a new one, filter the list by search text or delete all of them. onViewCreated reads the
 * arguments, wires the add button, builds the adapter and asks the presenter for the list; the
 * presenter answers through onReachabilityListLoaded, setLoadingIndicator and showMessage. The
 * host must be NotificationTargetActivity, whose search view this fragment drives. A picked or
 * newly saved target is handed back to whoever started the host activity, through setResult
 * followed by finish.
 */
package th.co.velravo.rest.client.settings.notification.reachability.target

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import com.ferfalk.simplesearchview.SimpleSearchView
import com.ferfalk.simplesearchview.utils.DimensUtils

import de.miverix.android.R
import de.miverix.android.databinding.NotificationTargetFragmentBinding

import th.co.velravo.rest.client.component.BaseFragment
import th.co.velravo.rest.client.settings.notification.reachability.addedit.AddEditReachabilityActivity
import th.co.velravo.rest.client.settings.notification.reachability.addedit.ModalWhatsAppBottomSheet
import th.co.velravo.rest.client.settings.notification.reachability.target.adapter.NotificationTargetAdapter
import th.co.velravo.rest.client.utils.makeToast
import th.co.velravo.rest.model.callforwarding.Reachability
import th.co.velravo.rest.model.document.DocumentNotification
import th.co.velravo.rest.model.document.DocumentNotificationType

class NotificationTargetFragment : BaseFragment(), NotificationTargetContract.View {

    companion object {
        const val TAG = "NotificationTarget"
        /**
         * Given in dp; setupSearchView converts it to pixels and subtracts it from the x of the
         * search view's reveal animation center.
         */
        const val EXTRA_REVEAL_CENTER_PADDING = 40
        fun newInstance() = NotificationTargetFragment()
    }

    /**
     * Set from NotificationTargetPresenter's init block; every call goes through ?., so without a
     * presenter nothing is loaded or deleted.
     */
    override var presenter: NotificationTargetContract.Presenter? = null
    /**
     * Inflated in onCreate, before onCreateView returns its root, so the same binding outlives a
     * destroyed view; setLoadingIndicator guards on view for that reason.
     */
    lateinit var binding: NotificationTargetFragmentBinding
    private var reachabilityAdapter: NotificationTargetAdapter? = null
    /**
     * Together with the next two flags, read from the arguments (false when absent) and passed
     * unchanged to the adapter and to AddEditReachabilityActivity.
     */
    private var webHookShow = false
    private var whatsAppShow = false
    private var whatsAppUsed = false
    /**
     * Stays CALLNOTES when the argument is missing or null.
     */
    private var documentNotificationType = DocumentNotificationType.CALLNOTES

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NotificationTargetFragmentBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    /**
     * Arguments come first because every later step uses documentNotificationType; the adapter is
     * built before fetching so a list delivered straight away is not dropped by the null-safe
     * adapter call.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        initArguments()
        initViews()
        initListeners()
        initAdapters()
        fetchReachability()
    }

    private fun initArguments() {
        arguments?.also {
            documentNotificationType =
                it.getSerializable("intent_extra_document_notification_type")
                        as DocumentNotificationType? ?: documentNotificationType
            whatsAppUsed = it.getBoolean("intent_extra_whatsapp_used")
            whatsAppShow = it.getBoolean("intent_extra_whatsapp_show")
            webHookShow = it.getBoolean("intent_extra_webhook_show")
        }
    }

    private fun initViews() {
        when (documentNotificationType) {
            DocumentNotificationType.CALLNOTES -> {
            }
            DocumentNotificationType.FAXES -> {
            }
            DocumentNotificationType.VOICEMAILS -> {
            }
            DocumentNotificationType.EMAILS -> {
            }
        }
    }

    private fun initAdapters() {
        val linearLayoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.apply {
            setHasFixedSize(false)
            isNestedScrollingEnabled = false
            layoutManager = linearLayoutManager
        }

        // listener is a property initializer further down, so it already exists when this runs
        // during onViewCreated.
        reachabilityAdapter = NotificationTargetAdapter(listener)
        binding.recyclerView.adapter = reachabilityAdapter
    }

    private fun initListeners() {
        // A null notification opens the add/edit screen for a new entry with no id or
        // reachability.
        binding.fabAddButton.setOnClickListener {
            openAddEditReachability(null)
            // The cast throws if the host is some other activity type and yields null only when
            // the fragment has no activity.
            val searchView = (activity as NotificationTargetActivity?)?.searchView
            searchView?.closeSearch(true)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Called only because setHasOptionsMenu(true) was set in onViewCreated; the search view
        // needs this menu's action_search item.
        inflater.inflate(R.menu.menu_select_notification_target, menu)
        setupSearchView(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Deletes every reachability in the presenter's last loaded list for the current type;
            // returns false.
            R.id.menu_item_delete -> {
                deleteReachabilityList()
                false
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun setupSearchView(menu: Menu) {
        val searchItem = menu.findItem(R.id.action_search)
        (activity as NotificationTargetActivity?)?.let {
            it.searchView?.also { searchView ->
                searchView.setHint(getString(R.string.search))
                // Throws if the inflated menu has no action_search item.
                searchView.setMenuItem(searchItem!!)
                searchView.setOnQueryTextListener(object : SimpleSearchView.OnQueryTextListener {
                    override fun onQueryTextChange(newText: String): Boolean {
                        Log.e(TAG, newText)
                        // Each change of text re-filters the adapter; returning false leaves the
                        // search view's own handling in place.
                        reachabilityAdapter?.setSearchText(newText)
                        return false
                    }

                    override fun onQueryTextSubmit(query: String): Boolean {
                        Log.e(TAG, query)
                        return false
                    }

                    override fun onQueryTextCleared(): Boolean {
                        Log.e(TAG, "Cleared")
                        reachabilityAdapter?.setSearchText("")
                        return false
                    }
                })
                searchView.setOnSearchViewListener(object : SimpleSearchView.SearchViewListener {
                    override fun onSearchViewClosedAnimation() {}

                    override fun onSearchViewShownAnimation() {}

                    override fun onSearchViewShown() {}

                    override fun onSearchViewClosed() {
                        // Closing, like clearing, resets the adapter's search text to an empty
                        // string.
                        reachabilityAdapter?.setSearchText("")
                    }
                })
                // Moves the reveal center left by 40 dp, e.g. 80 px on a screen with density 2;
                // throws if the search view has no reveal center.
                searchView.revealAnimationCenter!!.x -= DimensUtils.convertDpToPx(
                    EXTRA_REVEAL_CENTER_PADDING,
                    it
                )
            }
        }
    }

    /**
     * Loads the local list first (isRemote false) and then the remote one; both results go to
     * onReachabilityListLoaded, so the local list is shown until the remote one replaces it, and
     * only the remote load toggles the spinner.
     */
    private fun fetchReachability() {
        presenter?.also {
            it.getReachabilityList(account, false, documentNotificationType)
            presenter?.getReachabilityList(account, true, documentNotificationType)
        }
    }

    override fun setLoadingIndicator(active: Boolean) {
        // Presenter callbacks can arrive after the view is gone while the binding still exists;
        // the check keeps them from touching a detached layout.
        if (view == null) {
            return
        }
        when (active) {
            true -> {
                binding.progressIndicator?.also {
                    it.isVisible = true
                    // Animation is only attempted when the indicator is a ProgressBar; any other
                    // view is just made visible.
                    val progressBar = it as? ProgressBar
                    progressBar?.animate()
                }
            }
            false -> {
                binding.progressIndicator?.isVisible = false
            }
        }
    }

    override fun showMessage(message: String?) {
        // A null message, or a fragment with no activity, shows no toast.
        message?.also {
            (activity)?.also { fragmentActivity ->
                fragmentActivity.makeToast(message)
            }
        }
    }

    override fun onReachabilityListLoaded(reachabilityList: List<Reachability>) {
        // Replaces the adapter's data with the whole list plus the current type and the three
        // flags.
        reachabilityAdapter?.updateDate(
            reachabilityList, documentNotificationType,
            webHookShow, whatsAppShow, whatsAppUsed
        )
    }

    private fun openAddEditReachability(notification: DocumentNotification?) {
        // Request code 2 is the one onActivityResult checks before passing the add/edit result on.
        startActivityForResult(
            AddEditReachabilityActivity.newIntent(
                requireContext(), account, documentNotificationType,
                notification?.notificationId, notification?.reachability,
                whatsAppUsed, whatsAppShow, webHookShow
            ),
            2
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result, whatever its request code, goes to the search view first; a null data is
        // replaced by an empty Intent.
        val targetActivity = activity as NotificationTargetActivity?
        targetActivity?.also {
            it.searchView?.onActivityResult(requestCode, resultCode, data ?: Intent())
        }
        // Only a successful add/edit with data is passed on: id and reachability are copied into a
        // new Intent and the host finishes with result code 2.
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    val intentData = Intent()
                    val documentNotificationId = data.extras?.getInt(
                        "intent_extra_document_notification_id"
                    )
                    val reachability = data.extras?.getParcelable<Reachability>(
                        "intent_extra_reachability"
                    )
                    intentData.putExtra(
                        "intent_extra_document_notification_id",
                        documentNotificationId
                    )
                    intentData.putExtra("intent_extra_reachability", reachability)
                    targetActivity?.also {
                        // Return result back to activity who calls NotificationTargetActivity
                        it.setResult(2, intentData)
                        it.finish()
                    }
                }
            }
        }
    }

    /**
     * Uses the current type; the presenter deletes its cached list and then reloads the local
     * list.
     */
    private fun deleteReachabilityList() {
        presenter?.deleteReachabilityList(documentNotificationType)
    }

    /**
     * Built when the fragment is constructed and given to the adapter in initAdapters.
     */
    private val listener = object : NotificationTargetAdapter.NotificationTargetActionListener {
        override fun onReachabilityItemClicked(reachability: Reachability, position: Int) {
            // A WHATSAPP target needs confirmation in a bottom sheet first; only a true answer
            // returns it with result code 1, otherwise the screen stays open.
            if (reachability.type == "WHATSAPP") {
                // Without an activity no bottom sheet is shown and nothing happens.
                activity?.supportFragmentManager?.also { manager ->

                    val bottomSheetFragment =
                        ModalWhatsAppBottomSheet(fun(confirmCallHome: Boolean) {
                            if (confirmCallHome) {
                                val intent = Intent()
                                intent.putExtra(
                                    "intent_extra_reachability", reachability
                                )
                                activity?.setResult(
                                    1,
                                    intent
                                )
                                activity?.finish()
                            }
                        })
                    bottomSheetFragment.show(manager, "ModalWhatsAppBottomSheet")
                }
            } else {
                // Any other type is returned at once with result code 1 and the host activity
                // finishes.
                val intent = Intent()
                intent.putExtra("intent_extra_reachability", reachability)
                activity?.setResult(
                    1,
                    intent
                )
                activity?.finish()
            }
        }
    }
}
