/*
 * Hosts the standard call-handling screen: it reads the account, the nav-bar flag and the default
 * call handling from its launch intent, puts them into the arguments of a
 * StandardCallHandlingFragment placed in the content frame, and builds a
 * StandardCallHandlingPresenter with that fragment, the account and repositories from Injection.
 * newIntent is the matching way to start it, since it writes the three extras that onCreate reads.
 * Without the account extra the activity finishes at once.
 */
package th.co.velravo.rest.client.calendar.instruction.standard

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import de.miverix.android.R
import de.miverix.android.databinding.ActivityCalendarInstructionBinding
import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.component.BaseActivity
import de.miverix.android.utils.replaceFragmentInActivity
import de.miverix.android.utils.setupActionBar
import th.co.velravo.rest.model.phoneservice.DefaultCallHandling
import th.co.velravo.rest.model.useraccount.UserAccount

class StandardCallHandlingActivity: BaseActivity(){

    private lateinit var binding: ActivityCalendarInstructionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityCalendarInstructionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupActionBar(R.id.toolbar) {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            title = getString(R.string.navigation_standard_instruction)
        }

        // Locks the orientation to the one the screen has at creation: landscape becomes sensor
        // landscape, so either landscape side is allowed, and anything else becomes portrait.
        requestedOrientation =
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            else
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT


        binding.haulerView.setDragEnabled(false)

        if (intent.hasExtra("intent_extra_account")){
            // These casts throw if an extra holds another type; the default call handling cast
            // also throws when that extra is absent, since its target type is non-null.
            val account = intent.extras!!.get("intent_extra_account") as UserAccount
            val isFromNavBar = intent.extras!!.getBoolean("extra_is_from_nav_bar")
            val defaultCallHandling = intent.extras!!.get("extra_default_call_handling") as DefaultCallHandling

            // After recreation the fragment manager restores the fragment, so no new fragment is
            // built here.
            var fragment = supportFragmentManager.findFragmentById(R.id.contentFrame) as StandardCallHandlingFragment?
            if (fragment == null) {
                fragment = StandardCallHandlingFragment.newInstance()

                // add extras
                val bundle = Bundle()
                bundle.putParcelable("intent_extra_account", account)
                bundle.putBoolean("extra_is_from_nav_bar", isFromNavBar)
                // This flag is not in the intent; it is added only here, for the fragment.
                bundle.putBoolean("extra_is_standard", true)
                bundle.putParcelable("extra_default_call_handling", defaultCallHandling)
                fragment.setArguments(bundle);


                replaceFragmentInActivity(fragment, R.id.contentFrame)
            }

            // The instance is not assigned to anything in this activity. A fragment restored
            // after recreation gets a new one too.
            StandardCallHandlingPresenter(fragment,
                this,
                account,
                Injection.provideInstructionRepository(this),
                Injection.provideExcusePhraseRepository(this),
                Injection.provideAccountManager(this))


        }else {
            // Without the account extra nothing is shown and the activity closes itself.
            if (!intent.hasExtra("intent_extra_account")) finish()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // The Up arrow behaves like the back button.
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    companion object {
        const val REQUEST_EDIT_STANDARD_CALL_HANDLING = 1

        fun newIntent(context: Context, userAccount: UserAccount, isFromNav: Boolean = false, defaultCallHandling: DefaultCallHandling): Intent {
            val intent = Intent(context, StandardCallHandlingActivity::class.java)
            intent.putExtra("intent_extra_account", userAccount)
            intent.putExtra("extra_is_from_nav_bar", isFromNav)
            intent.putExtra("extra_default_call_handling", defaultCallHandling)
            // With CLEAR_TOP, if this activity is already in the task, the activities above it are
            // closed rather than a second copy being stacked on top.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            return intent
        }




    }

}
