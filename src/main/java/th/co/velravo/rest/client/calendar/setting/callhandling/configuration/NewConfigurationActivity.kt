/*
 * Hosts the screen for adding a new call-handling configuration for the user account passed in the
 * launch intent. onCreate reads the account and a count from the extras, reuses or adds a
 * NewConfigurationFragment in contentFrame, gives it a new NewConfigurationPresenter backed by the
 * calendar and excuse-phrase repositories, and passes the count on as a fragment argument. Up
 * navigation and the back key both ask the fragment whether it can abort first; if it cannot, the
 * fragment shows its exit confirmation instead. Without the account extra the activity finishes at
 * once.
 */
package th.co.velravo.rest.client.calendar.setting.callhandling.configuration

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent

import de.miverix.android.R
import de.miverix.android.databinding.ActivityNewConfigurationBinding

import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.component.BaseActivity
import de.miverix.android.utils.replaceFragmentInActivity
import de.miverix.android.utils.setupActionBar
import th.co.velravo.rest.model.useraccount.UserAccount

class NewConfigurationActivity : BaseActivity() {

    private lateinit var binding: ActivityNewConfigurationBinding

    private var newConfigurationFragment: NewConfigurationFragment? = null

    private var presenter: NewConfigurationPresenter? = null

    private lateinit var userAccount: UserAccount

    companion object {
        /**
         * Three distinct result codes are declared here, but nothing in this class sets a result
         * with them.
         */
        const val RESULT_CODE_NEW_CONFIGURATION_ADDED = 100
        const val RESULT_CODE_NEW_CONFIGURATION_ABORT = 101
        const val RESULT_CODE_NEW_CONFIGURATION_CANCEL = 102

        /**
         * The extra keys written here must match the ones read back in onCreate; the size key is
         * also reused as the fragment argument key.
         */
        fun newIntent(context: Context, userAccount: UserAccount, sizeWithoutSelfHost: Int): Intent {
            return Intent(context, NewConfigurationActivity::class.java).apply {
                putExtra("intent_extra_account", userAccount)
                putExtra("size_without_self_host", sizeWithoutSelfHost)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewConfigurationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Keeps the orientation family the device was in at creation. Landscape may still flip
        // between the two landscape sides, and anything else is pinned to portrait.
        requestedOrientation = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        setupActionBar(binding.toolbar.id) {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setTitle(R.string.calendar_new_configuration_title)
        }

        if (intent.hasExtra("intent_extra_account")) {
            // The `!!` holds because hasExtra has just confirmed that extras exist; getInt below
            // yields 0 if the size key is absent.
            userAccount = intent.extras!!.get("intent_extra_account") as UserAccount
            val sizeWithoutSelfHost = intent.extras!!.getInt("size_without_self_host")

            // After recreation the restored fragment is found here and is given a new presenter and
            // set as newConfigurationFragment as well.
            var initialFragment = supportFragmentManager.findFragmentById(R.id.contentFrame) as NewConfigurationFragment?
            if (initialFragment == null) {
                initialFragment = NewConfigurationFragment.newInstance()
                replaceFragmentInActivity(initialFragment, R.id.contentFrame)
            }

                (initialFragment).apply {
                    account = userAccount
                    // Inside apply the fragment is the receiver, so this assigns the fragment's
                    // presenter, which the presenter's init block also sets on its view.
                    presenter = NewConfigurationPresenter(
                        this, this@NewConfigurationActivity, userAccount,
                        Injection.provideCalendarRepository(this@NewConfigurationActivity),
                        Injection.provideExcusePhraseRepository(this@NewConfigurationActivity))
                }

                // The new bundle replaces any arguments the fragment already had and carries only
                // the size count.
                newConfigurationFragment = (initialFragment as NewConfigurationFragment).apply {
                    arguments = Bundle().apply {
                        putInt("size_without_self_host", sizeWithoutSelfHost)
                    }
                }
        } else if (!intent.hasExtra("intent_extra_account")) {
            finish()
        }
    }

    /**
     * Returning false after showing the dialog keeps the activity open and leaves the exit
     * decision to the fragment's dialog.
     */
    override fun onSupportNavigateUp(): Boolean {
        newConfigurationFragment?.also {
            if (!it.canAbortConfiguration()) {
                it.confirmationExitDialog()
                return false
            }
        }
        onBackPressed()
        return true
    }

    /**
     * Both the down and up events of the back key are held back without calling super, so the
     * default back handling never runs, while the dialog opens only on ACTION_DOWN so one press
     * shows one dialog.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            newConfigurationFragment?.also {
                if (!it.canAbortConfiguration()) {
                    if (event.action == KeyEvent.ACTION_DOWN) it.confirmationExitDialog()
                    return false
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }
}
