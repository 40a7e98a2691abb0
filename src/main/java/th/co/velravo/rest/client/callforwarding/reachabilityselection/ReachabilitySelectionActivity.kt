/*
 * Hosts the reachability contact picker by placing ReachabilitySelectionFragment in
 * R.id.contentFrame. The fragment gets the intent's nested bundle, with the account added, as its
 * arguments, and a ReachabilitySelectionPresenter is wired to it. Without the account extra the
 * activity closes at once. An OK result from any activity it or its fragment started is passed
 * back to the caller and ends this screen.
 */
package th.co.velravo.rest.client.callforwarding.reachabilityselection

import android.content.Context
import android.content.Intent
import android.os.Bundle
import de.miverix.android.R
import th.co.velravo.rest.client.component.BaseActivity
import de.miverix.android.utils.replaceFragmentInActivity
import th.co.velravo.rest.model.callforwarding.CallForwardingNumber
import th.co.velravo.rest.model.callforwarding.Reachability
import th.co.velravo.rest.model.useraccount.UserAccount

class ReachabilitySelectionActivity : BaseActivity() {

    companion object {
        /**
         * Key of the nested Bundle holding both lists. The fragment receives this Bundle as its
         * arguments, so these keys must match the ones read in
         * ReachabilitySelectionFragment.initInstance.
         */
        const val BUNDLE_CONTACT_DATA = "contact_data"
        const val EXTRA_CALL_FORWARDING_LIST = "call_forwarding_list"

        fun newIntent(
            context: Context, userAccount: UserAccount,
            callForwardings: List<CallForwardingNumber>, reachabilities: List<Reachability>
        ): Intent {
            val intent = Intent(context, ReachabilitySelectionActivity::class.java)
            intent.putExtra("intent_extra_account", userAccount)
            val bundle = Bundle()
            bundle.putParcelableArrayList(EXTRA_CALL_FORWARDING_LIST, ArrayList(callForwardings))
            bundle.putParcelableArrayList("reachability_list", ArrayList(reachabilities))
            intent.putExtra(BUNDLE_CONTACT_DATA, bundle)
            // If this activity is already in the task, CLEAR_TOP closes the activities above it
            // instead of pushing another copy on top.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reachability_selection)

        val actionBar = supportActionBar
        actionBar?.setDisplayShowHomeEnabled(true)
        actionBar?.setDisplayHomeAsUpEnabled(true)         // enable back arrow
        title = getString(R.string.callforwarding_reachability)
        var account: UserAccount? = null
        if (intent.hasExtra("intent_extra_account")) {
            // Show fragment
            account = intent.extras!!.getParcelable("intent_extra_account")
            val fragmentManager = supportFragmentManager
            var contactFragment: ReachabilitySelectionFragment? =
                fragmentManager.findFragmentById(R.id.contentFrame) as ReachabilitySelectionFragment?
            if (contactFragment == null) {
                contactFragment = ReachabilitySelectionFragment.newInstance()
                replaceFragmentInActivity(contactFragment, R.id.contentFrame)
                val bundle = intent.extras!!.getBundle(BUNDLE_CONTACT_DATA)
                // The account goes into the same nested bundle so the fragment reads everything
                // from its arguments.
                bundle?.putParcelable("intent_extra_account", account)
                if (bundle != null) {
                    contactFragment.arguments = bundle
                }
                ReachabilitySelectionPresenter(contactFragment)
            }
        } else {
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any OK result ends this screen with OK too, whatever the request code; other results
        // leave the user here.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // The toolbar back arrow acts like the system back button.
        onBackPressed()
        return true
    }
}
