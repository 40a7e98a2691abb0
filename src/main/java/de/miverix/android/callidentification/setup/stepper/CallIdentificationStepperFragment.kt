/*
 * Runs the call identification setup as a stepper inside a RecyclerView. Step taps come back
 * through updateAdapter as position codes: the first codes move the presenter to the next step,
 * and the later codes ask for contact, phone or overlay permissions, save the secretary numbers as
 * device contacts, or show a preview call dialog. The flow starts in onResume with
 * presenter.initListAdapter. The first onListChanged, while no adapter exists yet, asks the
 * presenter for secretary numbers, and onLoadedSecretaryNumber then builds the adapter. Leaving
 * the setup resets the step states through rollBackSetup and calls the host callback with 0. When
 * setupChange is set, a back press first shows a confirmation dialog.
 */
package de.miverix.android.callidentification.setup.stepper

import android.Manifest
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.ContactsContract
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.annotation.RequiresApi
import androidx.core.content.PermissionChecker
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager

import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.hbb20.CountryCodePicker

import de.miverix.android.R
import th.co.velravo.rest.client.incomingcall.IncomingCallManager
import de.miverix.android.callidentification.model.CallOnGoingResponse
import de.miverix.android.callidentification.setup.stepper.StepperAdapter.CallIdentificationStepperModel
import de.miverix.android.callidentification.setup.stepper.StepperAdapter.ListAdapter
import de.miverix.android.callidentification.setup.stepper.StepperAdapter.ListModel
import de.miverix.android.callidentification.setup.stepper.StepperAdapter.MultiViewTypeAdapter
import de.miverix.android.callidentification.ui.CallReasonDialog
import de.miverix.android.common.ext.visibilityByBoolean
import de.miverix.android.common.permission.PermissionUtil

import java.io.ByteArrayOutputStream

import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.component.BaseFragment
import th.co.velravo.rest.model.callforwarding.CallForwardingNumber
import th.co.velravo.rest.model.callforwarding.Reachability
import th.co.velravo.rest.model.document.callnote.Caller
import th.co.velravo.rest.model.phoneservice.SecretaryNumber
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * Every call of callback shown here passes 0. It happens on back press without changes, on
 * finishing at position 3, on aborting in the exit dialog, and when no secretary numbers exist.
 */
