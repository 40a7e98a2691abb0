/*
 * Shows a full-screen request for contacts access, then sends the user on to a screen chosen by
 * the page flag from the launching intent. onCreate reads the account and flag, and onResume moves
 * on without a tap once READ_CONTACTS is granted. The continue button goes through PermissionUtil,
 * whose callbacks either ask for READ_CONTACTS and WRITE_CONTACTS, offer the app settings page, or
 * proceed. Grants lead to launchMainActivity for TRANSFER_CALL and to launchActivity otherwise.
 * The close button may first ask for confirmation, then goes to the main screen, the sub-screen
 * flow, or finishes.
 */
package de.miverix.android.common.permission

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.core.content.PermissionChecker
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import de.miverix.android.R
import de.miverix.android.application.model.ApplicationPreferences_
import de.miverix.android.common.permission.PermissionPageConstant.Companion.INIT_INSTRUCTION_LOADING
import de.miverix.android.common.permission.PermissionPageConstant.Companion.SHARE_CONTACT
import de.miverix.android.common.permission.PermissionPageConstant.Companion.TRANSFER_CALL
import de.miverix.android.common.permission.PermissionPageConstant.Companion.VIP_CONTACT
import de.miverix.android.common.ui.SubScreenActivity_
import de.miverix.android.common.ui.VersionHelper_
import de.miverix.android.common.utils.LogUtil
import de.miverix.android.databinding.ActivityPermissionRequestBinding
import de.miverix.android.main.MainActivity_
import de.miverix.android.sharecontact.ShareContactFragment_
import de.miverix.android.transfercall.ui.TransferCallFragment_
import th.co.velravo.rest.client.component.BaseActivity
import th.co.velravo.rest.client.whatsnew.WhatsNewActivity
import th.co.velravo.rest.model.useraccount.UserAccount

