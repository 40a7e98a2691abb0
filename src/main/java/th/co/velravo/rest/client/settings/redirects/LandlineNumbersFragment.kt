/*
 * Shows the current account's landline numbers in a list under a fixed set of tips, and lets the
 * user add, edit and delete them. Loading and deleting go through the presenter, which calls back
 * into the View methods here to fill the adapter, toggle the progress indicator and show messages.
 * Adding and editing happen in AddEditLandlineNumberActivity. The number it returns is patched
 * into the adapter straight away, and a remote fetch then replaces the whole list. The presenter
 * field is set by LandlineNumbersPresenter's constructor, and each presenter call is skipped while
 * it is null.
 */
package th.co.velravo.rest.client.settings.redirects

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.get
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import de.miverix.android.R
import de.miverix.android.common.ext.toast
import de.miverix.android.databinding.FragmentLandlineNumbersBinding
import th.co.velravo.rest.client.component.BaseFragment
import th.co.velravo.rest.client.settings.redirects.adapter.LandlineNumbersAdapter
import th.co.velravo.rest.client.settings.redirects.addedit.AddEditLandlineNumberActivity
import th.co.velravo.rest.client.utils.ViewAnimation
import th.co.velravo.rest.model.phoneservice.LandlineNumber

class LandlineNumbersFragment : BaseFragment(), LandlineNumbersContract.View {

    companion object {
        fun newInstance() = LandlineNumbersFragment()
    }

    override var presenter: LandlineNumbersContract.Presenter? = null

    lateinit var binding : FragmentLandlineNumbersBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated here rather than in onCreateView so it exists before the view is requested;
        // onCreateView ignores its inflater and container and returns this root.
        binding = FragmentLandlineNumbersBinding.inflate(layoutInflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAdapter()
        initSwipeLayout()
        initListener()
        // The non-remote fetch fills the list first. The remote one follows, and only that one
        // drives the loading indicator and the empty-result callback in the presenter.
        presenter?.fetchLandlineNumbers(account, false)
        presenter?.fetchLandlineNumbers(account, true)
    }

    private fun initListener() {
        binding.addButton.setOnClickListener {
            activityForResultForCreate.launch(AddEditLandlineNumberActivity.newIntent(requireContext(), account))
        }
    }

    override fun onResume() {
        super.onResume()
    }

    private var adapter: LandlineNumbersAdapter? = null

    private fun initAdapter() {
        val layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.setHasFixedSize(false)
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.layoutManager = layoutManager
        adapter = LandlineNumbersAdapter(listener)
        binding.recyclerView.adapter = adapter
        val tips = listOf(
                getString(R.string.forwarding_landline_numbers_tip_1),
                getString(R.string.forwarding_landline_numbers_tip_2),
                getString(R.string.forwarding_landline_numbers_tip_3))
        proTips = tips

        binding.proTipsLayout.visibility = View.VISIBLE
        binding.proTipsLayout.setProTips(tips, false)
        binding.proTipsLayout.findViewById<View>(R.id.separatorLine).visibility = View.GONE
    }

    private fun initSwipeLayout() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            presenter?.fetchLandlineNumbers(account, true)
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    private val listener = object : LandlineNumbersAdapter.LandlineNumberAdapterActionListener {
        override fun onEditButtonClicked(landlineNumber: LandlineNumber, position: Int) {
            activityForResultForUpdate.launch(AddEditLandlineNumberActivity.newIntent(requireContext(), account, landlineNumber))
        }

        override fun onDeleteButtonClicked(landlineNumber: LandlineNumber, position: Int) {
            presenter?.deleteLandlineNumber(account, landlineNumber)
        }
    }

    override fun setLoadingIndicator(active: Boolean) {
        // Presenter callbacks can arrive while no view exists; the call is then ignored instead of
        // touching the binding.
        if (view == null) {
            return
        }
        if (active) {
            binding.progressIndicator?.visibility = View.VISIBLE
            binding.progressIndicator?.animate()
        } else {
            binding.progressIndicator?.visibility = View.GONE
        }
    }

