/*
 * Hosts the fragment for linking a new calendar account and wires it to a new presenter. The
 * caller must build the intent with newIntent, because the activity finishes at once when the
 * account extra is missing. On a first launch it creates the fragment and passes it the size value
 * as an argument. After recreation it reuses the restored fragment. Both the Up button and the
 * hardware Back key first ask the fragment whether configuration can be aborted, and show a
 * confirmation dialog instead of leaving when it cannot.
 */
package th.co.velravo.rest.client.calendar.setting.account.addaccount

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent

import de.miverix.android.R
import de.miverix.android.databinding.ActivityAddCalendarAccountBinding

import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.component.BaseActivity
import de.miverix.android.utils.replaceFragmentInActivity
import de.miverix.android.utils.setupActionBar
import th.co.velravo.rest.model.useraccount.UserAccount

class AddCalendarAccountActivity : BaseActivity() {

    companion object {

        /**
         * The extra keys written here must match the ones onCreate reads back.
         */
        fun newIntent(context: Context, userAccount: UserAccount, sizeWithoutSelfHost:Int): Intent {
            val intent = Intent(context, AddCalendarAccountActivity::class.java)
            intent.putExtra("intent_extra_account", userAccount)
            intent.putExtra("size_without_self_host", sizeWithoutSelfHost)
            return intent
        }

        /**
         * Result codes for this screen, kept distinct (100, 101, 102) so a caller can tell the
         * outcomes apart.
         */
        const val RESULT_CODE_CALENDAR_ACCOUNT_ADDED = 100
        const val RESULT_CODE_CONFIGURATION_UNLINK_AND_ABORT = 101
        const val RESULT_CODE_CONFIGURATION_CANCEL = 102

    }

    private var presenter: AddCalendarAccountPresenter? = null

    private lateinit var userAccount: UserAccount

    private lateinit var binding: ActivityAddCalendarAccountBinding

    private var addCalendarAccountFragment: AddCalendarAccountFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddCalendarAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Keeps whichever orientation the activity started in. Landscape may still flip between
        // its two sides through the sensor, while anything else is locked to portrait.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        setupActionBar(binding.toolbar.id) {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setTitle(R.string.link_new_calendar_account)
        }

        val userAccountExists = intent.hasExtra("intent_extra_account")
        val sizeWithoutSelfHost:Int
        if (userAccountExists) {
            userAccount = intent.extras!!.get("intent_extra_account") as UserAccount
            sizeWithoutSelfHost = intent.extras!!.getInt("size_without_self_host")
        } else{
            // Without an account nothing can be set up, so the activity closes before any fragment
            // or presenter exists.
            finish()
            return
        }


        // After recreation the fragment manager restores the fragment, and a new presenter is
        // built for the restored fragment.
        var calendarAccountFragment = supportFragmentManager.findFragmentById(R.id.contentFrame) as AddCalendarAccountFragment?

        if (calendarAccountFragment == null) {
            // Create the fragment
            calendarAccountFragment = AddCalendarAccountFragment.newInstance()
            // The account is set before the fragment is added, so it is present when the
            // fragment's lifecycle starts.
            calendarAccountFragment.account = userAccount
            replaceFragmentInActivity(calendarAccountFragment, R.id.contentFrame)

            // Create the presenter
            presenter = AddCalendarAccountPresenter(
                    calendarAccountFragment,
                    this,
                    userAccount,
                    Injection.provideCalendarRepository(this),
                    Injection.provideExcusePhraseRepository(this)
            )


            this.addCalendarAccountFragment = calendarAccountFragment
            val bundle = Bundle()
            bundle.putInt("size_without_self_host", sizeWithoutSelfHost)
            // Only a newly created fragment receives the size argument. A restored fragment keeps
            // the arguments it was saved with.
            calendarAccountFragment.arguments = bundle
        } else {
            calendarAccountFragment.account = userAccount
            presenter = AddCalendarAccountPresenter(
                    calendarAccountFragment,
                    this,
                    userAccount,
                    Injection.provideCalendarRepository(this),
                    Injection.provideExcusePhraseRepository(this)
            )
            this.addCalendarAccountFragment = calendarAccountFragment
        }
    }


    override fun onSupportNavigateUp(): Boolean {
        // With no fragment the check is null == false, which is false, so navigation goes ahead.
        // The dialog appears only when the fragment returns false.
        if (addCalendarAccountFragment?.canAbortConfiguration() == false){
            addCalendarAccountFragment!!.confirmationExitDialog()
            return false
        }
        onBackPressed()
        return true
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK){
            if (addCalendarAccountFragment?.canAbortConfiguration() == false){
                // Back arrives as both a down and an up event. Both are swallowed without calling
                // super, but the dialog opens only on the up event, so it appears once per press.
                if (event.action == KeyEvent.ACTION_UP) addCalendarAccountFragment!!.confirmationExitDialog()
                return false
            }
        }
        return super.dispatchKeyEvent(event)
    }
}
