/*
 * Hosts the VIP list settings screen. The companion builds an Intent that carries a UserAccount
 * extra. onCreate reads that extra back, copies it into a new argument Bundle and places a
 * VipListSettingsFragment with those arguments in contentFrame. If the extra is missing, the
 * activity finishes at once. The orientation is locked to the one the screen had when it was
 * created.
 */
package th.co.velravo.rest.client.vip.settings

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import de.miverix.android.R
import th.co.velravo.rest.client.component.BaseActivity
import de.miverix.android.utils.replaceFragmentInActivity
import de.miverix.android.utils.setupActionBar
import th.co.velravo.rest.model.useraccount.UserAccount

class VipListSettingsActivity : BaseActivity() {

    companion object {
        fun newIntent(context: Context, userAccount: UserAccount): Intent {
            return Intent(context, VipListSettingsActivity::class.java).apply {
                putExtra("intent_extra_account", userAccount)
                // With CLEAR_TOP, if this activity already exists in the task, the activities
                // above it are cleared and that instance is reused instead of a second one being
                // stacked.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.vip_list_settings_activity);

        setupActionBar(R.id.toolbar) {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }

        // Orientation je nach aktueller Ausrichtung festlegen
        val orientation = when (resources.configuration.orientation) {
            // Landscape locks to sensor landscape, so both landscape directions stay allowed.
            // Every other reported orientation, including undefined, locks to portrait.
            Configuration.ORIENTATION_LANDSCAPE -> {
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            }
            else -> {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }

        // An IllegalStateException from the orientation request is only printed, so the screen
        // still opens.
        try {
            requestedOrientation = orientation
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }

        title = getString(R.string.vip_list_settings)

        when {
            intent.hasExtra("intent_extra_account") -> {
                val args = intent.extras ?: return
                val account = args.get("intent_extra_account") as UserAccount

                val accountArgs = Bundle().apply {
                    putParcelable("intent_extra_account", account)
                }
                // Skipping the replace when contentFrame already holds a fragment keeps a
                // recreated activity from adding a second fragment over the one the
                // FragmentManager restored.
                if (supportFragmentManager.findFragmentById(R.id.contentFrame) == null) {
                    replaceFragmentInActivity(VipListSettingsFragment.newInstance().apply { arguments = accountArgs }, R.id.contentFrame)
                }
            }
            else -> finish()
        }
    }

    /**
     * The toolbar's up arrow behaves exactly like the back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

}
