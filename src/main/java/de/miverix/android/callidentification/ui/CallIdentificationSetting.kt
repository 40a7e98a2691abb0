/*
 * Runs the settings screen where the user turns call identification on or off, stores a
 * destination phone number as a country code plus a local part, and can preview the incoming-call
 * overlay. Turning the switch on starts runtime permission requests and, where needed, the overlay
 * permission screen. Their results come back through onRequestPermissionsResult and
 * onActivityResult, and onResume then matches the switch to the stored flag.
 * enableCallIdentification is the only place that writes the enabled flag, and it also shows or
 * hides the forwarding layout and syncs the switch. prefs must be loaded in onViewCreated before
 * the other methods run, and isPhoneValid, hasSaved and isOpeningPermission are flags that several
 * callbacks share.
 */
package de.miverix.android.callidentification.ui

import android.Manifest
import android.annotation.SuppressLint
import android.app.AppOpsManager
import android.content.ContentProviderOperation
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
import android.telephony.TelephonyManager
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.internal.MDButton
import com.hbb20.CountryCodePicker

import de.miverix.android.R
import de.miverix.android.application.model.ApplicationPreferences_
import th.co.velravo.rest.client.incomingcall.IncomingCallManager
import de.miverix.android.callidentification.model.CallOnGoingResponse
import de.miverix.android.common.ext.toast
import de.miverix.android.common.permission.PermissionUtil
import de.miverix.android.common.ui.BaseFragment
import de.miverix.android.settings.utils.LocaleHelper

import java.io.ByteArrayOutputStream
import java.util.ArrayList

import th.co.velravo.rest.model.document.callnote.Caller

class CallIdentificationSetting : BaseFragment() {

    /**
     * Name of a separate preferences file that showCallerDialog reads for the overlay's saved
     * vertical offset, stored under LAYOUT_PARAM_Y and read as 0 when absent.
     */
    val CALL_DIALOG_LAYOUT = "call_dialog_layout"
    val LAYOUT_PARAM_Y = "layout_param_y"

    /**
     * Null until onViewCreated runs with a context, so every prefs!! below needs the view to exist
     * first or it throws.
     */
    private var prefs: SharedPreferences? = null
    /**
     * Set by requestDrawOverlayPermission and flipped by its listener, and onActivityResult
     * enables call identification only when it is true after watching stops.
     */
    private var canDraw: Boolean = false

    /**
     * True while a permission request or the overlay settings screen is open, so that onResume
     * enables the feature on return even though the stored flag is still false, and onResume then
     * clears it.
     */
    private var isOpeningPermission = false

    /**
     * Non-null means a watch is registered with AppOpsManager, and both onActivityResult and
     * onDestroy stop it and reset this to null.
     */
    private var onOpChangedListener: AppOpsManager.OnOpChangedListener? = null

    /**
     * Once true, setNumberTextView may open the number input dialog when it finds no stored or
     * device number.
     */
    private var isCheckedChanged = false
    /**
     * Holds the last validity reported by whichever picker has the listener attached, the
     * fragment's or the input dialog's, since both write this one field.
     */
    private var isPhoneValid: Boolean = false
    /**
     * Set after a successful save and cleared by any edit of the destination field, and
     * onBackPressed needs it true along with isPhoneValid to leave without asking.
     */
    private var hasSaved: Boolean = false
    /**
     * Stops a second preview from opening on top of the first, and only the dialog's onCancel
     * clears it.
     */
    private var isShowingPreviewDialog: Boolean = false

    /**
     * The picker in the fragment layout, which is a different instance from the one inside the
     * input dialog.
     */
    private var ccp: CountryCodePicker? = null
    private var language: String? = null

    /**
     * Built lazily on first use and then reused, so a reopened dialog keeps the input from last
     * time.
     */
    private var inputDialog: MaterialDialog? = null

