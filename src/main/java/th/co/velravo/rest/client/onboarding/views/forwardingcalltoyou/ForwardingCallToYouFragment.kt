/*
 * Shows one onboarding wizard step where the user lists the numbers that calls can be forwarded
 * to, and reports whether the step's module is complete. Numbers come from the presenter, once
 * from the local source and once from the remote one. Each result is split by reachability name
 * into emergency and normal entries, and the two groups feed two nested PhoneNumberAdapters held
 * inside one step adapter. After each load the "OAM_YOUR_NUMBERS" module status is compared with
 * the numbers and, when they disagree, reported to the wizard listener. Adding a number needs
 * contact read and write permission and opens the entry activity; an OK result reloads the remote
 * list, and deletions go through the presenter.
 */
package th.co.velravo.rest.client.onboarding.views.forwardingcalltoyou

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import de.miverix.android.R
import de.miverix.android.databinding.FragmentOnBoardingPhoneNumberBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import th.co.velravo.rest.client.component.BaseFragment
import th.co.velravo.rest.client.component.RefreshableFragment
import th.co.velravo.rest.client.onboarding.views.forwardingcalltoyou.adapter.ForwardingCallToYouAdapter
import th.co.velravo.rest.client.onboarding.views.forwardingcalltoyou.adapter.ForwardingCallToYouModel
import th.co.velravo.rest.client.onboarding.views.forwardingcalltoyou.adapter.PhoneNumberAdapter
import th.co.velravo.rest.client.onboarding.views.setupwizard.OnboardingAssistantSetupWizardFragment.OnBoardingSetupWizardActionListener
import th.co.velravo.rest.client.settings.forwardingcalls.numberwecanreachentry.PhoneNumberWeCanReachEntryActivity
import th.co.velravo.rest.client.settings.notification.reachability.ReachabilityUtils
import th.co.velravo.rest.client.utils.canShowFeature
import th.co.velravo.rest.client.utils.makeToast
import th.co.velravo.rest.model.callforwarding.CallForwardingNumber
import th.co.velravo.rest.model.onboarding.OnboardingModule

/**
 * The presenter drives the View side through onLoadedCallForwardingNumbers, setProgressBar,
 * onCallForwardingNumberDeleted, showSnackBar and onError.
 */