@Deprecated("use ContactPermissionActivity instead")
class PermissionRequestActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: ActivityPermissionRequestBinding
    private var dialog: AlertDialog? = null
    /**
     * Once true, onResume neither checks the permission nor launches anything, which leaves the
     * navigation to onRequestPermissionsResult.
     */
    private var isWentBackFromPermissionDialog: Boolean = false
    /**
     * Read from the "isAddedAccount" extra, with false when it is absent, and passed on only to
     * MainActivity_.
     */
    private var isAddedAccount = false
    private lateinit var preferences: ApplicationPreferences_
    private var account: UserAccount? = null
    /**
     * -1 matches no page constant, and neither does 0. launchActivity then takes no branch, so it
     * starts SubScreenActivity_ without a FRAGMENT extra and finishes.
     */
    private var page: Int = -1

    /*
     * `onCreate()` : life-cycle method
     * */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPermissionRequestBinding.inflate(layoutInflater)
        // setFullScreen calls requestWindowFeature, which Android only accepts before content is
        // added, so it must run before setContentView.
        setFullScreen()
        supportActionBar?.hide()
        setContentView(binding.root)

        if (intent.hasExtra("intent_extra_account")) {
            val extras = intent.extras ?: return
            // The cast needs the extra to be a UserAccount, and any other value throws here.
            account = extras.get("intent_extra_account") as UserAccount
        }

        // initInstance must run first, because it sets page and preferences, which the click and
        // dialog handlers read later.
        initInstance()
        initView()
        initListener()
    }

    override fun onResume() {
        super.onResume()
        if (isWentBackFromPermissionDialog)
            return

        // This covers coming back from the settings page with access turned on. Unlike the grant
        // callbacks, it always calls launchActivity, so TRANSFER_CALL opens the sub-screen with
        // TransferCallFragment_ and not MainActivity_.
        if (PermissionChecker.checkSelfPermission(
                baseContext,
                Manifest.permission.READ_CONTACTS
            ) == PermissionChecker.PERMISSION_GRANTED
        ) {
            launchActivity()
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tvContinue -> requestPermission()
            R.id.imgClose -> showDialogConfirm()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // It is set even when access was denied, so after any answer in the system dialog,
        // onResume stays inert for the rest of this instance.
        isWentBackFromPermissionDialog = true
        // If only part of the request is granted, or it is denied, nothing happens and this page
        // stays visible.
        if (areAllGranted(grantResults)) {
            if (page == TRANSFER_CALL) {
                launchMainActivity()
            } else {
                launchActivity()
            }
        }
    }

    private fun initListener() {
        binding.tvContinue.setOnClickListener(this)
        binding.imgClose.setOnClickListener(this)
    }

    private fun initInstance() {
        PreferencesUtil.firstTimeAskingPermission(
            this,
            Manifest.permission.READ_CONTACTS,
            true
        )

        isAddedAccount = intent.getBooleanExtra("isAddedAccount", false)
        preferences = ApplicationPreferences_(applicationContext)
        intent.extras?.let {
            // getInt gives 0 when PAGE_FLAG is missing, which replaces the -1 default.
            page = it.getInt(PermissionPageConstant.PAGE_FLAG)
        }
    }

    private fun initView() {
        val resID = R.drawable.ic_contact_permission
        binding.imgPermission.setImageResource(resID)
        binding.tvPermissionTitle.text =
            resources.getString(R.string.app_name) + " " + resources.getString(R.string.request_access_contact_title)
        // The app name fills the format argument in share_contact_description.
        binding.tvPermissionSubTitle.text = String.format(
            resources.getString(R.string.share_contact_description),
            resources.getString(R.string.app_name)
        )
    }

    private fun requestPermission() {
        // PermissionUtil decides which of the four callbacks below runs for READ_CONTACTS.
        PermissionUtil.checkPermission(
            this,
            android.Manifest.permission.READ_CONTACTS,
            object : PermissionUtil.PermissionAskListener {
                override fun onNeedPermission() {
                    // requestPermissions exists only from API 23. Below that, this callback does
                    // nothing. Request code 0 is not checked in onRequestPermissionsResult.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(
                            arrayOf(
                                android.Manifest.permission.READ_CONTACTS,
                                android.Manifest.permission.WRITE_CONTACTS
                            ), 0
                        )
                    }
                }

                override fun onPermissionPreviouslyDenied() {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(
                            arrayOf(
                                android.Manifest.permission.READ_CONTACTS,
                                android.Manifest.permission.WRITE_CONTACTS
                            ), 0
                        )
                    }
                }

                // Used when asking again cannot show a system dialog, so the snackbar action opens
                // this app's details page in system settings instead.
                override fun onPermissionDisabled() {
                    Snackbar.make(
                        findViewById(android.R.id.content),
                        R.string.no_permission,
                        Snackbar.LENGTH_LONG
                    )
                        .setAction(R.string.settings) {
                            // The package name is written out here rather than read from the
                            // context, so it has to match the installed application id.
                            val uri = Uri.fromParts(
                                "package",
                                "de.miverix.android",
                                null
                            )
                            val intent = Intent()
                            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            intent.data = uri
                            this@PermissionRequestActivity.startActivity(intent)
                        }
                        .setActionTextColor(Color.YELLOW)
                        .show()
                }

                override fun onPermissionGranted() {
                    if (page == TRANSFER_CALL) {
                        launchMainActivity()
                    } else {
                        launchActivity()
                    }
                }
            })
    }

    /**
     * Builds a sub-screen intent for the page, but VIP_CONTACT returns without launching or
     * finishing. For INIT_INSTRUCTION_LOADING, it reuses the intent for WhatsNewActivity only when
     * the stored and current version codes differ. When they are equal, nothing starts and the
     * activity stays open.
     */
    private fun launchActivity() {
        val intent = Intent(this, SubScreenActivity_::class.java)
        intent.putExtra("intent_extra_account", account)
        when (page) {
            TRANSFER_CALL -> {
                intent.putExtra("FRAGMENT", TransferCallFragment_::class.java)
                intent.putExtra("FLAG", 12)
            }
            SHARE_CONTACT -> intent.putExtra("FRAGMENT", ShareContactFragment_::class.java)
            VIP_CONTACT -> return
            INIT_INSTRUCTION_LOADING -> {
                val versionHelper = VersionHelper_.getInstance_(applicationContext)
                val preferences = ApplicationPreferences_(applicationContext)
                // Integer.valueOf throws NumberFormatException if the stored whatNew string is not
                // a number.
                val lastWhatNewVersionCode: Int = Integer.valueOf(preferences.whatNew().get())
                val currentVersionCode = versionHelper.getAppVersionCode()
                // Example: stored "41" and current 42 store "42" and open WhatsNewActivity. On the
                // next run, 42 equals 42, so it is not shown again.
                if (lastWhatNewVersionCode != currentVersionCode) {
                    preferences.edit().version().put(versionHelper.getAppVersion())
                        .apply()
                    preferences.edit().whatNew()
                        .put(versionHelper.getAppVersionCode().toString()).apply()
                    versionHelper.setVersion()
                    intent.setClass(this, WhatsNewActivity::class.java)
                    intent.putExtra("intent_extra_account", account)
                    // NEW_TASK with CLEAR_TASK removes the existing back stack, so back cannot
                    // return to this page.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(intent)
                    finish()
                }
            }
        }

        // INIT_INSTRUCTION_LOADING has started or skipped its own launch above. Every other page,
        // unknown values included, reaches here and starts the sub-screen.
        if (page != PermissionPageConstant.INIT_INSTRUCTION_LOADING) {
            startActivityForResult(intent, 0)
            finish()
        }
    }

    private fun launchMainActivity() {
        LogUtil.e("log", "open main: permission", null)
        val intent = Intent(this, MainActivity_::class.java)
        intent.putExtra("isAddedAccount", isAddedAccount)
        intent.putExtra("intent_extra_account", account)
        // The task is cleared, so this activity is removed even though finish() is not called
        // here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    private fun areAllGranted(grantResults: IntArray): Boolean {
        // An empty array counts as not granted.
        return grantResults.isNotEmpty() && !grantResults.contains(PackageManager.PERMISSION_DENIED)
    }

    private fun setFullScreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    private fun showDialogConfirm() {
        // The preference becomes false as soon as either button is pressed. From then on, close
        // skips the dialog and routes at once, as in the else branch.
        if (preferences.shouldShowRequestPermissionConfirmDialog().get()) {
            dialog = MaterialAlertDialogBuilder(this)
                .setMessage(R.string.request_access_contact_dialog_message)
                .setCancelable(false)
                .setNegativeButton(
                    resources.getString(R.string.notification_no)
                ) { _, _ ->
                    setShouldShowRequestPermissionActivity()
                    // No routes TRANSFER_CALL to the main screen, runs launchActivity for
                    // INIT_INSTRUCTION_LOADING, and finishes in every other case.
                    if (page == TRANSFER_CALL)
                        launchMainActivity()
                    else {
                        if (page == INIT_INSTRUCTION_LOADING)
                            launchActivity()
                        else
                            finish()
                    }
                }.setPositiveButton(
                    resources.getString(R.string.yes)
                ) { _, _ ->
                    setShouldShowRequestPermissionActivity()
                    // Yes restarts the same PermissionUtil flow as the continue button.
                    requestPermission()
                }
                .create()

            if (!dialog!!.isShowing) {
                dialog!!.show()
            }

        } else {
            if (page == TRANSFER_CALL)
                launchMainActivity()
            else {
                when (page) {
                    INIT_INSTRUCTION_LOADING -> launchActivity()
                    else -> finish()
                }
            }
        }
    }

    private fun setShouldShowRequestPermissionActivity() {
        // apply writes in the background. The in-memory value changes at once, so the next close
        // already sees false.
        preferences.edit().shouldShowRequestPermissionConfirmDialog().put(false).apply()
    }
}