    /**
     * Grabs the picker from the inflated view here so that initViews, which runs from
     * onViewCreated, already has it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.call_identification_setting_fragment, container, false)
        ccp = v.findViewById(R.id.country_code_picker)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no context, prefs stays null and initViews would fail at its first prefs!!.
        context?.let {
            prefs = it.getSharedPreferences(IncomingCallManager.CALL_IDENTIFICATION_PREFERENCE, Context.MODE_PRIVATE)
        }

        // initViews reads prefs, so prefs must be loaded before this call.
        initActionBar()
        initViews()
    }

    /**
     * Makes the switch match the real permission state on every return. For example, coming back
     * from overlay settings with the overlay granted and isOpeningPermission true enables the
     * feature and clears the flag, while a CALL_PHONE permission that still needs asking forces
     * the feature off whatever is stored.
     */
    override fun onResume() {
        super.onResume()

        if (PermissionUtil.shouldAskPermission(context, Manifest.permission.CALL_PHONE)) {
            enableCallIdentification(false)
        } else {
            if (canDrawOverlay()) {
                if (getCallIdentificationStatus() || isOpeningPermission) {
                    enableCallIdentification(true)
                    isOpeningPermission = false
                } else {
                    enableCallIdentification(false)
                }
            } else {
                enableCallIdentification(false)
            }
        }
    }

    /**
     * Neither the request code nor the later entries are checked. Index 0 is the permission passed
     * to requestPermission, because it is placed first in the requested array.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (canDrawOverlay()) {
                isCheckedChanged = true
                isOpeningPermission = true
                enableCallIdentification(true)
            } else {
                // Phone permission is granted but the overlay is not, so the user goes on to the
                // overlay settings screen, and onActivityResult finishes the job.
                checkDrawOverlayPermission()
            }
        }
    }

    /**
     * Handles only request code 123, and only while a watcher is registered, which
     * requestDrawOverlayPermission sets up before it launches the settings screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == OVERLAY_PERMISSION) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (onOpChangedListener != null) {
                    // Watching stops before canDraw is read, so no later change can flip it in the
                    // meantime.
                    val appOpsManager = context!!.getSystemService(Context.APP_OPS_SERVICE) as? AppOpsManager
                    appOpsManager?.stopWatchingMode(onOpChangedListener!!)
                    onOpChangedListener = null
                    // canDraw depends on the count of overlay changes: starting from false, one
                    // change gives true and call identification is enabled, while two changes give
                    // false and nothing happens.
                    if (canDraw) {
                        isCheckedChanged = true
                        enableCallIdentification(true)
                    }
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Leaves at once only when the number is valid and has been saved. Otherwise
     * showConfirmationDialog decides, and it also finishes directly when nothing differs. It
     * always returns true.
     */
    override fun onBackPressed(): Boolean {

        val canBack = isPhoneValid && hasSaved

        when (canBack) {
            true -> finish()
            false -> showConfirmationDialog()
        }
        return true
    }

    private fun initActionBar() {
        setDisplayHome(true)
        setTitle(getString(R.string.call_identification_title))
    }

    /**
     * Opens the preview only when no preview is already showing and the overlay is allowed.
     */
    private fun showPreviewIfAllowed(view: View) {
        if (!isShowingPreviewDialog && canDrawOverlay()) {
            showCallerDialog()
        }
    }