class ForwardingCallToYouFragment(
    var onboardingModule: OnboardingModule,
    private val listener: OnBoardingSetupWizardActionListener
) : BaseFragment(), RefreshableFragment, ForwardingCallToYouContract.View {
    // The fragment manager rebuilds a shown page with this constructor after recreation. The pager
    // drops it and builds the page anew with its module, listener and presenter.
    constructor() : this(OnboardingModule(0, 0, "", "", 0, 0, "", 0, false, listOf()), OnBoardingSetupWizardActionListener.NONE)

    /**
     * Assigned from outside. While it is null, no numbers are loaded or deleted.
     */
    override var presenter: ForwardingCallToYouContract.Presenter? = null

    /**
     * Holds the non-emergency numbers. It is the only list whose delete icon follows the feature
     * check.
     */
    private var adapterNormalNumber: PhoneNumberAdapter? = null
    private var adapterEmergencyNumber: PhoneNumberAdapter? = null
    private var adapter: ForwardingCallToYouAdapter? = null
    private var snackBar: Snackbar? = null
    private lateinit var binding: FragmentOnBoardingPhoneNumberBinding
    /**
     * Holds the last list received, deleted entries included, and stays null until the first load.
     * startAddNumberActivity and updateStatusModule filter it again on each use.
     */
    private var callForwardingNumbersList: List<CallForwardingNumber>? = null
    /**
     * Stays false until the coroutine in checkCanShowFeature finishes, so a tap on add before then
     * takes the branch for the feature being off.
     */
    private var canUsePhoneNumberWeCanReachFeature = false
    private var canCheck = false


    companion object {

 
        fun newInstance( onboardingModule: OnboardingModule,
                        listener: OnBoardingSetupWizardActionListener
        ) =
            ForwardingCallToYouFragment( onboardingModule, listener
            )


    }




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated once for each fragment instance, so every onCreateView returns
        // this same root view.
        binding = FragmentOnBoardingPhoneNumberBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerViews()
        // The local load is requested first and the remote load second. Each result goes through
        // onLoadedCallForwardingNumbers, so whichever arrives later replaces the adapters'
        // contents.
        presenter?.getCallForwardingNumbers(isRemote = false)
        presenter?.getCallForwardingNumbers(isRemote = true)
        checkCanShowFeature()
    }

    private fun checkCanShowFeature() {
        // requireContext is called inside the coroutine, so the check does not start once the view
        // is gone.
        if(view ==null) return

        CoroutineScope(Dispatchers.Main).launch {
            // The result decides whether the normal list shows delete icons and which flag
            // startAddNumberActivity passes to the entry activity.
            canUsePhoneNumberWeCanReachFeature = requireContext().canShowFeature(account, false, "showCallForwarding")
            adapterNormalNumber?.apply {
                showIconDelete = canUsePhoneNumberWeCanReachFeature
                notifyDataSetChanged()
            }

        }
    }


    private fun initRecyclerViews() {
        adapterNormalNumber = PhoneNumberAdapter(ArrayList(), actionListenerPhoneNumberAdapter)
        adapterEmergencyNumber = PhoneNumberAdapter(ArrayList(), actionListenerPhoneNumberAdapter)


        // The step adapter shows this single step item. It is active from the start and marked
        // done only when the module named "OAM_YOUR_NUMBERS" has status "COMPLETED". A missing
        // module leaves it not done.
        val item =ForwardingCallToYouModel().apply {
            viewType = ForwardingCallToYouAdapter.CALL_TO_YOU_STEP_1
            isActive = true
            isDone =  onboardingModule.modules.find {
                it.name == "OAM_YOUR_NUMBERS"
            }?.status == "COMPLETED"

        }

        // Both nested adapters were created just above, so they are non-null here. The step
        // adapter places them inside its own layout.
        adapter = ForwardingCallToYouAdapter(requireActivity(), listOf(item), onboardingModule,
            adapterNormalNumber!!,adapterEmergencyNumber!!
        ).apply {
            this.actionListener = this@ForwardingCallToYouFragment.actionListener
        }


        binding.recycleView.apply {
            adapter = this@ForwardingCallToYouFragment.adapter
            layoutManager = LinearLayoutManager(activity)
            isNestedScrollingEnabled = false
        }
    }

    override fun onResume() {
        super.onResume()
        listener.setTextTitle(getString(R.string.forwarding_call_to_you))

        // Reloads only the local list. The remote list is reloaded after the add activity returns
        // OK.
        presenter?.getCallForwardingNumbers(isRemote = false)

        adapter?.apply {
            // onboardingModule is a public var that the wizard can replace, so the adapter gets
            // the current instance before it redraws.
            this.onboardingModule = this@ForwardingCallToYouFragment.onboardingModule
            notifyDataSetChanged()
        }
    }

    override fun onLoadedCallForwardingNumbers(callForwardingNumberList: List<CallForwardingNumber>) {
        if(view ==null) return
        // The number section is hidden when the presenter delivers an empty list.
        adapter?.yourNumberLayout?.visibility = if(callForwardingNumberList.isNullOrEmpty()) View.GONE else View.VISIBLE

        callForwardingNumbersList = callForwardingNumberList


        // A null reachability or name counts as the empty name. Example: C normal with order 1, A
        // normal with order 2, B emergency with order 1. The normal adapter gets [C, A] and the
        // emergency adapter gets [B]. Deleted entries are not removed here.
        val emergencyNumberList = callForwardingNumberList.filter {
            ReachabilityUtils.isContainsEmergencyKeywords(it.reachability?.name?:"")
        }.sortedBy { it.order }

        val number = callForwardingNumberList.filter {
            ! ReachabilityUtils.isContainsEmergencyKeywords(it.reachability?.name?:"")
        }.sortedBy { it.order }


        Log.d("test",emergencyNumberList.size.toString())
        Log.d("test",number.size.toString())


        adapterNormalNumber?.apply {
            forwardingNumbers = ArrayList(number)
            notifyDataSetChanged()
        }

        adapterEmergencyNumber?.apply {
            forwardingNumbers = ArrayList(emergencyNumberList)
            notifyDataSetChanged()
        }


        // Runs after every load, local or remote, so the module status follows the newest data.
        updateStatusModule()
    }

    override fun setProgressBar(active: Boolean) {
        if(view ==null) return
        // The progress bar lives in the step adapter's layout and is changed only if that adapter
        // has exposed it.
        adapter?.progressbar?.visibility = if(active) View.VISIBLE else View.GONE
    }


    private fun startAddNumberActivity() {


        // Only non-deleted entries count when choosing the flag for the entry activity.
        val number = callForwardingNumbersList?.filter {
            !it.deleted && ! ReachabilityUtils.isContainsEmergencyKeywords(it.reachability?.name ?: "")
        }
        val emergencyNumberList =   callForwardingNumbersList?.filter {
            !it.deleted && ReachabilityUtils.isContainsEmergencyKeywords(it.reachability?.name ?: "")
        }

        // With the feature on, true is passed only when at least one normal number exists and no
        // emergency number does. Otherwise false is passed. A null list counts as empty, so it
        // gives false. With the feature off, true is always passed.
        if(canUsePhoneNumberWeCanReachFeature){

            if(number.isNullOrEmpty()) {
                registerActivityForCreate.launch(
                    PhoneNumberWeCanReachEntryActivity.newIntent(requireContext(), account, null,false)
                )
            }else if(emergencyNumberList.isNullOrEmpty()) {

                registerActivityForCreate.launch(
                    PhoneNumberWeCanReachEntryActivity.newIntent(requireContext(), account, null, true)
                )
            }else{
                registerActivityForCreate.launch(
                    PhoneNumberWeCanReachEntryActivity.newIntent(requireContext(), account, null,false)
                )
            }

        }else{
                registerActivityForCreate.launch(
                    PhoneNumberWeCanReachEntryActivity.newIntent(requireContext(), account, null, true)
                )

        }


    }

    private fun onReadWriteContactPermissionGranted() {
        startAddNumberActivity()
    }

    /**
     * Starts the add flow at once if both contact permissions are held. Otherwise it requests
     * both, and requestMultiplePermissions continues the flow.
     */
    private fun requestReadWriteContactPermissions() {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.READ_CONTACTS
            ) == PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.WRITE_CONTACTS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            onReadWriteContactPermissionGranted()
        } else {
            requestMultiplePermissions.launch(
                arrayOf(
                    Manifest.permission.READ_CONTACTS,
                    Manifest.permission.WRITE_CONTACTS
                )
            )
        }
    }


    private fun onPermissionDisabled() {
        showPermissionDeniedMessage(R.string.no_permission)
    }

    override fun onCallForwardingNumberDeleted() {
        showSnackBar(getString(R.string.call_forwarding_number_deleted))
    }

    override fun showSnackBar(message: String?) {
        if (message != null && this.view != null) {
            view?.let {
                // Any earlier snackbar is dismissed first, so at most one message from this
                // fragment is visible.
                snackBar?.dismiss()
                snackBar = Snackbar.make(it, message, Snackbar.LENGTH_LONG)
                snackBar?.show()
            }
        }
    }

    override fun onError(message: String?) {
        // Null messages are dropped without any feedback.
        if (message != null) {
            activity?.makeToast(message)
        }
    }


    private fun updateStatusModule() {
        if(view ==null) return

        // Deleted entries are excluded here, unlike the lists given to the adapters.
        val number = callForwardingNumbersList
            ?.filter { !it.deleted && !ReachabilityUtils.isContainsEmergencyKeywords(it.reachability?.name ?: "") }

        val emergencyNumberList =
            callForwardingNumbersList
            ?.filter { !it.deleted && ReachabilityUtils.isContainsEmergencyKeywords(it.reachability?.name ?: "") }


        val oamModule = onboardingModule.modules.find {
            it.name == "OAM_YOUR_NUMBERS"
        }

       // The module counts as completed once both a normal and an emergency number exist
       if(number.isNullOrEmpty() || emergencyNumberList.isNullOrEmpty()) {
            // Reports an incomplete step without scrolling, unless the module already says
            // "INCOMPLETE". Example: one normal number, no emergency number and status "COMPLETED"
            // lead to nextStep(id, false, false, true). If the module is missing, nothing is
            // reported.
            if (oamModule?.status != "INCOMPLETE") {
                oamModule?.let {
                    listener.nextStep(it.id, isComplete = false,scroll = false,canShowCompleted =true)
                }
            }

        }else {
            // Both kinds are present, so the completion background shows for a second before the
            // wizard is told the step is complete and asked to scroll. A module already
            // "COMPLETED" is not reported again.
            if (oamModule != null && oamModule.status != "COMPLETED") {
                showCompletedBackground {
                    listener.nextStep(oamModule.id, isComplete = true,scroll = true,canShowCompleted =true)
                }
            }

        }

    }
    private
    /**
     * Shows the completion background for one second, then hides it and calls back. The delayed
     * task runs on the main thread.
     */
    fun showCompletedBackground(callback: () -> Unit) {
        binding.layoutCompleteBg.visibility = View.VISIBLE
        binding.layoutCompleteBg.postDelayed({
            binding.layoutCompleteBg.visibility = View.INVISIBLE
            callback.invoke()
        }, TimeUnit.SECONDS.toMillis(1))

    }

    private val actionListener = object : ForwardingCallToYouAdapter.ForwardingCallToYouActionListener {
        override fun onClickAddBtn() {
            // Starts the add flow when both contact permissions are held. Otherwise
            // requestReadWriteContactPermissions checks again and requests them.
            if (PermissionChecker.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.READ_CONTACTS
                ) == PermissionChecker.PERMISSION_GRANTED
                && PermissionChecker.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.WRITE_CONTACTS
                ) == PermissionChecker.PERMISSION_GRANTED
            ) {
                startAddNumberActivity()
            } else {
                requestReadWriteContactPermissions()
            }
        }

        override fun onStepperItemClicked(step: Int) {
        }


    }


    private val actionListenerPhoneNumberAdapter = object : PhoneNumberAdapter.ActionListenerPhoneNumberAdapter{
        override fun onClickDelete(callForwardingNumber: CallForwardingNumber) {
            Log.d("test",callForwardingNumber.reachability?.destination.toString())
            canCheck=true
            // The list updates through the presenter's later callbacks.
            // onCallForwardingNumberDeleted shows the confirmation.
            presenter?.deleteCallForwardingNumber(callForwardingNumber)
        }
    }



    /**
     * Registered in a property initializer, which runs while the fragment is constructed, as
     * registerForActivityResult requires. Other result codes change nothing.
     */
    private val registerActivityForCreate = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            canCheck=true
            // Only the remote list is requested again. The module status updates when
            // onLoadedCallForwardingNumbers delivers it.
            presenter?.getCallForwardingNumbers(isRemote = true)
        }
    }


    /**
     * Any denied permission shows the no-permission message and stops. An empty result map means
     * the request was cancelled and nothing is opened.
     */
    private val requestMultiplePermissions = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions: Map<String, Boolean> ->
        if (permissions.isEmpty()) return@registerForActivityResult
        // Entries are checked one at a time, and the first denied one ends the loop.
        for (permission in permissions) {
            if (!permission.value) {
                onPermissionDisabled()
                return@registerForActivityResult
            }
        }
        onReadWriteContactPermissionGranted()
    }

    /**
     * Redraws the step with the current module but, unlike onResume, loads no numbers.
     */
    override fun refresh() {
        adapter?.apply {
            this.onboardingModule = this@ForwardingCallToYouFragment.onboardingModule
            notifyDataSetChanged()
        }
    }


}