class CallIdentificationStepperFragment(
    var callback: (Int) -> Unit,
) : BaseFragment(), CallIdentificationStepperContract.View {
    /**
     * Gives the framework a no-argument constructor for re-creating the fragment. A fragment built
     * this way gets an empty callback, so leaving the setup then tells the host nothing.
     */
    constructor() : this({})

    /**
     * Must be assigned before onResume, which calls it first. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var presenter: CallIdentificationStepperContract.Presenter

    private var list_item_step1: ListView? = null

    private var list_adapter: ListAdapter? = null

    private var ccp: CountryCodePicker? = null

    /**
     * Captured in onCreate and used for the toast in onNotHaveSecretaryNumbers.
     */
    private var mContext: Context? = null

    private var mRecyclerView: RecyclerView? = null

    var simulateDialog: CallReasonDialog? = null

    private var prefs: SharedPreferences? = null

    /**
     * Snapshot of the overlay permission taken when the settings screen is opened. Each matching
     * op change then flips it. For example, it is false at request time, the user grants the
     * permission, the listener flips it to true, and onActivityResult refreshes the list.
     */
    private var canDraw: Boolean = false

    private var isCheckedChanged: Boolean = false

    private var onOpChangedListener: AppOpsManager.OnOpChangedListener? = null

    private lateinit var inputDialog: MaterialDialog

    /**
     * Blocks position 8 from opening a second preview while one is showing. Only the dialog's
     * onCancel clears it again.
     */
    private var isShowingPreviewDialog: Boolean = false

    private var returnFromDrawoverlay: Boolean = false

    private var isOpeningPermission: Boolean = false

    private var language: String? = null

    private var isPhoneValid: Boolean = false

    /**
     * While true, a back press opens confirmationExitDialog instead of leaving. Position 3 and the
     * abort button both reset it to false.
     */
    var setupChange = false

    private var hasSaved = false

    /**
     * Filled in by onLoadedSecretaryNumber. saveSecretaryNumber dereferences it with !!, so
     * position 5 needs the load to have finished first.
     */
    var listSecreataryNumber: List<SecretaryNumber>? = null

    /**
     * Kept so that the abort path in confirmationExitDialog can rebuild the checkbox rows from the
     * saved selection.
     */
    var callForwardingNumbersList: List<CallForwardingNumber>? = null

    private var rlLoading: RelativeLayout? = null


    /**
     * Stays empty. It is handed to the adapter when the account has no call forwarding numbers.
     */
    private var arrayList = arrayListOf<ListModel>()

    /**
     * Null until onLoadedSecretaryNumber creates it. onListChanged uses this null state to decide
     * whether secretary numbers still have to be loaded.
     */
    private var adapter: MultiViewTypeAdapter? = null


    companion object {

        /**
         * The request codes tell the results apart in onRequestPermissionsResult and
         * onActivityResult.
         */
        private const val PHONE_PERMISSION = 111

        private const val CONTACT_PERMISSION = 112

        private const val OVERLAY_PERMISSION = 113

        /**
         * Static reference to the presenter, whose view is the fragment. onDestroy sets it back to
         * null so the companion stops holding the fragment.
         */
        private var callIdentificationStepperPresenter: CallIdentificationStepperPresenter? = null

        fun newInstance(
            account: UserAccount,
            context: Context,
            callback: (Int) -> Unit,
        ): CallIdentificationStepperFragment {

            val fragment = CallIdentificationStepperFragment(callback)
            // The presenter is built with this fragment as its view and kept in the companion until
            // the fragment is destroyed. The returned fragment does not hold it.
            callIdentificationStepperPresenter = CallIdentificationStepperPresenter(
                account,
                Injection.provideAccountManager(context),
                fragment,
                context
            )
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view =
            inflater.inflate(R.layout.fragment_call_identification_stepper, container, false)
        // Must run before setInstances, which dereferences mRecyclerView with !!.
        initInstances(view, savedInstanceState)
        setInstances(view, savedInstanceState)
        // prefs stays null if no context is attached. enableCallIdentification uses prefs!! and so
        // depends on this having run.
        context?.let {
            prefs = it.getSharedPreferences(
                IncomingCallManager.CALL_IDENTIFICATION_PREFERENCE,
                Context.MODE_PRIVATE
            )
        }
        return view
    }


    private fun init(savedInstanceState: Bundle?) {
        mContext = context
    }

    private fun initInstances(rootView: View, savedInstanceState: Bundle?): Unit {

        mRecyclerView = rootView.findViewById(R.id.recycleView)
        rlLoading = rootView.findViewById(R.id.rlLoading)
    }

    private fun setInstances(rootView: View, savedInstanceState: Bundle?) {
        val manager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView!!.layoutManager = manager
        mRecyclerView!!.itemAnimator = DefaultItemAnimator()
    }

    /**
     * Runs again on every resume, such as after returning from a settings screen or a permission
     * prompt. It rebuilds the step list and redraws the current adapter.
     */
    override fun onResume() {
        super.onResume()
        presenter.initListAdapter()
        mRecyclerView?.adapter?.notifyDataSetChanged()
    }

    override fun onDestroy() {
        // Releases the static presenter reference before the overlay watch is stopped.
        callIdentificationStepperPresenter = null
        // The host does not pass the overlay result on, so the watch is stopped here at the latest.
        onOpChangedListener?.let { (context?.getSystemService(Context.APP_OPS_SERVICE) as? AppOpsManager)?.stopWatchingMode(it) }
        onOpChangedListener = null
        super.onDestroy()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Back handling for the setup. With changes pending, the user must confirm. Otherwise the
        // preview is closed, the steps are reset and the host is told with 0.
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (setupChange) {
                    confirmationExitDialog()
                } else {
                    simulateDialog?.dismiss()
                    rollBackSetup()
                    callback(0)
                }
            }
        }
        // Registered with this fragment as lifecycle owner, so the callback is removed once the
        // fragment's lifecycle is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    override fun setLoadingIndicator(active: Boolean) {
        rlLoading?.visibilityByBoolean(active)
    }

    /**
     * Writes the same value under two keys, each with its own edit and asynchronous apply. Only
     * position 2 calls it, always with true.
     */
    private fun enableCallIdentification(enable: Boolean) {
        if (!enable) {
            Log.d("Test", "false")
        }
        prefs!!.edit().putBoolean(IncomingCallManager.CALL_IDENTIFICATION_ENABLE, enable)
            .apply()
        prefs!!.edit().putBoolean(IncomingCallManager.SHOW_FAKE_CALLED, enable)
            .apply()
    }

    private fun checkDrawOverlayPermission(): CallIdentificationStepperFragment? {
        // Returns this fragment after starting the settings request when overlays are not yet
        // allowed. Returns null when they already are.
        return takeIf { !canDrawOverlay() }?.apply { requestDrawOverlayPermission() }
    }

    /**
     * Overlays need no runtime grant below API 23, so the method reports true there.
     */
    fun canDrawOverlay() =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) Settings.canDrawOverlays(
            context
        ) else true

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Both request codes are handled the same way: the list is redrawn only when the first
        // result is granted. An empty grantResults, as from a cancelled prompt, changes nothing.
        if (requestCode == PHONE_PERMISSION) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mRecyclerView?.adapter?.notifyDataSetChanged()
            }
        }
        if (requestCode == CONTACT_PERMISSION) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mRecyclerView?.adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only while a watch from requestDrawOverlayPermission is active. The watch is
        // removed before canDraw is read, so later op changes can no longer flip the value.
        if (requestCode == OVERLAY_PERMISSION) {
            onOpChangedListener?.let { listener ->
                val mContext = this@CallIdentificationStepperFragment.context ?: return
                val appOps = mContext.getSystemService(Context.APP_OPS_SERVICE) as? AppOpsManager
                listener.let { appOps?.stopWatchingMode(it) }
                onOpChangedListener = null

                // canDraw here is the snapshot from the request, flipped once for each change seen
                // while the settings screen was open.
                if (canDraw) {
                    isCheckedChanged = true;
                    mRecyclerView?.adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Order matters. The current grant state is captured first, then the op watch is started, then
     * the settings screen is opened. A change made on that screen is seen only because the watch
     * is already running.
     */
    private fun requestDrawOverlayPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val mContext = this@CallIdentificationStepperFragment.context ?: return
            val appOps = mContext.getSystemService(Context.APP_OPS_SERVICE) as? AppOpsManager
            canDraw = Settings.canDrawOverlays(mContext)

            // The listener object is created once and reused on later taps. startWatchingMode is
            // still called on each request.
            if (onOpChangedListener == null) {
                onOpChangedListener = object : AppOpsManager.OnOpChangedListener {
                    @RequiresApi(Build.VERSION_CODES.M)
                    override fun onOpChanged(op: String?, packageName: String?) {
                        val pm = mContext.packageManager
                        val ownPackageName = mContext.packageName
                        if (ownPackageName == packageName && AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW == op) {
                            canDraw = !canDraw
                        }
                    }
                }
            }

            onOpChangedListener?.let {
                appOps?.startWatchingMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, null, it)
            }

            isOpeningPermission = true
            returnFromDrawoverlay = true

            val openSettings =
                Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:${mContext.packageName}")
                )
            // Started through the host activity with OVERLAY_PERMISSION as the request code.
            activity?.startActivityForResult(
                openSettings,
                OVERLAY_PERMISSION
            )
        }
    }


    /**
     * PermissionUtil picks which callback runs. Both the first ask and the ask after a denial
     * request the same group of phone and SMS permissions, with perm first. If the permission is
     * disabled, a message is shown and nothing is requested.
     */
    private fun requestPhonePermission(perm: String) {
        PermissionUtil.checkPermission(activity, perm, object : PermissionUtil.PermissionAskListener {
            override fun onPermissionPreviouslyDenied() {
                isOpeningPermission = true
                requestPermissions(
                    arrayOf(
                        perm,
                        Manifest.permission.READ_PHONE_NUMBERS,
                        Manifest.permission.READ_SMS,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.CALL_PHONE
                    ),
                    PHONE_PERMISSION
                )
            }

            override fun onNeedPermission() {
                isOpeningPermission = true
                requestPermissions(
                    arrayOf(
                        perm,
                        Manifest.permission.READ_PHONE_NUMBERS,
                        Manifest.permission.READ_SMS,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.CALL_PHONE
                    ),
                    PHONE_PERMISSION
                )
            }

            override fun onPermissionDisabled() {
                isOpeningPermission = false
                showPermissionDeniedMessage(R.string.no_permission)
            }

            override fun onPermissionGranted() {
                mRecyclerView?.adapter?.notifyDataSetChanged()
            }
        })
    }

    /**
     * Works like requestPhonePermission but asks for read and write access to contacts. The result
     * arrives in onRequestPermissionsResult under CONTACT_PERMISSION.
     */
    private fun requestContactPermission(perm: String) {
        PermissionUtil.checkPermission(activity, perm, object : PermissionUtil.PermissionAskListener {
            override fun onPermissionPreviouslyDenied() {
                isOpeningPermission = true
                requestPermissions(
                    arrayOf(
                        perm,
                        Manifest.permission.READ_CONTACTS,
                        Manifest.permission.WRITE_CONTACTS
                    ),
                    CONTACT_PERMISSION
                )
            }

            override fun onNeedPermission() {
                isOpeningPermission = true
                requestPermissions(
                    arrayOf(
                        perm,
                        Manifest.permission.READ_CONTACTS,
                        Manifest.permission.WRITE_CONTACTS
                    ),
                    CONTACT_PERMISSION
                )
            }

            override fun onPermissionDisabled() {
                isOpeningPermission = false
                showPermissionDeniedMessage(R.string.no_permission)
            }

            override fun onPermissionGranted() {
                mRecyclerView?.adapter?.notifyDataSetChanged()
            }
        })
    }

    override fun updateAdapter(position: Int) {
        // Positions 0 to 3 are the step buttons, with 3 finishing the setup. Positions 4 to 8 are
        // action buttons inside a step.
        when (position) {
            0 -> presenter.setListNextStep(position)
            1 -> presenter.setListNextStep(position)
            2 -> {
                presenter.setListNextStep(position)
                // Call identification is switched on as soon as the step at position 2 is passed,
                // before the setup is finished.
                enableCallIdentification(true)
            }
            3 -> {
                // An empty list means listPhoneNumber reported no checked rows, so the stored
                // selection is kept as it is.
                if(listCallForwardingUpdated.isNotEmpty()) {
                    presenter.saveListCallForwardingSelected(listCallForwardingUpdated.toSet())
                }
                simulateDialog?.dismiss()
                setupChange = false
                rollBackSetup()
                callback(0)
            }
            4 -> requestContactPermission(perm = Manifest.permission.READ_CONTACTS)
            5 -> {
                // Contacts are written first, then the list is redrawn so it can show the new
                // state.
                saveSecretaryNumber()
                mRecyclerView?.adapter?.notifyDataSetChanged()
            }
            6 -> requestPhonePermission(Manifest.permission.READ_PHONE_STATE)
            7 -> {
                // Request Permission
                requestDrawOverlayPermission()
            }
            // Needs the overlay permission from position 7, because the dialog uses an overlay
            // window type.
            8 -> if (!isShowingPreviewDialog) {
                showCallerDialog()
            }
        }
    }

    override fun onListChanged(list: ArrayList<CallIdentificationStepperModel>) {
        // The first call, made before any adapter exists, starts the secretary number load. The
        // assignment below is skipped while adapter is still null.
        if(adapter == null){
            presenter.getSecretaryNumber(list)
        }
        adapter?.dataSet = list
        // Animates the step changes over 250 ms. mRecyclerView must already be set from
        // onCreateView.
        TransitionManager.beginDelayedTransition(
            mRecyclerView!!,
            AutoTransition().setDuration(250)
        )
        adapter?.notifyDataSetChanged()
    }


    override fun addNewPhoneNumber(reachability: Reachability, callback: (Boolean, Reachability) -> Unit) {
        presenter.addNewPhoneNumber(reachability, callback)
    }

    private var listCallForwardingUpdated: List<String> = arrayListOf()
    override fun listPhoneNumber(array: ArrayList<ListModel>) {
        // Keeps the reachability ids of checked rows as strings. For example, rows with ids 5
        // (checked) and 7 (unchecked) give ["5"].
        listCallForwardingUpdated = array.filter { it.status }.map { it.reachability.reachabilityId.toString() }

    }

    /**
     * Builds the adapter in one of three cases. With forwarding numbers and a saved selection,
     * each row is checked if its id was saved. With forwarding numbers but no saved selection,
     * every row starts unchecked. With no forwarding numbers, the shared empty list is used. Every
     * case hides the loading indicator.
     */
    override fun onLoadedSecretaryNumber(
        phoneNumberList: ArrayList<CallIdentificationStepperModel>,
        secretaryList: List<SecretaryNumber>,
        callForwardingNumberList: List<CallForwardingNumber>,
        contactListSaved: List<String>?,
    ) {
        Log.d("ListSe", "$secretaryList")
        listSecreataryNumber = secretaryList
        callForwardingNumbersList = callForwardingNumberList
        if(callForwardingNumberList.isNotEmpty()) {
            if(!contactListSaved.isNullOrEmpty()){
                val list = arrayListOf<ListModel>()
                callForwardingNumberList.forEach {
                    // Each saved string is parsed with toInt, and a non-numeric entry throws
                    // NumberFormatException. For example, saved ["12"] against ids 12 and 15 gives
                    // checked and unchecked. A null reachability fails on !! below.
                    val status = contactListSaved.any { number -> number.toInt() == it.reachabilityId }
                    list.add(ListModel(it.reachability!!, status))
                }
                adapter = MultiViewTypeAdapter(phoneNumberList, requireContext(), this, list, secretaryList)
                mRecyclerView!!.adapter = adapter
                setLoadingIndicator(false)
            }else{
                val list = arrayListOf<ListModel>()
                callForwardingNumberList.forEach {
                    list.add(ListModel(it.reachability!!, false))
                }
                adapter = MultiViewTypeAdapter(phoneNumberList, requireContext(), this, list, secretaryList)
                mRecyclerView!!.adapter = adapter
                setLoadingIndicator(false)
            }
        }else{
            adapter = MultiViewTypeAdapter(phoneNumberList, requireContext(), this, this.arrayList, secretaryList)
            mRecyclerView!!.adapter = adapter
            setLoadingIndicator(false)
        }
    }

    override fun setAdapterPosition(position: Int) {
        presenter.setListActive(position)
    }

    override fun updateRecycleView() {
        mRecyclerView?.adapter?.notifyDataSetChanged()
    }

    /**
     * The host is told to leave before the toast shows. The toast uses the context captured in
     * onCreate.
     */
    override fun onNotHaveSecretaryNumbers() {
        callback(0)
        Toast.makeText(
            mContext,
            "Not Have Secretary Numbers Can't use this feature",
            Toast.LENGTH_SHORT,
        ).show()
    }

    /**
     * Preference file name for the preview dialog's position. showCallerDialog reads
     * LAYOUT_PARAM_Y from it and falls back to 0.
     */
    val CALL_DIALOG_LAYOUT = "call_dialog_layout"
    val LAYOUT_PARAM_Y = "layout_param_y"

    val CALL_IDENTIFICATION_DATA = "call_identification_data"
    private val prefCallidentificationUtils: SharedPreferences by lazy {
        requireContext().getSharedPreferences(CALL_IDENTIFICATION_DATA, Context.MODE_PRIVATE)
    }
    val CONTACT_LIST_SAVED = "contact_list_saved"

    /**
     * Asks the contacts provider's phone lookup for the URI-encoded number. Any matching row means
     * true. A null cursor or no rows gives false. The cursor is closed in finally, even on the
     * early return.
     */
    fun contactExists(context: Context, number: String?): Boolean {
        /// number is the phone number
        val lookupUri = Uri.withAppendedPath(
            ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
            Uri.encode(number)
        )
        val mPhoneNumberProjection = arrayOf(
            ContactsContract.PhoneLookup._ID,
            ContactsContract.PhoneLookup.NUMBER,
            ContactsContract.PhoneLookup.DISPLAY_NAME
        )
        val cur =
            context.contentResolver.query(lookupUri, mPhoneNumberProjection, null, null, null)
        try {
            if (cur != null) {
                if (cur.moveToFirst()) {
                    return true
                }
            }
        } finally {
            cur?.close()
        }
        return false
    }

    /**
     * Matches DISPLAY_NAME exactly against any data row. As with contactExists, a null cursor
     * means false and the cursor is always closed.
     */
    fun contactExistsByName(context: Context, name: String): Boolean {
        val cursor = context.contentResolver.query(
            ContactsContract.Data.CONTENT_URI,
            arrayOf(ContactsContract.Data._ID),
            ContactsContract.Data.DISPLAY_NAME + " = ?",
            arrayOf<String>(name),
            null
        )
        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    return true
                }
            }
        } finally {
            cursor?.close()
        }
        return false
    }

    private fun saveSecretaryNumber() {
        // Does nothing without read access to contacts. An empty secretary list returns at once,
        // and the work stops when every number already exists as a contact.
        if(PermissionChecker.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS) == PermissionChecker.PERMISSION_GRANTED) {
            val list = listSecreataryNumber!!.ifEmpty { return }
            val check = list.all { contactExists(requireContext(), it.number!!) }
            if (!check) {
                // load secretary Logo
                val sale_secretary = BitmapFactory.decodeResource(
                    resources,
                    R.drawable.avatar_secretary_form
                )

                // check contact have Any
                val isNotHaveContact =
                    list.any { (ContactUtils(requireContext()).contactIdByPhoneNumber(it.number)?.toLong() ?: 0L) > 0L  }
                // True when at least one secretary number already resolves to a contact id above
                // 0. When false, every number is added as a new contact, provided write access is
                // granted.
                if (isNotHaveContact) {
                    Log.d("Not Have", "No")
                    val isDuplicatePhoneIds = arrayListOf<Long>()
                    list.forEach { model ->
                        ContactUtils(requireContext()).contactIdByPhoneNumber(model.number)
                            ?.let { isDuplicatePhoneIds.add(it.toLong()) }
                    }
                    // check duplicates phoneId
                    val isDuplicate =
                        hasDuplicates(isDuplicatePhoneIds.toTypedArray())
                    // For example, ids [41, 41, 58] give an array size of 3 but a set size of 2,
                    // so this is a duplicate. The first repeated id, 41, gets the photo if it has
                    // none, and its phones are updated with the whole list.
                    if (isDuplicate) {
                        Log.d("Duplicate", "Yes")
                        // get single PhoneId
                        val phoneId = isDuplicatePhoneIds.first { id -> isDuplicatePhoneIds.count { it == id } > 1 }
                        if (ContactUtils(requireContext()).getPhotoUri(phoneId) == null) {
                            ContactUtils(requireContext()).insertPhoto(
                                phoneId,
                                bitmapToByteArray(sale_secretary)

                            )
                        }
                        ContactUtils(requireContext()).updateContactPhone(list, phoneId)
                    } else {
                        Log.d("Duplicate", "No")
                        // No shared contact here. Each number that already has a contact gets the
                        // secretary photo if that contact has none.
                        list.forEach { getPhoneNumber ->
                            if (contactExists(requireContext(), getPhoneNumber.number)) {
                                ContactUtils(requireContext()).contactIdByPhoneNumber(
                                    getPhoneNumber.number
                                )
                                    ?.let { phoneId ->
                                        if (ContactUtils(requireContext()).getPhotoUri(phoneId.toLong()) == null) {
                                            ContactUtils(requireContext()).insertPhoto(
                                                phoneId.toLong(),
                                                bitmapToByteArray(sale_secretary)
                                            )
                                        }
                                    }
                            }
                        }
                        // Numbers are checked again after the photo step. Only the ones with no
                        // contact yet are added, and only with write access.
                        if(PermissionChecker.checkSelfPermission(requireContext(), Manifest.permission.WRITE_CONTACTS) == PermissionChecker.PERMISSION_GRANTED) {
                            ContactUtils(requireContext()).addContact(
                                list.filter { getPhoneNumber -> !contactExists(requireContext(), getPhoneNumber.number) },
                                bitmapToByteArray(sale_secretary)
                            )
                        }
                    }
                } else {
                    Log.d("Not Have", "Yes")
                    if(PermissionChecker.checkSelfPermission(requireContext(), Manifest.permission.WRITE_CONTACTS) == PermissionChecker.PERMISSION_GRANTED) {
                        ContactUtils(requireContext())
                            .addContact(list, bitmapToByteArray(sale_secretary))
                    }
                }
            }
        }
    }

    /**
     * Encodes the bitmap as PNG. PNG is lossless, so the quality value of 90 does not change the
     * output.
     */
    fun bitmapToByteArray(bitmap: Bitmap): ByteArray {
        val stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 90, stream)
        return stream.toByteArray()
    }

    private fun showCallerDialog() {
        // Set first, so a tap at position 8 made while the dialog is being built is already
        // blocked.
        isShowingPreviewDialog = true
        val caller = Caller()
        caller.setSalutation(getString(R.string.call_identification_preview_salutation))
        caller.setFirstname(getString(R.string.call_identification_preview_firstname))
        caller.setLastname(getString(R.string.call_identification_preview_lastname))
        caller.setCompany(getString(R.string.call_identification_preview_company))
        val callOnGoingResponse = CallOnGoingResponse(
            getString(R.string.incoming_call_preview_simulated_detail_text),
            null,
            null,
            getString(R.string.incoming_call_preview_simulated_detail_text),
            null,
            caller,
            null
        )

        // Vertical offset for the dialog, read from CALL_DIALOG_LAYOUT. It is 0 when nothing has
        // been stored.
        val y = requireContext().getSharedPreferences(CALL_DIALOG_LAYOUT, Context.MODE_PRIVATE).getInt(LAYOUT_PARAM_Y, 0)
        val simulateCallDialog = CallReasonDialog(this.requireContext(), y)

        // TYPE_APPLICATION_OVERLAY is used from API 26 on and TYPE_SYSTEM_ERROR before it. Both
        // need the overlay permission.
        simulateCallDialog.window!!.setType(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_SYSTEM_ERROR)

        simulateDialog = simulateCallDialog
        if (simulateCallDialog.window != null) {
            simulateCallDialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
            simulateCallDialog.window?.addFlags(
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                        or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                        or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
            )
            // Not touch modal, so touches outside the dialog reach the screen behind it. The
            // dimming is removed below so that screen stays fully visible.
            simulateCallDialog.window?.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            )
            simulateCallDialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            simulateCallDialog.setCancelable(true)
            simulateCallDialog.show()
            // The sample caller data and the listener are attached after show. Of the listener
            // methods, only onCancel has any effect: it re-enables position 8.
            simulateCallDialog.setCallIdentification(callOnGoingResponse)
            simulateCallDialog.setCallReasonListener(object : CallReasonDialog.CallReasonDialogListener {
                override fun onAnswerCall() {
                }

                override fun onDeclineCall() {
                }

                override fun onCancel() {
                    isShowingPreviewDialog = false
                }

            })
        }
    }


    fun <T> hasDuplicates(arr: Array<T>): Boolean {
        // For example, [3, 3, 8] has size 3 but its set has size 2, so the result is true. An
        // empty array gives false.
        return arr.size != arr.toSet().size
    }

    fun confirmationExitDialog() {
        // Returns without showing anything when the fragment is not attached. The positive button
        // just closes the dialog and keeps the setup open.
        MaterialAlertDialogBuilder(context ?: return)
            .setTitle(context?.getString(R.string.incoming_call_preview_setup_not_finish_title) ?: return)
            .setMessage(context?.getString(R.string.incoming_call_preview_setup_not_finish_detail) ?: return)
            .setCancelable(false)
            .setPositiveButton(getString(R.string.continue_setup)) { _, _ -> }
            .setNegativeButton(getString(R.string.abort_setup)) { _, _ ->
                listCallForwardingUpdated = arrayListOf()
                // Abort drops the pending selection and the change flag. The checkbox rows are
                // rebuilt from the stored id list the same way onLoadedSecretaryNumber does, with
                // every row unchecked when nothing is stored. Then the steps are reset and the
                // host is told with 0.
                setupChange = false
                val listPhoneNumberIds = presenter.getContactListSaveList()
                val updateList = arrayListOf<ListModel>()
                if(listPhoneNumberIds.isNullOrEmpty()){
                    callForwardingNumbersList?.forEach {
                        updateList.add(ListModel(it.reachability!!, false))
                    }
                }else{
                    callForwardingNumbersList?.forEach {
                        val status = listPhoneNumberIds.any { number -> number.toInt() == it.reachabilityId }
                        updateList.add(ListModel(it.reachability!!, status))
                    }
                }
                adapter?.listAdapter?.arrayList = arrayListOf<ListModel>().apply { addAll(updateList) }
                adapter?.listAdapter?.notifyDataSetChanged()
                rollBackSetup()
                callback(0)
            }.show()
    }

    /**
     * Puts the steps back at the start: the first is active, the next three are inactive, and none
     * is completed. It does nothing while the adapter is null.
     */
    private fun rollBackSetup(){
        adapter?.dataSet?.get(0)?.status = "active"
        adapter?.dataSet?.get(1)?.status = "inactive"
        adapter?.dataSet?.get(2)?.status = "inactive"
        adapter?.dataSet?.get(3)?.status = "inactive"
        adapter?.dataSet?.get(0)?.isCompleted = false
        adapter?.dataSet?.get(1)?.isCompleted = false
        adapter?.dataSet?.get(2)?.isCompleted = false
        adapter?.dataSet?.get(3)?.isCompleted = false
        adapter?.onListCallNumbersChanged = false
    }
}
