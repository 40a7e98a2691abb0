/*
 * Runs a six-step setup wizard for incoming-call previews as an expandable list. Each step is a
 * StepperModel row drawn by StepperViewTypeAdapter, and the adapter reports taps through
 * actionListener. The fragment answers by asking for phone, contact, overlay or
 * battery-optimization exemptions and by writing secretary numbers into the device contacts. It
 * then calls proceedNextStep, which marks a row done and expands the next one. The presenter
 * delivers data through the View callbacks, which filter each list before handing it to the
 * adapter. canAbort is cleared once the user finishes a step or changes numbers, and rollbackStep
 * returns all six rows to their starting state after Done or Abort.
 */
package th.co.velravo.rest.client.incomingcall.setup.stepper

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.PermissionChecker
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import de.miverix.android.R
import de.miverix.android.common.ext.hideKeyboard
import de.miverix.android.common.permission.PermissionUtil
import de.miverix.android.databinding.FragmentCallIdentificationStepperBinding

import java.util.ArrayList

import th.co.velravo.rest.client.component.BaseFragment
import th.co.velravo.rest.client.feedback.tracking.TrackingManager
import th.co.velravo.rest.client.feedback.tracking.data.local.TrackableFunction
import th.co.velravo.rest.client.incomingcall.controller.IncomingCallPreviewController
import th.co.velravo.rest.client.incomingcall.dialog.IncomingCallDialog
import th.co.velravo.rest.client.incomingcall.setup.IncomingCallActivity
import th.co.velravo.rest.client.incomingcall.setup.model.StepperModel
import th.co.velravo.rest.client.incomingcall.setup.stepper.adapter.StepperViewTypeAdapter
import th.co.velravo.rest.client.settings.forwardingcalls.numberwecanreachentry.PhoneNumberWeCanReachEntryActivity
import th.co.velravo.rest.client.settings.notification.reachability.ReachabilityUtils
import th.co.velravo.rest.model.callforwarding.CallForwardingNumber
import th.co.velravo.rest.model.feedback.TrackingProperty
import th.co.velravo.rest.model.phoneservice.SecretaryNumber

