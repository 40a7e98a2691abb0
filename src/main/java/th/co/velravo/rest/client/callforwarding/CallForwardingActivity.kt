/*
 * Hosts the call-forwarding screen for one account passed in the launching intent. It builds or
 * reuses the fragment in the content frame and pairs it with a new presenter, which attaches
 * itself to that fragment. Through the back listener it gets here, the fragment decides whether
 * back and up presses may leave the screen; while it disallows them, both are ignored.
 */
package th.co.velravo.rest.client.callforwarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import de.miverix.android.R
import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.component.BaseActivity
import de.miverix.android.utils.replaceFragmentInActivity
import de.miverix.android.utils.setupActionBar
import th.co.velravo.rest.model.useraccount.UserAccount

class CallForwardingActivity : BaseActivity(), CallForwardingFragment.BackPressedListener{

    companion object {
        /**
         * The extra key written here is the one onCreate reads and also the fragment's argument
         * key. FLAG_ACTIVITY_CLEAR_TOP brings an existing instance in the task to the top and
         * closes the activities above it.
         */
        fun newIntent(context: Context, userAccount: UserAccount): Intent {
            val intent = Intent(context, CallForwardingActivity::class.java)
            intent.putExtra("intent_extra_account", userAccount)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_call_forwarding)

        setupActionBar(R.id.toolbar) {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            title = getString(R.string.forwarding_numbers)
        }

        // Without the account extra there is nothing to show, so the screen closes at once.
        if (intent.hasExtra("intent_extra_account")) {
            val userAccount = intent.extras!!.getParcelable<UserAccount>("intent_extra_account")
            // After recreation the fragment manager has already restored the fragment, so the
            // fragment and its arguments are built only on first creation; a restored one gets
            // the back listener and a new presenter here.
            val callForwardingFragment = supportFragmentManager.findFragmentById(R.id.contentFrame) as CallForwardingFragment?
            if (callForwardingFragment != null) {
                callForwardingFragment.setBackPressedListener(this)
                // The presenter is not kept here, because its init sets itself as the fragment's
                // presenter.
                CallForwardingPresenter(
                    userAccount!!,
                    Injection.provideCallForwardingRepository(applicationContext),
                    callForwardingFragment)
            } else {
                // Create the fragment
                val fragment = CallForwardingFragment.newInstance()
                fragment.setBackPressedListener(this)
                replaceFragmentInActivity(fragment, R.id.contentFrame)

                //Create Data Bundle
                val bundle = Bundle()
                // The fragment receives the account under the same key as the intent extra.
                bundle.putParcelable("intent_extra_account", userAccount)
                fragment.arguments = bundle

                // Create the presenter
                CallForwardingPresenter(
                    userAccount!!,
                    Injection.provideCallForwardingRepository(applicationContext),
                    fragment)
            }
        } else if (!intent.hasExtra("intent_extra_account")) {
            finish()
        }

    }

    override fun onSupportNavigateUp(): Boolean {
        if (allowBackPress) {
            onBackPressed()
        } else return when (allowBackPress) {
            true -> true
            false -> false
        }
        return true
    }

    /**
     * Starts true; the fragment flips it through setAllowBackPress, and while it is false
     * onBackPressed drops the press.
     */
    private var allowBackPress = true
    override fun onBackPressed() {
        if (allowBackPress){
            super.onBackPressed()
        }
    }


    override fun setAllowBackPress(allow: Boolean) {
        allowBackPress = allow
    }

}