    override fun showMessage(message: String) {
        activity?.toast(message)
    }

    override fun onLandlineNumbersLoaded(landlineNumbers: List<LandlineNumber>) {
        // The whole list is replaced with no per-row information, so every row is rebound.
        adapter?.datasource = landlineNumbers
        adapter?.notifyDataSetChanged()
    }


    override fun onLandlineNumberEmpty() {
    }

    /**
     * Applies a number returned by the add/edit screen to the adapter, matching rows by id,
     * without waiting for the refetch. It does nothing while there is no adapter or data source. A
     * new id is appended at the end and reported as an insertion. An existing id is replaced, the
     * list is re-sorted by id, and the row is reported as a change. E.g. with ids [1, 3, 5],
     * editing 3 gives [1, 5, 3], sorted to [1, 3, 5], a change at position 1; adding 7 gives [1,
     * 3, 5, 7], an insertion at 3.
     */
    private fun onLandlineNumberChanged(landlineNumber: LandlineNumber) {
        var list = adapter?.datasource?.toMutableList() ?: return
        val existingNumber = list.firstOrNull { it.id == landlineNumber.id }
        if (existingNumber == null) {
            list.add(landlineNumber)
            adapter?.datasource = list
            val position = list.indexOf(landlineNumber)
            if (position >= 0) {
                adapter?.notifyItemInserted(position)
                scrollToPosition(position)
            }
        } else {
            list.remove(existingNumber)
            list.add(landlineNumber)
            list = list.sortedBy { it.id }.toMutableList()
            adapter?.datasource = list
            val position = list.indexOf(landlineNumber)
            if (position >= 0) {
                adapter?.notifyItemChanged(position)
                scrollToPosition(position)
            }
        }
    }

    /**
     * Registered as a property initialiser because result launchers must be registered before the
     * fragment reaches the created state. On RESULT_OK, the number in the extras, if present, is
     * applied locally and announced in a snackbar. A remote fetch then reloads the list either
     * way, and a cancelled result changes nothing.
     */
    val activityForResultForCreate: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.extras?.getParcelable<LandlineNumber>("intent_extra_landline_number")?.let {
                    this.onLandlineNumberChanged(it)
                    this.showSnackBar(this.getString(R.string.landline_number_added_text))
                }
                presenter?.fetchLandlineNumbers(account, true)
            }
        }

    /**
     * Same flow as the create launcher; only the snackbar text differs.
     */
    val activityForResultForUpdate: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.extras?.getParcelable<LandlineNumber>("intent_extra_landline_number")?.let {
                    this.onLandlineNumberChanged(it)
                    this.showSnackBar(this.getString(R.string.landline_number_updated_text))
                }
                presenter?.fetchLandlineNumbers(account, true)
            }
        }

    override fun showSnackBar(message: String?) {
        // A null message is dropped. Any snackbar still showing is dismissed first so only the
        // latest one is visible, and nothing is shown while there is no view.
        message ?: return
        view?.let {
            snackBar?.dismiss()
            snackBar = Snackbar.make(it, message, Snackbar.LENGTH_LONG)
            snackBar?.show()
        }
    }

    override fun onLandlineNumberDeleted() {
        showSnackBar(getString(R.string.landline_number_deleted_text))
    }

    private var snackBar: Snackbar? = null
    private var proTips: List<String>? = null

    // Delayed so the list has laid out the changed row before scrolling to it
    private fun scrollToPosition(position: Int) {
        Handler(Looper.getMainLooper()).postDelayed({
            if (adapter != null) {
                try {
                    // get(position) takes the RecyclerView child at that index and throws if there
                    // is none, which the catch absorbs. The outer scrollView is then scrolled to
                    // that child's y over 200 ms, but only while an activity is attached.
                    val targetView = binding.recyclerView.get(position)
                    activity?.windowManager?.let {
                        ViewAnimation.scrollWithDuration(binding.scrollView, targetView.y.toInt(), 200) {}
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }, 100)

    }
}