    fun initViews() {
        // The fake call row and its separator are hidden, but the switch below is still bound to
        // its preference.
        requireView().findViewById<RelativeLayout>(R.id.fake_call_layout).visibility = View.GONE
        requireView().findViewById<View>(R.id.fake_call_separator).visibility = View.GONE

        val fakeCallSwitch = requireView().findViewById<SwitchCompat>(R.id.fake_call_switch)
        fakeCallSwitch.let {
            // The switch starts from the stored value, false when absent, and every toggle is
            // written straight away.
            it.isChecked = prefs!!.getBoolean(IncomingCallManager.SHOW_FAKE_CALLED, false)
            it.setOnCheckedChangeListener { _, isChecked ->
                prefs!!.edit().putBoolean(IncomingCallManager.SHOW_FAKE_CALLED, isChecked).apply()
            }
        }

        val etDestinationNumber = requireView().findViewById<EditText>(R.id.destination_number)
        etDestinationNumber.inputType = InputType.TYPE_CLASS_PHONE

        // Any edit of the number marks it as unsaved, which makes back navigation ask for
        // confirmation.
        etDestinationNumber.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                hasSaved = false
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        })

        val callIdentificationSwitch = requireView().findViewById<SwitchCompat>(R.id.call_identification_switch)

        // reset the switch before applying the stored state
        callIdentificationSwitch.isChecked = false
        // The change listener is attached only after these assignments, so loading the stored
        // state starts no permission requests.
        callIdentificationSwitch.isChecked = getCallIdentificationStatus()

        // Turning the switch on only asks for permissions, and the real enabling happens in the
        // PermissionAskListener callbacks. Turning it off disables at once, and because
        // enableCallIdentification writes the same false state back, the switch fires no second
        // callback.
        callIdentificationSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    requestPermission(Manifest.permission.ANSWER_PHONE_CALLS)
                } else {
                    requestPermission(Manifest.permission.READ_PHONE_STATE)
                }
                requestPermission(Manifest.permission.READ_CONTACTS)

            } else {
                if (!isChecked) {
                    enableCallIdentification(false)
                    requireView().findViewById<LinearLayout>(R.id.forwarding_layout).visibility = View.GONE
                }
            }
        }

        // Used by setDefaultLanguageCcp, which also runs for the input dialog's picker.
        language = LocaleHelper.getLanguage(context)

        setDefaultLanguageCcp(ccp)

        // Show current saved phone number initially
        val destinationNumber = prefs!!.getString(IncomingCallManager.DESTINATION_NUMBER, "")
        val countryCode = prefs!!.getString(IncomingCallManager.COUNTRY_CODE, "")

        // Joins the stored parts, for example "49" and "301234567" give "49301234567", the form
        // the picker accepts as fullNumber.
        val fullNum = "$countryCode$destinationNumber"

        // The field is registered before fullNumber is set, so the picker has an edit text to put
        // the number into.
        ccp!!.registerCarrierNumberEditText(requireView().findViewById(R.id.destination_number))
        // An empty stored local number skips restoring, so the picker keeps its default country.
        if (destinationNumber != null && countryCode != null && destinationNumber != "") {
            ccp?.fullNumber = fullNum
        }

        // Both buttons follow the picker's validity, and no dialog button applies on this screen.
        setPhoneNumberValidityChangeListener(
            ccp!!, requireView().findViewById(R.id.img_validity),
            requireView().findViewById(R.id.apply_button),
            requireView().findViewById(R.id.previewButton)
        )

        // Saves the number in two parts. For example, fullNumber "49301234567" with
        // selectedCountryCode "49" stores "301234567" as DESTINATION_NUMBER and "49" as
        // COUNTRY_CODE. removePrefix changes nothing if the number does not start with the code.
        requireView().findViewById<AppCompatButton>(R.id.apply_button).setOnClickListener {
            var saveSuccess = false
            if (isPhoneValid && ccp != null && ccp?.fullNumber != null) {

                if (ccp!!.fullNumber.isNotEmpty()) {

                    val sharedPref = context?.getSharedPreferences(IncomingCallManager.CALL_IDENTIFICATION_PREFERENCE, Context.MODE_PRIVATE)

                    if (ccp != null) {
                        val countryCode = ccp!!.selectedCountryCode
                        val value = ccp!!.fullNumber.removePrefix(countryCode)

                        prefs!!.edit().putString(IncomingCallManager.DESTINATION_NUMBER, value).apply()
                        prefs!!.edit().putString(IncomingCallManager.COUNTRY_CODE, countryCode).apply()
                    }

                    saveSuccess = true
                }
            }

            // If the number is valid but fullNumber is empty, nothing is saved and no toast
            // appears.
            if (saveSuccess) {
                hasSaved = true
                activity.toast(getString(R.string.number_saved_success))
            } else {
                if (!isPhoneValid) {
                    activity.toast(getString(R.string.invalid_entered_phone_number))
                }
            }
        }
    }

    /**
     * Any language other than "de", including null, falls back to English.
     */
    private fun setDefaultLanguageCcp(ccp: CountryCodePicker?) {
        when (language) {
            "de" -> ccp?.changeDefaultLanguage(CountryCodePicker.Language.GERMAN)
            "en" -> ccp?.changeDefaultLanguage(CountryCodePicker.Language.ENGLISH)
            else -> ccp?.changeDefaultLanguage(CountryCodePicker.Language.ENGLISH)
        }
    }

    /**
     * Used for both the fragment's picker and the input dialog's picker, and callers pass only the
     * buttons that exist in their layout. The icon, its colour, the shared isPhoneValid and the
     * enabled state of the buttons all change together on each validity callback.
     */
    private fun setPhoneNumberValidityChangeListener(
        ccp: CountryCodePicker,
        ivValidity: ImageView,
        btnApply: AppCompatButton? = null,
        btnPreview: AppCompatButton? = null,
        positiveAction: MDButton? = null
    ) {
        ccp.setPhoneNumberValidityChangeListener { isValidNumber ->
            when (isValidNumber) {
                true -> {
                    val image = ResourcesCompat.getDrawable(resources, R.drawable.ic_check_circle, null)
                    ivValidity.setImageDrawable(DrawableCompat.wrap(image!!))
                    ivValidity.setColorFilter(ContextCompat.getColor(context!!, R.color.flag_color_green))

                    isPhoneValid = true
                    btnApply?.isEnabled = true
                    btnPreview?.isEnabled = true
                    positiveAction?.isEnabled = true
                }

                false -> {
                    val image = ResourcesCompat.getDrawable(resources, R.drawable.ic_error, null)
                    ivValidity.setImageDrawable(DrawableCompat.wrap(image!!))
                    ivValidity.setColorFilter(ContextCompat.getColor(context!!, R.color.flag_color_red))

                    isPhoneValid = false
                    btnApply?.isEnabled = false
                    btnPreview?.isEnabled = false
                    positiveAction?.isEnabled = false
                }
            }
        }
    }

    /**
     * PermissionUtil picks one callback. The need and previously-denied branches both request the
     * same seven permissions with request code 0, and the granted branch goes on to the overlay
     * check.
     */
    private fun requestPermission(perm: String) {
        PermissionUtil.checkPermission(activity, perm, object : PermissionUtil.PermissionAskListener {
            override fun onNeedPermission() {
                isOpeningPermission = true
                requestPermissions(
                        arrayOf(perm,
                                Manifest.permission.READ_PHONE_NUMBERS,
                                Manifest.permission.READ_SMS,
                                Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.CALL_PHONE,
                                Manifest.permission.READ_CONTACTS,
                                Manifest.permission.WRITE_CONTACTS
                        ), 0
                )
            }

            override fun onPermissionPreviouslyDenied() {
                isOpeningPermission = true
                requestPermissions(
                    arrayOf(perm,
                        Manifest.permission.READ_PHONE_NUMBERS,
                        Manifest.permission.READ_SMS,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.CALL_PHONE,
                        Manifest.permission.READ_CONTACTS,
                        Manifest.permission.WRITE_CONTACTS
                    ), 0
                )
            }

            // If the permission is permanently refused, a message is shown and the feature is
            // forced off.
            override fun onPermissionDisabled() {
                isOpeningPermission = false
                showPermissionDeniedMessage(R.string.no_permission)
                enableCallIdentification(false)
            }

            override fun onPermissionGranted() {

                // Below API 23 no overlay permission exists, which matches canDrawOverlay
                // returning true there.
                if (Build.VERSION.SDK_INT >= 23) {
                    val canDrawOverlay = canDrawOverlay()
                    if (canDrawOverlay) {
                        isCheckedChanged = true
                        enableCallIdentification(true)
                    } else if (!canDrawOverlay) {
                        checkDrawOverlayPermission()
                    }
                } else {
                    isCheckedChanged = true
                    enableCallIdentification(true)
                }
            }
        })
    }

    /**
     * Builds a sample caller from string resources and shows it in a CallReasonDialog drawn as an
     * overlay at the saved vertical offset. The window type depends on the API level.
     * Not-touch-modal with no dimming lets touches outside the overlay reach the screen
     * underneath.
     */
    @Suppress("DEPRECATION")
    private fun showCallerDialog() {
        isShowingPreviewDialog = true
        val caller = Caller()
        caller.setSalutation(getString(R.string.call_identification_preview_salutation))
        caller.setFirstname(getString(R.string.call_identification_preview_firstname))
        caller.setLastname(getString(R.string.call_identification_preview_lastname))
        caller.setCompany(getString(R.string.call_identification_preview_company))

        val shortContent = getString(R.string.call_identification_preview_short_content)
        val content = getString(R.string.incoming_call_preview_simulated_detail_text)
        // Only the short text, the detail text and the caller are supplied, and the other
        // arguments are null.
        val simulatedIncomingCall = CallOnGoingResponse(shortContent, null, null, content, null, caller, null)

        val prefs = context!!.getSharedPreferences(CALL_DIALOG_LAYOUT, Context.MODE_PRIVATE)
        val offset = prefs.getInt(LAYOUT_PARAM_Y, 0)
        val dialog = CallReasonDialog(context!!, offset)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            dialog.window!!.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            dialog.window!!.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ERROR)
        }
        val window = dialog.window
        if (window != null) {
            // Window features must be requested before the dialog content is added, so this comes
            // before show.
            window.requestFeature(Window.FEATURE_NO_TITLE)
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

            // The dialog cannot be cancelled by back or by touching outside, so the listener's
            // onCancel is the only thing that clears isShowingPreviewDialog.
            dialog.setCancelable(false)
            dialog.show()

            // The content is set after show, once the dialog's views exist.
            dialog.setCallIdentification(simulatedIncomingCall)

            dialog.setCallReasonListener(object : CallReasonDialog.CallReasonDialogListener {
                // In the preview, answering and declining do nothing.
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

    /**
     * False when the flag has never been written.
     */
    private fun getCallIdentificationStatus(): Boolean {
        return prefs!!.getBoolean(IncomingCallManager.CALL_IDENTIFICATION_ENABLE, false)
    }

    /**
     * Returns this when it launched the overlay request and null when drawing was already allowed.
     */
    private fun checkDrawOverlayPermission(): CallIdentificationSetting? {
        return if (!canDrawOverlay()) {
            requestDrawOverlayPermission()
            this
        } else {
            null
        }
    }

    /**
     * Below API 23 overlays need no grant, so the answer is always true there.
     */
    @SuppressLint("ObsoleteSdkInt")
    private fun canDrawOverlay() = if (Build.VERSION.SDK_INT >= 23) {
        Settings.canDrawOverlays(context)
    } else {
        true
    }

    /**
     * When enabling, the number and the contact are prepared before the flag is written. The
     * switch is then read back from prefs, and because apply() updates the in-memory values at
     * once, it shows the new value.
     */
    private fun enableCallIdentification(enable: Boolean) {
        if (enable) {
            setNumberTextView()
            saveSecretaryNumber()
            requireView().findViewById<LinearLayout>(R.id.forwarding_layout).visibility = View.VISIBLE
        }
        if (!enable) {
            requireView().findViewById<LinearLayout>(R.id.forwarding_layout).visibility = View.GONE
        }
        prefs!!.edit().putBoolean(IncomingCallManager.CALL_IDENTIFICATION_ENABLE, enable).apply()
        requireView().findViewById<SwitchCompat>(R.id.call_identification_switch).isChecked = getCallIdentificationStatus()
    }

    /**
     * Inserts one contact with the fixed number below, and only when both READ_CONTACTS and
     * WRITE_CONTACTS are granted and no existing contact matches that number. Because of the
     * lookup, enabling again does not add duplicates.
     */
    private fun saveSecretaryNumber() {
        if (PermissionChecker.checkSelfPermission(context!!, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            if (!contactExists(context!!, "+1 650 555-6789")) {
                if (PermissionChecker.checkSelfPermission(context!!, Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED) {

                    // The launcher icon becomes the contact photo.
                    val bm = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)

                    val ops = ArrayList<android.content.ContentProviderOperation>()

                    // This raw contact has no account, and it must be operation 0 because the rows
                    // below point back to that index.
                    ops.add(
                        ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                            .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                            .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                            .build()
                    )
                    // The back reference at index 0 fills RAW_CONTACT_ID with the id produced by
                    // the first insert, so the order of these operations matters.
                    ops.add(
                        ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                            .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                            .withValue(
                                ContactsContract.Data.MIMETYPE,
                                ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE
                            )
                            .withValue(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, "Test1")
                            .build()
                    )
                    ops.add(
                        ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                            .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                            .withValue(
                                ContactsContract.Data.MIMETYPE,
                                ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
                            )
                            .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, "+1 650 555-6789")
                            .withValue(
                                ContactsContract.CommonDataKinds.Phone.TYPE,
                                ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE
                            )
                            .build()
                    )
                    // DATA15 is the column that holds the photo bytes for the Photo row type.
                    ops.add(
                        ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                            .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                            .withValue(
                                ContactsContract.Data.DATA15,
                                bitmapToByteArray(bm)
                            )
                            .withValue(
                                ContactsContract.Data.MIMETYPE,
                                ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE
                            )
                            .build()
                    )

                    // A failed batch is only printed, and enabling goes on without the contact.
                    try {
                        contentResolver.applyBatch(ContactsContract.AUTHORITY, ops)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    private fun bitmapToByteArray(bitmap: Bitmap): ByteArray {
        val stream = ByteArrayOutputStream()
        // PNG is lossless, so the quality value of 90 is ignored.
        bitmap.compress(Bitmap.CompressFormat.PNG, 90, stream)
        return stream.toByteArray()
    }

    /**
     * Asks PhoneLookup for contacts matching the number and returns true if at least one row comes
     * back. A null cursor counts as no match. The cursor is closed on both paths.
     */
    private fun contactExists(context: Context, number: String): Boolean {
        val lookupUri = Uri.withAppendedPath(
            ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
            Uri.encode(number)
        )
        val mPhoneNumberProjection = arrayOf(
            ContactsContract.PhoneLookup._ID,
            ContactsContract.PhoneLookup.NUMBER,
            ContactsContract.PhoneLookup.DISPLAY_NAME
        )
        val cur = context.contentResolver.query(lookupUri, mPhoneNumberProjection, null, null, null)
        if (cur != null) {
            if(cur.moveToFirst()) {
                cur.close()
                return true
            }
        }
        cur?.close()
        return false
    }

    /**
     * Picks the number for the fragment's picker in this order: the stored number, then the
     * device's own line number, and last the input dialog, which opens only after a permission
     * outcome has set isCheckedChanged. Without READ_PHONE_STATE, or when line1Number is null, the
     * device number is treated as empty.
     */
    private fun setNumberTextView() {
        val telephonyManager = context?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

        val phoneNumber =
            if (PermissionChecker.checkSelfPermission(context!!, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED
            ) {
                ""
            } else {
                telephonyManager.line1Number ?: ""
            }

        // always check if it has already been set
        if (prefs!!.getString(IncomingCallManager.DESTINATION_NUMBER, null) != null) {
            // The presence check above uses a null default, so even an empty stored string counts
            // as set. Stored "" with code "49" sets fullNumber to just "49" and returns here.
            val oldNum = prefs!!.getString(IncomingCallManager.DESTINATION_NUMBER, "")
            val countryCode = prefs!!.getString(IncomingCallManager.COUNTRY_CODE, "")
            val fullNum = "$countryCode$oldNum"
            ccp!!.fullNumber = fullNum

            return
        }

        // when not saved get phone number from system as default
        if (phoneNumber != "") {
            // Here the whole fullNumber is stored as DESTINATION_NUMBER, and COUNTRY_CODE is left
            // as it was.
            ccp!!.fullNumber = phoneNumber

            val destinationNumber = ccp!!.fullNumber
            prefs!!.edit().putString(IncomingCallManager.DESTINATION_NUMBER, destinationNumber).apply()
        } else {
            if (isCheckedChanged) {
                showInputUserPhoneNumberDialog()
            }
        }
    }

    /**
     * canDraw starts from the current overlay state, and the listener flips it on every
     * SYSTEM_ALERT_WINDOW change for this package. Two changes leave it where it started. The
     * listener is created once and stays registered until onActivityResult or onDestroy stops
     * watching.
     */
    private fun requestDrawOverlayPermission() {
        if (Build.VERSION.SDK_INT >= 23) {

            val appOpsManager = context!!.getSystemService(Context.APP_OPS_SERVICE)
            val callback: AppOpsManager?
            if (appOpsManager is AppOpsManager) {
                callback = appOpsManager
            } else {
                callback = null
            }

            canDraw = Settings.canDrawOverlays(context)

            if (onOpChangedListener == null) {
                onOpChangedListener = object : AppOpsManager.OnOpChangedListener {
                    override fun onOpChanged(op: String?, packageName: String?) {
                        val packageManager = context!!.packageManager
                        if (context!!.packageName == packageName
                            && AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW == op) {
                            canDraw = !canDraw
                        }
                    }
                }
            }

            // Watching with a null package reports changes for every package, which is why the
            // listener compares packageName with this app's.
            callback?.startWatchingMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, null, onOpChangedListener!!)

            // Marks the round trip so that onResume enables the feature on return if the overlay
            // was granted.
            isOpeningPermission = true
            val intent = Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + context?.packageName)
            )
            // The result comes back under OVERLAY_PERMISSION, which onActivityResult matches.
            activity?.startActivityForResult(intent, OVERLAY_PERMISSION)
        }
    }

    /**
     * Asks the user for their number when none is stored and the device offers none. The dialog's
     * own picker drives the shared isPhoneValid and the positive button through the same validity
     * listener. On apply, the number is stored in two parts and setNumberTextView copies it into
     * the fragment's picker.
     */
    @SuppressLint("CheckResult")
    private fun showInputUserPhoneNumberDialog() {
        activity?.let {

            if (inputDialog == null) {
                inputDialog = MaterialDialog.Builder(it)
                    .title(R.string.call_identification_require_phone)
                    .positiveText(R.string.apply)
                    .onPositive(object : MaterialDialog.SingleButtonCallback {
                        override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                            var saveSuccess = false
                            // This relies on isPhoneValid, which the dialog's picker last updated
                            // because its listener is the one attached here.
                            if (isPhoneValid) {
                                val customView = dialog.customView
                                val ccp = customView?.findViewById<CountryCodePicker>(R.id.country_code_picker)
                                if (ccp != null) {
                                    val countryCode = ccp.selectedCountryCode
                                    val value = ccp.fullNumber.removePrefix(countryCode)

                                    prefs!!.edit().putString(IncomingCallManager.DESTINATION_NUMBER, value).apply()
                                    prefs!!.edit().putString(IncomingCallManager.COUNTRY_CODE, countryCode).apply()
                                }
                                saveSuccess = true
                            }

                            if (saveSuccess) {
                                hasSaved = true
                                dialog.dismiss()

                                activity.toast(getString(R.string.number_saved_success))
                                // A number is stored now, so setNumberTextView copies it into the
                                // fragment's picker and returns early.
                                setNumberTextView()
                            } else {
                                if (!isPhoneValid) {
                                    activity.toast(getString(R.string.invalid_entered_phone_number))
                                }
                            }
                        }
                    })
                    .negativeText(R.string.cancel)
                    .customView(R.layout.dialog_input_number, true)
                    .build()

                val customView = inputDialog?.customView
                val positiveAction = inputDialog?.getActionButton(DialogAction.POSITIVE)

                val ccp = customView?.findViewById<CountryCodePicker>(R.id.country_code_picker)
                val tvPhone = customView?.findViewById<EditText>(R.id.destination_number_edittext)

                val ivValidity = customView?.findViewById<ImageView>(R.id.img_validity)

                ccp?.registerCarrierNumberEditText(tvPhone)

                setDefaultLanguageCcp(ccp)
                // The non-null assertions require the dialog layout to contain the picker and the
                // validity image.
                setPhoneNumberValidityChangeListener(ccp!!, ivValidity!!, positiveAction = positiveAction)
            }

            // Shows the dialog only if it is not already visible, so repeated calls do not stack
            // it.
            if (inputDialog != null && (inputDialog?.isShowing != true)) {
                inputDialog?.show()
            }
        }
    }

    /**
     * Compares the stored local number, read as "" when absent, with the raw text in the field.
     * For example, stored "301234567" against field "301234567" finishes at once, while any
     * difference asks before discarding.
     */
    private fun showConfirmationDialog() {
        val hasChange = prefs!!.getString(IncomingCallManager.DESTINATION_NUMBER,
            "") != view!!.findViewById<EditText>(R.id.destination_number).text.toString()
        if (hasChange) {
            activity?.let {
                MaterialDialog.Builder(it)
                    .content(R.string.instruction_discard_change_text)
                    .positiveText(R.string.discard)
                    .canceledOnTouchOutside(false)
                    .onPositive(object : MaterialDialog.SingleButtonCallback {
                        override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                            finish()
                        }
                    })
                    .negativeText(R.string.cancel)
                    .onNegative(object : MaterialDialog.SingleButtonCallback {
                        override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                            dialog.dismiss()
                        }
                    })
                    .show()
            }
        } else {
            if (!hasChange) {
                finish()
            }
        }
    }

    companion object {
        /**
         * Request code for the overlay settings screen, checked in onActivityResult.
         */
        private const val OVERLAY_PERMISSION = 123
    }

    override fun onDestroy() {
        super.onDestroy()
        // A listener still watching (no result came back) would outlive this fragment.
        onOpChangedListener?.let { (context?.getSystemService(Context.APP_OPS_SERVICE) as? AppOpsManager)?.stopWatchingMode(it) }
        onOpChangedListener = null
        // Uses the wrapper's own preference store, which is separate from prefs.
        val preferences = ApplicationPreferences_(context)

        // When call identification ends up disabled, the stored credential and its fetch date are
        // removed. getCallIdentificationStatus still needs prefs to have been loaded.
        if (!getCallIdentificationStatus()) {
            preferences.edit().callIdentificationCredential().remove().apply()
            preferences.edit().callIdentificationCredentialFetchDate().remove().apply()
        }
    }
}
