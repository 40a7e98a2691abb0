package th.co.velravo.rest.client.settings.callscenario.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import dagger.hilt.android.AndroidEntryPoint
import de.miverix.android.R
import de.miverix.android.utils.setupActionBar
import th.co.velravo.rest.client.settings.callscenario.viewmodels.UserViewModel
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * Hosts the call scenario screens (list, templates, add / edit, fields) in the
 * navigation_call_scenarios graph; the account comes in as an extra and is handed to the graph.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class CallScenariosActivity : Hilt_CallScenariosActivity() {

    companion object {
        private const val INTENT_EXTRA_ACCOUNT = "intent_extra_account"

        fun newIntent(context: Context, userAccount: UserAccount): Intent {
            val intent = Intent(context, CallScenariosActivity::class.java)
            intent.putExtra(INTENT_EXTRA_ACCOUNT, userAccount as Parcelable)
            return intent
        }
    }

    private val userViewModel: UserViewModel by viewModels()

    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_call_scenarios)

        setupActionBar(R.id.toolbar) {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            title = getString(R.string.call_scenarios_list)
        }

        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController

        val userAccount = intent.extras?.getParcelable<UserAccount>(INTENT_EXTRA_ACCOUNT)
        if (userAccount == null) {
            finish()
            return
        }
        userViewModel.setUserAccount(userAccount)
        navController.setGraph(R.navigation.navigation_call_scenarios, intent.extras)
    }

    override fun onSupportNavigateUp(): Boolean {
        if (!navController.navigateUp()) {
            finish()
        }
        return true
    }
}
