/*
 * Runs a two-page pager that asks the user for contact access: page 0 offers enable, not now and
 * learn more, and page 1 shows details with a back action. Enabling checks READ_CONTACTS and
 * WRITE_CONTACTS and requests both when either is missing. The result goes to onPermissionGranted
 * or onPermissionDisabled. These switch contact sync on or off for the account passed in, through
 * ContactSyncManager, and log a tracking event. A grant with an account sets RESULT_OK, opens
 * ContactSyncSettingActivity and finishes. A denial shows a snackbar that leads to the app's
 * settings page. onCreate reads the extras and gets the sync manager before building the pager, so
 * both are ready before any page button can call into them.
 */
package th.co.velravo.rest.client.contact.permission

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Html
import android.view.KeyEvent
import android.view.View
import android.view.Window
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import de.miverix.android.R
import de.miverix.android.application.model.ApplicationPreferences_
import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.component.BaseActivity
import th.co.velravo.rest.client.contact.ContactSyncManager
import th.co.velravo.rest.client.contact.permission.view.ContactInfoPermissionFragment
import th.co.velravo.rest.client.contact.permission.view.ShareContactDetailFragment
import th.co.velravo.rest.client.contact.settings.ContactSyncSettingActivity
import th.co.velravo.rest.client.feedback.tracking.TrackingManager
import th.co.velravo.rest.client.feedback.tracking.data.local.TrackableFunction
import th.co.velravo.rest.model.feedback.TrackingProperty
import th.co.velravo.rest.model.useraccount.UserAccount

class ContactPermissionActivity : BaseActivity() {

    /**
     * Read from the "intent_extra_account" extra; while it is null, a grant or denial changes no
     * sync setting, and a grant also leaves the screen open.
     */
    private var account: UserAccount? = null
    private var isWentBackFromPermissionDialog = false
    private var isAddedAccount = false
    private var preferences: ApplicationPreferences_? = null
    /**
     * Set from the PAGE_FLAG extra; it stays -1 only when the intent has no extras at all, and the
     * value 2 makes showConfirmationDialog finish without a dialog.
     */
    private var sourceScreen = -1
    private lateinit var viewPager: ViewPager2
    private var pagerAdapter: ShareContactPermissionAdapter? = null

    /**
     * Set when the screen opens straight on page 1; back from that page then finishes the activity
     * instead of returning to page 0.
     */
    private var learnMorePageOnly = false
    private var contactSyncManager: ContactSyncManager? = null

    companion object {
        /**
         * Used as both the adapter's item count and the offscreen limit, so both pages stay
         * created side by side.
         */
        private const val NUM_PAGES = 2
        const val NAVIGATE_TO_LEARN_MORE_PAGE = "navigation_to_learn_more_page"
    }


    // Listener from ContactInfoPermissionFragment
    private val contactInfoPermissionListener = object : ContactInfoPermissionFragment.ContactInfoActionListener {
        override fun onEnableAccessContact() {
            requestPermissions()
        }
        // Sync is switched off and the account is replaced once the manager answers; the dialog is
        // shown at once, without waiting for that answer, even when there is no account.
        override fun onNotNowButtonTapped() {
            val account = this@ContactPermissionActivity.account
            if (account != null) {
                updateSyncEnable(account, false) {
                    this@ContactPermissionActivity.account =  it
                }
            }
            showConfirmationDialog()
        }

        override fun onLearnMoreButtonTapped() {
            viewPager.setCurrentItem(1)
        }

    }

    //Listener from ShareContactDetailFragment
    private val shareContactDetailListener = object : ShareContactDetailFragment.ShareContactDetailFragmentActionListener {
        override fun onBackButtonTapped() {
            if (learnMorePageOnly) {
                finish()
            } else {
                viewPager.setCurrentItem(0)
            }
        }
    }

