/*
 * Shows a customer's company locations in a list and lets the user add or edit a location, mark
 * one as main, open its images and copy text. Each change ends by asking the presenter to reload.
 * Results come back through onCompanyLocationLoaded, which caches the list in companyLocations and
 * gives a sorted copy to the adapter. The adapter's action listener reads that cache to pick ids
 * and flags for each request. Both activity-result launchers ignore the returned result and only
 * trigger the same reload.
 */
package th.co.velravo.rest.client.settings.locationinformation

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.get
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import de.miverix.android.R
import de.miverix.android.common.ext.hideKeyboard
import de.miverix.android.common.tracking.AnalyticsHelper
import de.miverix.android.databinding.FragmentLocationInformationBinding
import th.co.velravo.rest.client.component.BaseFragment
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.AddEditLocationInformationActivity
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model.CompanyImageModel
import th.co.velravo.rest.client.settings.locationinformation.companyimage.CompanyImageActivity
import th.co.velravo.rest.client.utils.ViewAnimation
import th.co.velravo.rest.client.utils.makeToast
import th.co.velravo.rest.model.customer.Customer
import th.co.velravo.rest.model.customer.companylocotion.CompanyImage
import th.co.velravo.rest.model.customer.companylocotion.CompanyLocation

class LocationInformationFragment : BaseFragment(), LocationInformationContract.View {

    private lateinit var binding: FragmentLocationInformationBinding
    override var presenter: LocationInformationContract.Presenter? = null
    private var adapter: LocationInformationAdapter? = null
    private var hasChanged = false
    private var snackBar: Snackbar? = null
    private var customer: Customer? = null
    private var handler = android.os.Handler()
    /**
     * The unsorted list last delivered by onCompanyLocationLoaded. It stays null until the first
     * load, and until then every lookup in the listener finds nothing.
     */
    var companyLocations: List<CompanyLocation>? = null


