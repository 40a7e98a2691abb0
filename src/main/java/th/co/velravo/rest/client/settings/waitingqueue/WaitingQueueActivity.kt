/*
 * Hosts the waiting queue settings screen for a UserAccount passed in the "intent_extra_account"
 * extra, normally built with newIntent. onCreate sets up the toolbar and fixes the orientation. It
 * then finds or creates the WaitingQueueFragment, giving a new fragment the account in its
 * arguments. It wires a fresh WaitingQueuePresenter to it, which sets itself on the fragment.
 * Without the extra the activity finishes and waitingQueueFragment stays unassigned.
 */
package th.co.velravo.rest.client.settings.waitingqueue

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import de.miverix.android.R
import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.component.BaseActivity
import de.miverix.android.utils.replaceFragmentInActivity
import de.miverix.android.utils.setupActionBar
import th.co.velravo.rest.model.useraccount.UserAccount

class WaitingQueueActivity : BaseActivity() {

    /**
     * Assigned only when the account extra is present, so reading it after the finish path throws.
     */
    lateinit var waitingQueueFragment: WaitingQueueFragment

    companion object {
        /**
         * The extra key must match the one read in onCreate. FLAG_ACTIVITY_CLEAR_TOP clears
         * activities above an existing instance in the task.
         */
        fun newIntent(context: Context, userAccount: UserAccount): Intent {
            val intent = Intent(context, WaitingQueueActivity::class.java)
            intent.putExtra("intent_extra_account", userAccount)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_waiting_queue)

        // Toolbar
        setupActionBar(R.id.toolbar) {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setTitle(getString(R.string.waiting_queue))
        }

        // Keep the orientation the device currently has
        this.requestedOrientation = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        if (intent.hasExtra("intent_extra_account")) {
            // If the parcelable cannot be read this is null, and the fragment's arguments then
            // carry null.
            val userAccount = intent.extras!!.getParcelable<UserAccount>("intent_extra_account")

            // A fragment already in contentFrame is reused. Only a newly created one gets the
            // arguments here; either one gets a presenter and is stored in waitingQueueFragment.
            (supportFragmentManager.findFragmentById(R.id.contentFrame) as WaitingQueueFragment?
                ?: WaitingQueueFragment.newInstance().also {
                    replaceFragmentInActivity(it, R.id.contentFrame)
                    val bundle = Bundle()
                    bundle.putParcelable("intent_extra_account", userAccount)
                    it.arguments = bundle
                }).also {
                    // A new presenter is built on every onCreate, including recreation. Its
                    // constructor stores itself in the fragment's presenter field, and that is the
                    // only reference kept to it.
                    WaitingQueuePresenter(Injection.providePhoneServiceRepository(this), it)
                    waitingQueueFragment = it
                }
        } else {
            finish()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // The toolbar's up arrow behaves exactly like the back button.
        onBackPressed()
        return true
    }

}
