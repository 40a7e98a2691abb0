/*
 * Shows a fixed learn-more page for contact sharing using view binding. Callers start it with the
 * intent from newIntent. onCreate inflates the layout, sets up the toolbar with an up arrow and
 * title, picks the orientation and fills the subtitle with the app name.
 */
package th.co.velravo.rest.client.onboarding.views.addressbook

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import de.miverix.android.R
import de.miverix.android.databinding.ActivityAddressBookLearnMoreBinding
import th.co.velravo.rest.client.component.BaseActivity
import de.miverix.android.utils.setupActionBar

class LearnMoreActivity : BaseActivity() {
    lateinit var binding: ActivityAddressBookLearnMoreBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddressBookLearnMoreBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupActionBar(R.id.toolbar) {
            // Enable home
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            title = getString(R.string.share_contacts_learn_more_button)
        }

        // Keep landscape (sensor-driven) when started in landscape, otherwise force portrait
        requestedOrientation = if (resources.configuration.orientation ==
            Configuration.ORIENTATION_LANDSCAPE
        ) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // The subtitle format string gets the app name as its only argument.
        binding.tvPermissionSubTitle.text =
            String.format(
                getString(R.string.share_contacts_learn_more_subtitle_2),
                getString(th.co.velravo.rest.R.string.app_name)
            )
    }

    companion object {

        // Creates the intent.
        fun newIntent(context: Context): Intent {
            val i = Intent(
                context,
                LearnMoreActivity::class.java
            )
            // Assigning flags replaces any others, so if this activity is already in the task, the
            // activities above it are cleared rather than a second copy being stacked.
            i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            return i
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // The up arrow reuses back handling, so it behaves exactly like the back button; returning
        // true marks it handled.
        onBackPressed()
        return true
    }
}