/**
 * A [Fragment] subclass.
 * Use the [IncomingCallStepperFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class IncomingCallStepperFragment : BaseFragment(), IncomingCallStepperContract.View {
    /**
     * Secretary numbers left after the international-number filter; null until the presenter
     * delivers them. saveSecretaryNumber dereferences it with !!, so the list must be loaded
     * before step 1 is saved.
     */
    private var listSecretaryNumber: List<SecretaryNumber>? = null
    /**
     * Mobile-only forwarding numbers last delivered by the presenter; the adapter receives its own
     * ArrayList copy, not this list.
     */
    private var callForwardingNumbersList: List<CallForwardingNumber>? = null
    private var canDraw: Boolean = false
    /**
     * Held so confirmationExitDialog can return early while a dialog from an earlier call is still
     * showing.
     */
    private var confirmationExitDialog: AlertDialog? = null
    /**
     * Starts true and turns false when a step is finished, a number's preview flag is toggled or a
     * number is added. Only the Abort button of the exit dialog sets it back to true;
     * canAbortConfiguration reports it.
     */
    private var canAbort: Boolean = true
    /**
     * Set only just before the battery settings screen is launched, and consumed once in onResume.
     */
    var requestIgnoreBattery = false
    /**
     * Marks a pending contact-permission request that came from Add number, so a grant opens the
     * number entry screen instead of saving secretary numbers.
     */
    var addNumber = false
    /**
     * Marks a pending save of the secretary contact. Only the already-granted branch of
     * requestContactPermission reads it; onRequestPermissionsResult treats every grant without
     * addNumber as a save.
     */
    var saveAddress = false
    /**
     * Keeps onClickSimulate from stacking sample previews. It is cleared by the 8000 ms timer in
     * showCallerDialog or by Done.
     */
    var isShowingPreviewDialog = false
    var simulateDialog: IncomingCallDialog? = null
    var adapter: StepperViewTypeAdapter? = null
    /**
     * Lazy, so requireContext and account are read on first contact access rather than at
     * construction, when the fragment is not yet attached.
     */
    private val contactUtils: ContactUtils by lazy { ContactUtils(requireContext(), account) }
    /**
     * Fires when the system-alert-window op changes for this app's package. It brings
     * IncomingCallActivity back to the front, and the clear-top and reorder flags reuse an
     * existing instance instead of stacking a new one. requestDrawOverlayPermission registers it
     * and onDestroy unregisters it.
     */
    private var onOpChangedListener: AppOpsManager.OnOpChangedListener? =
        AppOpsManager.OnOpChangedListener { op, packageName ->
            if (packageName == activity?.packageName && AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW == op) {
                val intent = IncomingCallActivity.newIntent(requireContext(), account).apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) //clearTop
                    addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
                    addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                }
                startActivity(intent)
            }
        }


    companion object {
        /**
         * Request codes that route results in onRequestPermissionsResult and onActivityResult;
         * each must stay distinct so a result is not taken for another flow.
         */
        private const val PHONE_PERMISSION = 111
        private const val CONTACT_PERMISSION = 112
        private const val OVERLAY_PERMISSION = 113
        private const val ADD_NEW_NUMBER = 114

        /**
         * Use this factory method to create a new instance of this fragment.
         *
         * @return A new instance of fragment IncomingCallStepperFragment.
         */
        fun newInstance(): IncomingCallStepperFragment {
            return IncomingCallStepperFragment()
        }
    }


    /**
     * Assigned from outside before the view is created; onViewCreated calls loadData at once, so
     * an unset presenter throws UninitializedPropertyAccessException.
     */
    override lateinit var presenter: IncomingCallStepperContract.Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated here instead of in onCreateView, so every onCreateView call for this instance
        // returns the same root view.
        binding = FragmentCallIdentificationStepperBinding.inflate(layoutInflater)
    }

    private lateinit var binding: FragmentCallIdentificationStepperBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must exist before loadData runs, because the presenter callbacks push their
        // lists into adapter and skip it silently while it is null.
        initRecycleView()
        // Data is loaded locally and then remotely here, while onResume reloads only the local
        // data.
        presenter.loadData(isRemote = false)
        presenter.loadData(isRemote = true)
    }

    private fun initRecycleView() {
        // Without a context no adapter is built; every later adapter call is null-safe, so step
        // actions then do nothing.
        val context = context ?: return
        val stepperModels: MutableList<StepperModel> = ArrayList()
        // Rows are indexed 0 to 5. Row 0 starts done and no row starts active, so every row is
        // collapsed at first. The code completes row 1 on contact save, row 2 on phone grant and
        // row 4 on battery exemption.
        stepperModels.add(StepperModel(0, isActive = false, isDone = true))
        stepperModels.add(StepperModel(1, isActive = false, isDone = false))
        stepperModels.add(StepperModel(2, isActive = false, isDone = false))
        stepperModels.add(StepperModel(3, isActive = false, isDone = false))
        stepperModels.add(StepperModel(4, isActive = false, isDone = false))
        stepperModels.add(StepperModel(5, isActive = false, isDone = false))
        adapter = StepperViewTypeAdapter(context, stepperModels, account).apply {
            // actionListener is declared further down, but property initializers all run at
            // construction, so it is already set when this runs in onViewCreated.
            this.actionListener = this@IncomingCallStepperFragment.actionListener
        }
        binding.recycleView?.apply {
            adapter = this@IncomingCallStepperFragment.adapter
            layoutManager = LinearLayoutManager(activity)
            isNestedScrollingEnabled = false
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return, including from settings screens and number entry, so local data
        // and all rows are rebound after changes made outside this screen.
        presenter.loadData(isRemote = false)
        adapter?.notifyDataSetChanged()
        // The flag is set just before the battery settings screen opens. When the fragment
        // resumes and the exemption is granted, step 4 is completed and tracked once. The flag is
        // cleared so later resumes do not repeat this.
        if (requestIgnoreBattery) {
            requestIgnoreBattery = false
            val powerManager =
                requireContext().getSystemService(Context.POWER_SERVICE) as PowerManager
            // isIgnoringBatteryOptimizations needs API 23, so on older devices step 4 is never
            // completed here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                powerManager.isIgnoringBatteryOptimizations(requireContext().packageName)
            ) {
                proceedNextStep(4)
                onBatteryIgnored()
            }
        }
    }

    override fun onDestroy() {
        // Stops the overlay watcher so its listener can no longer start IncomingCallActivity after
        // this fragment is destroyed.
        onOpChangedListener?.let {
            (context?.getSystemService(Context.APP_OPS_SERVICE) as? AppOpsManager)?.stopWatchingMode(it)
        }
        super.onDestroy()
    }

    private fun startAddNumberActivity() {
        // Uses the launcher registered at the end of the class; an OK result refreshes forwarding
        // numbers and clears canAbort.
        registerActivityForCreate.launch(
            PhoneNumberWeCanReachEntryActivity.newIntent(
                requireContext(), account, null, false
            )
        )
    }

    /**
     * Both indices are bounds-checked. For example, proceedNextStep(4) marks row 4 done and
     * expands row 5, while proceedNextStep(5) only marks row 5 done and leaves the active row
     * unchanged.
     */
    private fun proceedNextStep(currentStep: Int) {
        adapter?.run {
            stepperModels?.run {
                if (currentStep < this.size) {
                    this[currentStep].isDone = true
                }
                val nextStep = currentStep + 1
                if (nextStep < this.size) {
                    expandStep(nextStep)
                }
            }
        }
    }

    /**
     * Leaves exactly one row active, the one at position; a position outside 0 to 5 collapses them
     * all. The keyboard is hidden first. beginDelayedTransition must come before
     * notifyDataSetChanged so the 250 ms animation captures the layout change.
     */
    private fun expandStep(position: Int) {
        view?.run { hideKeyboard() }
        adapter?.run {
            stepperModels?.run {
                for (i in indices) {
                    this[i].isActive = position == i
                }
                TransitionManager.beginDelayedTransition(
                    binding.recycleView, AutoTransition().setDuration(250)
                )
                adapter?.notifyDataSetChanged()
            }
        }
    }


    override fun setProgressBar(isShowProgress: Boolean) {
        // Progress is shown inside the adapter's rows, so the whole list is rebound with the new
        // loadState.
        adapter?.loadState = isShowProgress
        adapter?.notifyDataSetChanged()
    }

    override fun onLoadedSecretaryNumber(secretaryNumberList: List<SecretaryNumber>) {
        // A null number makes the let result null, and null == true is false, so such entries drop
        // out. This is why saveSecretaryNumber can later use number!!.
        val fillterList = secretaryNumberList.filter {
            it.number?.let { p -> ReachabilityUtils.isValidInternationalNumber(requireContext(), p) } == true
        }

        listSecretaryNumber = fillterList
        adapter?.secretaryList = fillterList
        adapter?.notifyDataSetChanged()
    }

    override fun onLoadedCallForwardingNumbers(result: List<CallForwardingNumber>) {
        val fillterList = result.filter {
            // Keeps only entries whose reachability destination exists and passes the mobile
            // check; entries with no reachability or destination are dropped the same way.
            it.reachability?.destination?.run { ReachabilityUtils.isMobile(this) } == true
        }
        callForwardingNumbersList = fillterList
        adapter?.callForwardingNumbersList = ArrayList(fillterList)
        adapter?.notifyDataSetChanged()
    }

    override fun onNotHaveSecretaryNumbers() {
        (activity as IncomingCallActivity?)?.setViewPagerCurrentItem(0)
        Toast.makeText(
            requireContext(), "Sorry, We couldn't find the secretary number.", Toast.LENGTH_SHORT
        ).show()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results can arrive after the view is gone; the steps below touch the rows, so they are
        // skipped then.
        view ?: return
        // Only the first result is checked, and it belongs to the first requested permission,
        // perm. A phone grant completes step 2; a contact grant asked for by Add number opens the
        // number entry, any other contact grant saves the secretary numbers and completes step 1.
        if (requestCode == PHONE_PERMISSION && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            adapter?.notifyDataSetChanged()
            proceedNextStep(2)
        }
        if (requestCode == CONTACT_PERMISSION && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Cleared before launching, so a later contact grant falls through to the save path.
            if (addNumber) {
                addNumber = false
                startAddNumberActivity()
            } else {
                // The save runs here even when saveAddress was false, because every contact grant
                // without addNumber counts as a save request.
                saveAddress = false
                saveSecretaryNumber()
                proceedNextStep(1)
            }
            adapter?.notifyDataSetChanged()
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Rebinds rows so the overlay step shows the current permission state.
        if (requestCode == OVERLAY_PERMISSION) {
            adapter?.notifyDataSetChanged()
        }

        if (requestCode == ADD_NEW_NUMBER && resultCode == Activity.RESULT_OK && data != null) {
            // Missing extras read as 0.
            val forwardingId = data.getIntExtra("forwardingId", 0)
            val reachabilityId = data.getIntExtra("reachabilityId", 0)
            val order = data.getIntExtra("order", 0)
            val newCallForwardingNumber = CallForwardingNumber(forwardingId).apply {
                this.reachabilityId = reachabilityId
                this.order = order
                this.useInPreviewIncomingCall = true
                this.deleted = false
                this.phoneServiceId = account.phoneServiceId
            }

            // Adding a number counts as a change, so canAbortConfiguration now returns false.
            canAbort = false
        }
    }

    //region Permission
    private fun requestPhonePermission(perm: String) {
        // PermissionUtil selects one of four callbacks for perm. The first-time and
        // previously-denied branches send the same request under PHONE_PERMISSION. A permission
        // already held only rebinds rows and does not complete step 2.
        PermissionUtil.checkPermission(
            activity,
            perm,
            object : PermissionUtil.PermissionAskListener {

                override fun onNeedPermission() {
                    // perm must stay first in the array because onRequestPermissionsResult reads
                    // only grantResults[0].
                    requestPermissions(
                        arrayOf(
                            perm,
                            Manifest.permission.READ_PHONE_NUMBERS,
                            Manifest.permission.READ_SMS,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.CALL_PHONE
                        ), PHONE_PERMISSION
                    )
                }

                override fun onPermissionPreviouslyDenied() {
                    requestPermissions(
                        arrayOf(
                            perm,
                            Manifest.permission.READ_PHONE_NUMBERS,
                            Manifest.permission.READ_SMS,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.CALL_PHONE
                        ), PHONE_PERMISSION
                    );
                }

                override fun onPermissionDisabled() {
                    // Shows a message and makes no system request, so no result callback follows.
                    showPermissionDeniedMessage(R.string.no_permission)
                }

                override fun onPermissionGranted() {
                    adapter?.notifyDataSetChanged()
                }

            })
    }

    private fun requestContactPermission(perm: String) {
        // Same four-way dispatch as the phone request, under CONTACT_PERMISSION; a completed grant
        // continues in onRequestPermissionsResult.
        PermissionUtil.checkPermission(
            activity,
            perm,
            object : PermissionUtil.PermissionAskListener {

                override fun onNeedPermission() {
                    requestPermissions(
                        arrayOf(
                            perm,
                            Manifest.permission.READ_CONTACTS,
                            Manifest.permission.WRITE_CONTACTS
                        ), CONTACT_PERMISSION
                    )
                }

                override fun onPermissionPreviouslyDenied() {
                    requestPermissions(
                        arrayOf(
                            perm,
                            Manifest.permission.READ_CONTACTS,
                            Manifest.permission.WRITE_CONTACTS
                        ), CONTACT_PERMISSION
                    );
                }

                override fun onPermissionDisabled() {
                    showPermissionDeniedMessage(R.string.no_permission)
                }

                override fun onPermissionGranted() {
                    // With permission already held, the pending action runs at once: Add number
                    // opens entry, Add contact saves and completes step 1, and with no pending
                    // flag only the rows are rebound. Each flag is cleared after its action.
                    if (addNumber) {
                        startAddNumberActivity()
                        addNumber = false
                    } else if (saveAddress) {
                        saveSecretaryNumber()
                        proceedNextStep(1)
                        saveAddress = false
                    } else {
                        adapter?.notifyDataSetChanged()
                    }
                }

            })
    }

    /**
     * Does nothing below API 23 or when overlays are already allowed. Otherwise it starts the op
     * watcher before opening the system overlay screen for this package, so returning the grant
     * brings the setup activity back through onOpChangedListener.
     */
    private fun requestDrawOverlayPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val canDraw = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Settings.canDrawOverlays(activity?.baseContext)
            } else {
                true
            }
            if (!canDraw) {
                // Reopens the setup screen once the overlay permission changes
                (context?.getSystemService(Context.APP_OPS_SERVICE) as? AppOpsManager)?.startWatchingMode(
                    AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, null, onOpChangedListener!!
                )
                startActivityForResult(
                    Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:${(activity?.packageName)}")
                    ), 0
                )
            }
        }
    }


    //region Save Number
    private fun saveSecretaryNumber() {
        // Works only while both READ_CONTACTS and WRITE_CONTACTS are held, and otherwise returns
        // without writing. If every number already has a contact, nothing is written. If some
        // numbers map to existing contacts, those contacts are updated or given the avatar. If
        // none do, the whole list goes to addContact.
        if (PermissionChecker.checkSelfPermission(
                requireContext(), Manifest.permission.READ_CONTACTS
            ) == PackageManager.PERMISSION_GRANTED && PermissionChecker.checkSelfPermission(
                requireContext(), Manifest.permission.WRITE_CONTACTS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // number!! holds because onLoadedSecretaryNumber dropped entries with null numbers.
            if (!listSecretaryNumber!!.all { contactUtils.contactExists(requireContext(), it.number!!) }) {
                // Decoded once and reused for every photo written below.
                val myBitmap: Bitmap = BitmapFactory.decodeResource(
                    resources, R.drawable.avatar_secretary_form
                )
                // A number with no contact id counts as 0, so this is true only if at least one
                // number resolves to an id above 0.
                if (listSecretaryNumber!!.any {
                        (contactUtils.contactIdByPhoneNumber(
                            it.number
                        )?.toLong() ?: 0L) > 0L
                    }) {
                    Log.d("Not Have", "No")
                    // mapNotNull drops numbers with no contact. For numbers A, B and C where only
                    // A has contact 7, the result is [7], with no duplicates.
                    val listIdContact = listSecretaryNumber!!.mapNotNull {
                        contactUtils.contactIdByPhoneNumber(it.number)?.toLong()
                    }

                    // Several numbers resolving to one contact mean they share a contact. For
                    // example, ids [7, 42, 42] have size 3 but 2 distinct values, and the first
                    // id that repeats, 42, is used. That contact gets the whole number list, and it
                    // gets the avatar only if it has no photo yet.
                    if (hasDuplicates(listIdContact.toTypedArray())) {
                        Log.d("Duplicate", "Yes")
                        // first cannot throw here, because hasDuplicates just proved that some id
                        // repeats.
                        val sharedId = listIdContact.first { id -> listIdContact.count { it == id } > 1 }
                        // Both branches write the full number list to the shared contact; they
                        // differ only in whether the avatar is inserted first.
                        if (contactUtils.getPhotoUri(sharedId) == null) {
                            contactUtils.insertPhoto(
                                sharedId, contactUtils.bitmapToByteArray(myBitmap)
                            )
                            contactUtils.updateContactPhone(
                                listSecretaryNumber!!, sharedId
                            )
                        } else {
                            contactUtils.updateContactPhone(
                                listSecretaryNumber!!, sharedId
                            )
                        }
                    } else {
                        Log.d("Duplicate", "No")

                        // Every existing contact without a photo gets the avatar; numbers with no
                        // contact are handled by addContact below.
                        listSecretaryNumber!!.forEach {
                            if (contactUtils.contactExists(requireContext(), it.number)) {
                                val contactId = contactUtils.contactIdByPhoneNumber(it.number)
                                if (contactId != null && contactUtils.getPhotoUri(contactId.toLong()) == null) {
                                    contactUtils.insertPhoto(
                                        contactId.toLong(), contactUtils.bitmapToByteArray(myBitmap)
                                    )
                                }

                            }

                        }

                        if (PermissionChecker.checkSelfPermission(
                                requireContext(), Manifest.permission.WRITE_CONTACTS
                            ) == PackageManager.PERMISSION_GRANTED
                        ) {
                            // Only numbers still missing from contacts are passed. In the A, B, C
                            // example, only B and C go to addContact.
                            contactUtils.addContact(listSecretaryNumber!!.filter { (!contactUtils.contactExists(requireContext(),
                                    it.number)) },
                                contactUtils.bitmapToByteArray(myBitmap))
                        }
                    }
                } else {
                    Log.d("Not Have", "Yes")
                    if (PermissionChecker.checkSelfPermission(
                            requireContext(), Manifest.permission.WRITE_CONTACTS
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        // No number has a contact yet, so the whole list is passed along with the
                        // avatar.
                        contactUtils.addContact(
                            listSecretaryNumber!!,
                            contactUtils.bitmapToByteArray(myBitmap)
                        )
                    }
                }
            }
        }

    }

    private fun showCallerDialog() {
        // Shows the sample preview through the controller singleton and dismisses it after 8000 ms
        // on the main looper. The flag stays true meanwhile, so repeated Simulate taps in that
        // window show nothing new.
        val context = context ?: return
        IncomingCallPreviewController.getInstance(context)
            .presentSampleIncomingCallPreviewDialog(context)
        isShowingPreviewDialog = true
        Handler(Looper.getMainLooper()).postDelayed({
            IncomingCallPreviewController.getInstance(context)
                .dismissIncomingCallPreviewDialog()
            isShowingPreviewDialog = false
        }, 8000)


    }
    //endregion

    private var actionListener =
        object : StepperViewTypeAdapter.StepperActionListener {
            // Finishing any step counts as a change, so canAbortConfiguration returns false
            // afterwards.
            override fun onFinishStep(position: Int) {
                proceedNextStep(position)
                canAbort = false

            }

            override fun onStepperItemClicked(position: Int) {
                expandStep(position)
            }

            // Only the adapter's flag is toggled here; the list passed in is not read.
            override fun onClickSaveNumbers(array: ArrayList<CallForwardingNumber>) {
                adapter?.apply {
                    onListCallNumbersChanged = !onListCallNumbersChanged!!
                }
            }

            // With both contact permissions held, the entry screen opens at once. Otherwise
            // addNumber is set first, so whichever grant path answers, it opens entry instead of
            // saving.
            override fun onClickAddNumber() {
                if (PermissionChecker.checkSelfPermission(
                        requireContext(), Manifest.permission.READ_CONTACTS
                    ) == PackageManager.PERMISSION_GRANTED && PermissionChecker.checkSelfPermission(
                        requireContext(), Manifest.permission.WRITE_CONTACTS
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    startAddNumberActivity()
                } else {
                    addNumber = true
                    requestContactPermission(
                        Manifest.permission.READ_CONTACTS
                    )
                }
            }

            // Both permissions held saves and completes step 1 now. Otherwise saveAddress is set
            // and the save runs after the grant.
            override fun onClickAddContact() {
                if (PermissionChecker.checkSelfPermission(
                        requireContext(), Manifest.permission.READ_CONTACTS
                    ) == PackageManager.PERMISSION_GRANTED && PermissionChecker.checkSelfPermission(
                        requireContext(), Manifest.permission.WRITE_CONTACTS
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    saveSecretaryNumber()
                    proceedNextStep(1)
                } else {
                    saveAddress = true
                    requestContactPermission(
                        Manifest.permission.READ_CONTACTS
                    )

                }
            }

            override fun onClickGrantContactPermission() {
                requestContactPermission(
                    Manifest.permission.READ_CONTACTS
                )
            }

            // READ_PHONE_STATE becomes the first requested permission, which is the one
            // onRequestPermissionsResult checks to complete step 2.
            override fun onClickGrantPhonePermission() {
                requestPhonePermission(Manifest.permission.READ_PHONE_STATE)
            }

            override fun onClickRequestDrawOverlayPermission() {
                requestDrawOverlayPermission()
            }

            override fun onClickSimulate() {
                if (!isShowingPreviewDialog) {
                    showCallerDialog()
                }
            }

            // On a successful save, tracks feature_enabled, returns the pager to page 0 and resets
            // the adapter flags and rows so the wizard starts over. On failure nothing changes and
            // the user stays on the current step.
            override fun onClickDoneButton() {
                simulateDialog?.apply {
                    this.dismiss()
                }
                isShowingPreviewDialog = false

                presenter.saveIncomingCallSetting {
                    if (it) {
                        TrackingManager.getInstance(requireContext()).tracking(
                            account, TrackableFunction.APP_PREVIEW_INCOMING_CALL, listOf(
                                TrackingProperty(
                                    "action",
                                    "feature_enabled"
                                )
                            )
                        )
                        (activity as IncomingCallActivity?)?.setViewPagerCurrentItem(0)
                        adapter?.apply {
                            // Toggled rather than set, so each successful Done flips its value.
                            fristload = !fristload!!
                        }
                        adapter?.onListCallNumbersChanged = false
                        adapter?.onListCallNumbersFirstChanged = false
                        rollbackStep()
                    }
                }

            }

            override fun checkNameDuplicate(name: String, callback: (Boolean) -> Unit) {
                // The callback is called synchronously with the presenter's answer.
                callback(presenter.checkNameDuplicateWithReachabilities(name))
            }

            override fun onClickGotoBatterySetting() {
                // The request is sent only when the app is not yet exempt. The flag is set before
                // launching so onResume can confirm the exemption and complete step 4.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val intent = Intent()
                    val packageName = requireContext().packageName
                    val powerManager =
                        requireContext().getSystemService(Context.POWER_SERVICE) as PowerManager
                    if (!powerManager.isIgnoringBatteryOptimizations(packageName)) {
                        requestIgnoreBattery = true
                        intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                        intent.data = Uri.parse("package:$packageName")
                        startActivity(intent)
                    }
                }
            }

            override fun onCheckedChange(callForwardingNumber: CallForwardingNumber) {
                // Sends the inverted current value: a number with useInPreviewIncomingCall true is
                // sent as false.
                presenter.updateEnableForPreviewIncomingCall(
                    !callForwardingNumber.useInPreviewIncomingCall, callForwardingNumber
                )
                canAbort = false
            }
        }

    fun canAbortConfiguration() = canAbort


    /**
     * If there is no context or a dialog is already showing, this returns without ever calling
     * callback. Positive, with the continue text, reports false. Negative, with the abort text,
     * reports true and then resets canAbort, the pager, the adapter flags and the rows before
     * dismissing.
     */
    fun confirmationExitDialog(callback: ((Boolean) -> Unit)) {
        val context = context ?: return
        if (confirmationExitDialog?.isShowing == true) {
            return
        }

        val title: String = context.getString(R.string.incoming_call_preview_setup_not_finish_title)
        val msg: String = context.getString(R.string.incoming_call_preview_setup_not_finish_detail)
        val bNo: String = context.getString(R.string.continue_setup)
        val bYes: String = context.getString(R.string.abort_setup)

        confirmationExitDialog =
            MaterialAlertDialogBuilder(context).setTitle(title)
                .setMessage(msg).setCancelable(false)
                .setPositiveButton(bNo) { dialog, which -> callback(false); dialog.dismiss() }
                .setNegativeButton(bYes) { dialog, which ->
                    callback(true)
                    canAbort = true
                    (activity as IncomingCallActivity?)?.setViewPagerCurrentItem(0)
                    adapter?.apply {
                        fristload = !fristload!!
                    }
                    rollbackStep()
                    adapter?.apply {
                        onListCallNumbersChanged = false
                    }
                    adapter?.apply {
                        onListCallNumbersFirstChanged = false
                    }

                    dialog.dismiss()
                }.create()

        confirmationExitDialog?.show()
    }


    /**
     * Puts row 0 back as active and not done and clears all other rows. Unlike the start state,
     * row 0 is not done here. It assumes the six rows built in initRecycleView, since get throws
     * on a shorter list, and it does not notify the adapter itself.
     */
    fun rollbackStep() {
        adapter?.apply {
            stepperModels?.get(0)?.apply {
                isActive = true
                isDone = false
            }
        }

        adapter?.apply {
            stepperModels?.get(1)?.apply {
                isActive = false
                isDone = false
            }
        }

        adapter?.apply {
            stepperModels?.get(2)?.apply {
                isActive = false
                isDone = false
            }
        }

        adapter?.apply {
            stepperModels?.get(3)?.apply {
                isActive = false
                isDone = false
            }
        }

        adapter?.apply {
            stepperModels?.get(4)?.apply {
                isActive = false
                isDone = false
            }
        }

        adapter?.apply {
            stepperModels?.get(5)?.apply {
                isActive = false
                isDone = false
            }
        }
    }

    /**
     * Registered as a property initializer, so registration happens at construction, before the
     * fragment is created, as registerForActivityResult requires.
     */
    private val registerActivityForCreate = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            // Only an OK result refreshes forwarding numbers and counts as a change; cancelling
            // entry leaves canAbort as it was.
            presenter?.getCallForwardingNumbers(true)
            canAbort = false
        }
    }

    /**
     * Compares the size with the number of distinct values. For example, [7, 42, 42] gives 3
     * against 2, so true; an empty array gives false.
     */
    fun <T> hasDuplicates(arr: Array<T>): Boolean {
        return (arr.size != arr.distinct().count())
    }

    private fun onBatteryIgnored() {
        // Called only from onResume, after the exemption asked for in onClickGotoBatterySetting is
        // confirmed.
        TrackingManager.getInstance(requireContext()).tracking(
            account,
            TrackableFunction.APP_PREVIEW_INCOMING_CALL,
            listOf(
                TrackingProperty(
                    "action",
                    "battery_optimization_ignored"
                )
            )
        )
    }

    /**
     * Only 1 maps to true; 0, 2 and -1 all give false.
     */
    fun Int.toBoolean(): Boolean = this == 1

    //endregion


}