    /**
     * These single instances carry the listeners, and the adapter hands back the same objects
     * rather than building new ones; after recreation onCreate gives the restored pages the
     * listeners.
     */
    private val contactInfoPermissionFragment = ContactInfoPermissionFragment(contactInfoPermissionListener)
    private val shareContactDetailFragment = ShareContactDetailFragment(shareContactDetailListener)

    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            onPermissionGranted()
        } else {
            onPermissionDisabled()
        }
    }

    private val requestMultiplePermissions = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        // An interrupted request delivers no entries and carries no answer.
        if (permissions.isEmpty()) {
            return@registerForActivityResult
        }
        // Any false entry counts as a denial, e.g. READ_CONTACTS true with WRITE_CONTACTS false
        // calls onPermissionDisabled once and skips the grant path.
        for (permission in permissions) {
            if (permission.value == false) {
                onPermissionDisabled()
                return@registerForActivityResult
            }
        }
        // All permission are granted
        onPermissionGranted()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Requested before setContentView, as window features have to be requested before content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact_permission)
        supportActionBar?.hide()
        // After recreation the pager shows the pages the fragment manager restored (the adapter tags
        // them f0 and f1), not the ones built here; they get the listeners.
        (supportFragmentManager.findFragmentByTag("f0") as? ContactInfoPermissionFragment)?.listener = contactInfoPermissionListener
        (supportFragmentManager.findFragmentByTag("f1") as? ShareContactDetailFragment)?.listener = shareContactDetailListener
        // Locks the orientation the screen was created in: landscape becomes sensor landscape
        // (either landscape side), and anything else becomes portrait.
        requestedOrientation =
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            else
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        if (intent.hasExtra("intent_extra_account")) {
            val extras = intent.extras ?: return
            // Unchecked cast: a value of another type under this key throws ClassCastException.
            account = extras.get("intent_extra_account") as UserAccount
        }

        viewPager = findViewById<View>(R.id.viewPager) as ViewPager2

        // Obtained before the pager exists, so the page listeners that reach updateSyncEnable find
        // it set.
        contactSyncManager = Injection.provideContactSyncManager(this)
        initInstance()
        initViewPager()
    }

    override fun onResume() {
        super.onResume()
    }

    private fun initViewPager() {
        pagerAdapter = ShareContactPermissionAdapter(this)
        viewPager.offscreenPageLimit = NUM_PAGES
        viewPager.adapter = pagerAdapter
        // when requested, open the learn more page directly
        if (intent.hasExtra(NAVIGATE_TO_LEARN_MORE_PAGE)) {
            learnMorePageOnly = true
            viewPager.setCurrentItem(1)
        }
    }

    private fun initInstance() {
        isAddedAccount = intent.getBooleanExtra("isAddedAccount", false)
        preferences = ApplicationPreferences_(applicationContext)
        if (intent.extras != null) {
            // getInt gives 0 when extras exist but PAGE_FLAG is absent, so such callers get the
            // dialog path.
            sourceScreen = intent.extras!!.getInt("PAGE_FLAG")
        }
    }

    private fun contactPermissionWasDenied() {
        Snackbar
            .make(findViewById(android.R.id.content), R.string.no_permission, Snackbar.LENGTH_LONG)
            .setAction(R.string.settings) {
                // Builds a package: URI for the fixed package name; application details settings
                // then opens that package's page, where the user can grant the permission by hand.
                val uri: Uri = Uri.fromParts("package", "de.miverix.android", null)
                val settingsIntent = Intent()
                settingsIntent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                settingsIntent.data = uri
                startActivity(settingsIntent)
            }
            .setActionTextColor(Color.YELLOW)
            .show()
    }

    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        showConfirmationDialog()
    }

    private fun showConfirmationDialog() {
        // Callers that pass PAGE_FLAG 2 get RESULT_CANCELED and an immediate finish with no
        // explanation dialog.
        if (sourceScreen == 2) {
            setResult(RESULT_CANCELED)
            finish()
        } else {
            // On API 24 and later the flag form of fromHtml is used, and older releases fall back
            // to the one-argument form.
            val message = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(getString(R.string.request_access_contact_dialog_message),Html.FROM_HTML_MODE_LEGACY)
            } else {
                @Suppress("DEPRECATION")
                Html.fromHtml(getString(R.string.request_access_contact_dialog_message))
            }
            // setCancelable(false) leaves OK as the only way out of the dialog, and OK always
            // reports RESULT_CANCELED and finishes.
            MaterialAlertDialogBuilder(this).setMessage(message)
                .setCancelable(false)
                .setPositiveButton(resources.getString(R.string.ok)) { _, _ ->
                    setResult(RESULT_CANCELED)
                    finish()
                }
                .show()
        }
    }


    /**
     * The callback runs only when the manager reports the new setting, which is stored on the same
     * account object and passed on. The tracking event is sent at once, even when the manager is
     * null: action "sync_enabled" for true and "sync_later" for false, with source "wizard".
     */
    private fun updateSyncEnable(account: UserAccount, enable: Boolean, callback: (account: UserAccount) -> Unit) {
        contactSyncManager?.setContactSyncEnable(account.userAccountId, enable) {
            account.setting = it
            callback(account)
        }

        var action = "sync_later"
        if (enable) {
            action = "sync_enabled"
        }
        TrackingManager.getInstance(this).tracking(
            account,
            TrackableFunction.APP_CONTACT_SYNC,
            listOf(
                TrackingProperty("action", action),
                TrackingProperty("source", "wizard")
            )
        )
    }

    /**
     * Hands back the activity's two held fragments instead of new ones; any position other than 1
     * falls back to page 0.
     */
    private inner class ShareContactPermissionAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {
        override fun createFragment(position: Int): Fragment {
            return when(position) {
                0 -> contactInfoPermissionFragment
                1 -> shareContactDetailFragment
                else -> contactInfoPermissionFragment
            }
        }

        override fun getItemCount(): Int  = NUM_PAGES
    }

    /**
     * Consumes the back key and returns true: in learn-more-only mode it finishes, otherwise it
     * moves to page 0, and on page 0 it simply stays there.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (learnMorePageOnly) {
                finish()
            } else {
                viewPager.setCurrentItem(0)
            }
            true
        } else super.onKeyDown(keyCode, event)
    }

    // Called when the user enables contact access
    private fun requestPermissions() {
        // The request is skipped only when both permissions are already granted; otherwise both
        // are requested together, including one that is already held.
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) ==  PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CONTACTS) ==  PackageManager.PERMISSION_GRANTED){
            onPermissionGranted()
        } else {
            requestMultiplePermissions.launch(arrayOf(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS))
        }
    }

    /**
     * With no account nothing happens, so no result is set and the screen stays. The sync callback
     * is empty because the activity finishes right after starting the settings screen.
     */
    private fun onPermissionGranted() {
        account?.let {
            updateSyncEnable(it, true) {
            }
            setResult(RESULT_OK)
            startActivity(ContactSyncSettingActivity.newIntent(this, account!!, true))
            finish()
        }
    }

    /**
     * The snackbar is shown whether or not there is an account; only the sync change depends on
     * it.
     */
    private fun onPermissionDisabled() {
        contactPermissionWasDenied()
        account?.let {
            updateSyncEnable(it, false) {
                account = it
            }
        }
    }
}