    /**
     * Whatever the add/edit screen returns, the list is fetched again with the same arguments used
     * after every other change.
     */
    private val requestAddEditLocationInformation = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        presenter?.getCompanyLocations(true, account, false)
    }


    private val requestLocationInformationImage = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
       presenter?.getCompanyLocations(true, account, false)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated once per fragment instance. onCreateView only hands back its
        // root, so a recreated view reuses the same binding.
        binding = FragmentLocationInformationBinding.inflate(layoutInflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initAdapter()
        initListener()

        // Two loads are requested, the first with false and the second with true as the first
        // argument. Both results arrive through onCompanyLocationLoaded, so the later one decides
        // what is shown.
        presenter?.getCompanyLocations(false, account, false)

        presenter?.getCompanyLocations(true, account, false)
    }


    private fun initAdapter() {
        adapter = LocationInformationAdapter(locationActionListener)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.recyclerView.isNestedScrollingEnabled = false
    }


    private fun initListener() {

        binding.addBtn.setOnClickListener {
            // Passes whether any location exists, whether exactly one exists, and the headquarter
            // id. For example, with two locations where id 7 is main, it passes true, false, 7. If
            // nothing is loaded, it passes false, false, null.
            requestAddEditLocationInformation.launch(AddEditLocationInformationActivity.newIntent(
                requireContext(),
                account,
                "add_location",
                null,
                !companyLocations.isNullOrEmpty(),
                companyLocations?.count() == 1,
                companyLocations?.find { it.headquarter == true  }?.id,
                false
            ))
        }
    }

    override fun onResume() {
        super.onResume()
    }



    private val locationActionListener = object : LocationInformationAdapter.LocationActionListener {


        // Switching the main location takes two requests in order: first clear the old main, then,
        // on success, set the new one. Each headquarter flag is changed on the cached object
        // before its request. Only a successful second update logs the analytics event and
        // reloads.
        override fun onClickMakeAsMain(newCompanyLocationId: Int) {

            // If the tapped location is already main, that same object is cleared and then set
            // again, which sends two requests for one id.
            val mainId = companyLocations?.find { it.headquarter == true  }?.id

            if (mainId != null){
                //first -> disable
                companyLocations?.find { it.headquarter == true }?.let { oldMainLocation ->
                    oldMainLocation.headquarter = false

                    presenter?.updateMainLocation(account, oldMainLocation,
                        successCallBack = {
                            //second enable
                            companyLocations?.find { it.id == newCompanyLocationId }?.let { newMainLocation ->
                                newMainLocation.headquarter = true
                                presenter?.updateMainLocation(account, newMainLocation,
                                    successCallBack = {
                                        val bundle = Bundle()
                                        bundle.putString("username", account.username)
                                        newMainLocation.id?.let {
                                            bundle.putInt("location_id", it)
                                        }

                                        AnalyticsHelper.trackEvent("locations_make_as_main", bundle)

                                        presenter?.getCompanyLocations(true, account, false)
                                    }
                                )
                            }
                        }
                    )
                }
            } else {
                //case no main
                companyLocations?.find { it.id == newCompanyLocationId }?.let { newMainLocation ->
                    newMainLocation.headquarter = true
                    presenter?.updateMainLocation(account, newMainLocation,
                        successCallBack = {
                            presenter?.getCompanyLocations(true, account, false)
                        }
                    )
                }
            }

        }

        // Passes through to the presenter unchanged; the adapter's callback receives the loaded
        // image model.
        override fun getCompanyImage(companyLocationId: Int, companyImage: CompanyImage, callBack: (CompanyImageModel) -> Unit) {
            presenter?.getCompanyImage(account, companyLocationId, companyImage, callBack )
        }

        override fun onClickEdit(companyLocation: CompanyLocation) {
            Log.d("Location", "edit $companyLocation")
            // The "has locations" argument is always true here, because editing starts from an
            // existing entry in the list.
            requestAddEditLocationInformation.launch(AddEditLocationInformationActivity.newIntent(
                requireContext(),
                account,
                "edit_location",
                companyLocation.id,
                true,
                companyLocations?.count() == 1,
                companyLocations?.find { it.headquarter == true  }?.id,
                false
            ))
        }

        override fun onClickCompanyImage(companyLocationId: Int, data: List<CompanyImageModel>, position: Int) {

            // Empties each model's image bytes so the Intent extras carry the models without image
            // data. These are the caller's own objects, not copies, so their bytes stay empty
            // afterwards.
            data.forEach {
                it.image = byteArrayOf()
            }

            requestLocationInformationImage.launch(CompanyImageActivity.newIntent(
                requireContext(),
                account,
                position,
                ArrayList(data),
                companyLocationId,
                false
            ))
        }

        override fun copyTextToClipboard(text: String?) {
            // A null text is ignored. The qualified call reaches the fragment's private method, so
            // this override does not call itself.
            text?.let { this@LocationInformationFragment.copyTextToClipboard(it) }
        }

        override fun scrollView(position: Int) {


            Log.d("scroll", position.toString())
            // After 300 ms on the main thread, takes the child view at that index and animates the
            // outer scroll view to the child's y over 200 ms. The index counts laid-out children,
            // not adapter positions. An index outside them makes get throw.
            Handler(Looper.getMainLooper()).postDelayed({

                val item = binding.recyclerView[position]


                item.let {

                    // Skips the scroll if the fragment is no longer attached to an activity by the
                    // time the delayed task runs.
                    if (activity == null || activity?.windowManager == null) return@let
                    ViewAnimation.scrollWithDuration(binding.scrollView, item.y.toInt(), 200) {

                    }
                }
            }, 300)

        }
    }

    private fun copyTextToClipboard(string: String) {
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The string serves as both the clip label and its text.
        clipboard.setPrimaryClip(ClipData.newPlainText(string, string))
        requireActivity().makeToast("copied to clipboard")
    }


    override fun showMessage(message: String) {
        activity?.makeToast(message)
    }

    override fun setLoadingIndicator(active: Boolean) {
        // The progress indicator belongs to the view hierarchy, so calls that arrive while there
        // is no view are dropped.
        view ?: return
        if (active) {
            binding.progressIndicator.visibility = View.VISIBLE
            binding.progressIndicator.animate()
        } else {
            binding.progressIndicator.visibility = View.GONE
        }
    }

    override fun showSnackBar(messageId: Int) {
        view?.run {
            // Dismisses the previous snackbar first, so at most one message from this fragment is
            // visible.
            snackBar?.dismiss()
            snackBar = Snackbar.make(this, messageId, Snackbar.LENGTH_LONG)
            snackBar?.show()
        }
    }

    fun canAbortEditing(): Boolean {
        return !hasChanged
    }

    fun confirmationExitDialog() {
        view?.hideKeyboard()

        val message = getString(R.string.confirmation_unsaved_changes_text)
        // The dialog cannot be dismissed by back or an outside tap. The positive button, labelled
        // cancel, only closes the dialog, while the negative one, labelled ok, finishes the host
        // activity and discards the changes.
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(R.string.cancel) { _, _ -> }
            .setNegativeButton(R.string.ok) { _, _ ->
                activity?.finish()
            }
            .show()
    }


    override fun onCompanyLocationLoaded(companyLocation: List<CompanyLocation>) {
        Log.d("location", companyLocation.toString())
        companyLocations = companyLocation

        // Puts true first, then false, then null, keeping the original order within each group.
        // For example, [A false, B true, C null] becomes [B, A, C].
        val locations = companyLocation.sortedByDescending {
            it.headquarter
        }

        if (locations.isNotEmpty() ){
            // Expands the first entry, which is the main location whenever one exists. The sorted
            // copy holds the same objects as companyLocations, so the cached entry is expanded
            // too.
            locations[0].expand = true
        }


        adapter?.updateData(locations)
    }

    companion object {
        fun newInstance(): LocationInformationFragment {
            return LocationInformationFragment()
        }
    }
}
