/*
 * Hosts the employee-list navigation graph for one UserAccount passed in the launching intent.
 * onCreate inflates the layout, sets up the toolbar with an up arrow, and locks the orientation to
 * the one in use at launch. It then starts the graph with the intent extras as arguments. If the
 * account extra is missing, the activity closes at once.
 */
package th.co.velravo.rest.client.settings.employeelist

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import de.miverix.android.R
import de.miverix.android.utils.setupActionBar
import th.co.velravo.rest.client.component.BaseActivity
import th.co.velravo.rest.model.useraccount.UserAccount

class EmployeeListActivity : BaseActivity() {

    companion object {
        private const val INTENT_EXTRA_ACCOUNT = "intent_extra_account"

        /**
         * The intent should be built through this helper, because onCreate finishes the activity
         * when the account extra is missing.
         */
        fun newIntent(context: Context, userAccount: UserAccount): Intent {
            val intent = Intent(context, EmployeeListActivity::class.java)
            // The cast picks the putExtra(String, Parcelable) overload, so the account travels as
            // a Parcelable under this key.
            intent.putExtra(INTENT_EXTRA_ACCOUNT, userAccount as Parcelable)
            // CLEAR_TOP closes any activities above an instance of this activity that is already
            // in the task, instead of stacking a second copy.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            return intent

        }
    }

    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_employee_list)

        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

        setupActionBar(R.id.toolbar) {
            setDisplayShowHomeEnabled(true);
            setDisplayHomeAsUpEnabled(true)
            title = getString(R.string.employee_list)
        }

        // A landscape launch allows both landscape directions through the sensor. Any other
        // orientation, including square or undefined, is fixed to portrait.
        val orientation = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // If setting the orientation throws IllegalStateException, the error is only logged, so
        // onCreate goes on to set up navigation.
        try {
            setRequestedOrientation(orientation)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }

        this.navController = navHostFragment.navController

        if (intent.hasExtra(INTENT_EXTRA_ACCOUNT)) {
            val userAccount = intent.extras!!.getParcelable<UserAccount>(INTENT_EXTRA_ACCOUNT)
            val intentBundle = Bundle()
            intentBundle.putParcelable(INTENT_EXTRA_ACCOUNT, userAccount)
            // The whole extras bundle becomes the start destination's arguments, so the account
            // can be read there under "intent_extra_account".
            navController.setGraph(R.navigation.navigation, intent.extras)

        } else {
            finish()
        }
    }

    /**
     * The toolbar up arrow acts the same as the back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

}
