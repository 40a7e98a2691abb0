/*
 * Shows the phone's contacts in a list so the user can pick one as a call-forwarding target.
 * onCreateView reads lists from the arguments, then onViewCreated builds the presenter, search
 * action mode and adapter and asks the presenter to load contacts behind a blocking spinner.
 * Results land in allContact, the full sorted set, and are copied into displayedContacts, which
 * the adapter shows; search filters from allContact and ending search restores it. Tapping a
 * contact opens CallForwardingEntryActivity, whose OK result closes the host activity.
 */
package th.co.velravo.rest.client.callforwarding.reachabilityselection

import android.app.ProgressDialog
import android.os.Bundle
import android.os.Trace
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import de.miverix.android.R
import de.miverix.android.calls.ui.SearchAndSelectActionMode
import de.miverix.android.databinding.FragmentReachabilitySelectionBinding
import th.co.velravo.rest.client.callforwarding.adapter.ReachabilitySelectionAdapter
import th.co.velravo.rest.client.callforwarding.entry.CallForwardingEntryActivity
import th.co.velravo.rest.client.component.BaseFragment
import th.co.velravo.rest.model.callforwarding.CallForwardingNumber
import th.co.velravo.rest.model.callforwarding.PhoneContact
import th.co.velravo.rest.model.callforwarding.Reachability

class ReachabilitySelectionFragment : BaseFragment(),
    ReachabilitySelectionAdapter.OnItemClickListener , ReachabilitySelectionContract.View {


    /**
     * Inflated in onCreate from the fragment's layoutInflater; onCreateView only returns its root.
     */
    private lateinit var binding: FragmentReachabilitySelectionBinding
    private lateinit var searchActionMode: SearchAndSelectActionMode

    private var myTrace: Trace? = null
    override lateinit var presenter: ReachabilitySelectionContract.Presenter

    private var reachabilities: List<Reachability> = ArrayList()
    private var callForwardings: List<CallForwardingNumber> = ArrayList()
    /**
     * Full contact list from the last load; searches always filter this list, never
     * displayedContacts.
     */
    private var allContact: List<PhoneContact> = ArrayList()


    private var adapter: ReachabilitySelectionAdapter? = null
    /**
     * Passed to the adapter once and only changed in place (clear then addAll), each time followed
     * by notifyDataSetChanged.
     */
    private val displayedContacts: MutableList<PhoneContact> = ArrayList()
    private var progressDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentReachabilitySelectionBinding.inflate(layoutInflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        initInstance()
        return binding.root
    }

    private fun initInstance() {
        val bundle = arguments
        if (bundle != null) {
            // The call-forwarding list is required and a missing key makes the !! throw, while a
            // missing reachability list falls back to empty.
            callForwardings =
                bundle.getParcelableArrayList(ReachabilitySelectionActivity.EXTRA_CALL_FORWARDING_LIST)!!
            reachabilities = bundle.getParcelableArrayList("reachability_list") ?: ArrayList()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Show the "search" and "refresh" menu entries in the ActionBar
        presenter = ReachabilitySelectionPresenter(this)
        setHasOptionsMenu(true)

        // Create our dedicated search-and-select action mode, and lib rest basic contacts adapter
        searchActionMode = SearchAndSelectActionMode(activity as AppCompatActivity?)
        initListView()
        loadAllContact()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_reachability, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        when (item.itemId) {
            R.id.menu_item_refresh -> onRefreshClick()
            R.id.menu_item_search -> onSearchClick()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun loadAllContact() {
        startProgress()
        // Loading is skipped when the fragment has no context.
        if(context != null)
            presenter.loadContacts(context!!.contentResolver,callForwardings)
    }

    private fun initListView() {
        adapter = ReachabilitySelectionAdapter(
            requireActivity(),
            R.layout.callforwarding_reachability_list_item,
            displayedContacts
        )
        adapter!!.itemClickListener = this
        adapter!!.bindActionMode(searchActionMode)

        binding.list.apply {
            this.adapter = this@ReachabilitySelectionFragment.adapter
            this.setDragEnabled(false)
            this.setEmptyView(binding.rlEmptyNumber)
            this.setOnItemClickListener { parent, _, position, _ ->
                val contact = parent.adapter.getItem(position) as PhoneContact
                // The host activity reacts to any OK result from this request, so request code 0
                // is never checked.
                startActivityForResult(
                    CallForwardingEntryActivity.newIntent(
                        requireActivity(),
                        account,
                        callForwardings,
                        reachabilities,
                        null,
                        contact
                    ),
                    0
                )
            }
        }

    }

    private fun showPermissionDeniedView() {
        binding.list.visibility = View.GONE
        binding.rlEmptyNumber.visibility = View.GONE
        binding.rlNoPermission.visibility = View.VISIBLE
    }

    override fun showEmptyContactView() {
        binding.rlEmptyNumber.visibility = View.VISIBLE
    }

    override fun onContactLoaded(filteredContacts: List<PhoneContact>, isUpdate: Boolean) {
        // Replaces the full list as well as the shown one, so a load during an active search shows
        // all contacts, not the filtered set.
        allContact = filteredContacts
        displayedContacts.clear()
        displayedContacts.addAll(filteredContacts)
        adapter?.notifyDataSetChanged()
        stopProgress()
    }

    private fun startProgress() {
        // Returns early while a dialog is showing, so repeated refreshes never stack spinners.
        if (progressDialog != null && progressDialog!!.isShowing) {
            return
        }
        // Any exception while building the dialog is printed and otherwise ignored.
        try {
            progressDialog = ProgressDialog(context)
            progressDialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            progressDialog!!.setCancelable(false)
            val msg = SpannableStringBuilder(resources.getString(R.string.loading))
            // Indeterminate and not cancelable, so the user waits until stopProgress runs.
            progressDialog = ProgressDialog.show(activity, null, msg, true, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun stopProgress() {
        if (progressDialog != null) {
            if (progressDialog!!.isShowing)
                progressDialog!!.dismiss()
        }
    }
    override fun onDestroyView() {
        // Dismissing here keeps the dialog from outliving the fragment's view.
        stopProgress()
        super.onDestroyView()
    }

    override fun setLoadingIndicator(active: Boolean) {
        if (active)
            startProgress()
        else if(!active)
            stopProgress()
    }

    override fun onSearch(searchString: String) {
        // Each query filters the full list afresh, so deleting characters widens the results
        // again.
        val newContent: List<PhoneContact> = presenter.searchContacts(allContact, searchString)
        displayedContacts.clear()
        displayedContacts.addAll(newContent)
        adapter?.notifyDataSetChanged()
    }

    override fun onSearchFinished() {
        // Ending search restores every loaded contact.
        displayedContacts.clear()
        displayedContacts.addAll(allContact)
        adapter?.notifyDataSetChanged()
    }

    private fun onRefreshClick() {
        loadAllContact()
    }

    private fun onSearchClick() {
        searchActionMode.startSearchMode()
    }
    companion object {
        fun newInstance(): ReachabilitySelectionFragment {
            return ReachabilitySelectionFragment()
        }
    }
}
