/*
 * Hosts the troubleshooting screen for one account passed in the intent extra
 * "intent_extra_account". onCreate sets up the toolbar, locks the orientation to the current one,
 * reuses or creates the TroubleShootingFragment, and builds a TroubleShootingPresenter with the
 * account, the fragment as view and injected dependencies. Without the extra the activity finishes
 * at once. newIntent builds the intent this activity expects.
 */
package th.co.velravo.rest.client.settings.application.troubleshooting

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

class TroubleShootingActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_troubleshooting)

        setupActionBar(R.id.toolbar) {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            title = getString(R.string.troubleshooting)
        }

        // Locks to the orientation at start: landscape becomes sensor landscape, which may still
        // flip between the two landscape sides, and anything else becomes portrait.
        requestedOrientation = when (resources.configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            else -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        if (intent.hasExtra("intent_extra_account")) {


            val extra: UserAccount? = intent.extras!!.getParcelable("intent_extra_account")

            // On recreation the existing fragment is reused, and a new fragment is built only when
            // none is found. The presenter is built in both cases.
            val troubleShootingFragment = supportFragmentManager.findFragmentById(R.id.contentFrame) as TroubleShootingFragment?
                    ?: TroubleShootingFragment.newInstance().also {
                        replaceFragmentInActivity(it, R.id.contentFrame)

                        // The new fragment also receives the account under the same
                        // "intent_extra_account" key as its argument.
                        it.arguments = Bundle()
                        it.arguments?.putParcelable("intent_extra_account", extra)
                    }

            // The activity keeps no reference to the presenter it builds here.
            TroubleShootingPresenter(
                    this,
                    extra!!,
                    troubleShootingFragment,
                    Injection.provideAccountManager(this),
                    Injection.provideNotificationsRepository(this)
            )
        } else if (intent.hasExtra("intent_extra_account").not()) {
            finish()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // The toolbar's Up arrow acts as back, and returning true marks the event handled.
        onBackPressed()
        return true
    }

    companion object {

        fun newIntent(context: Context, userAccount: UserAccount): Intent {
            val intent = Intent(context, TroubleShootingActivity::class.java)
            intent.putExtra("intent_extra_account", userAccount)
            // With CLEAR_TOP, an instance already in the task has the activities above it cleared
            // instead of another being stacked on them.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            return intent
        }
    }
}
