/*
 * Hosts the screen for adding or editing a call-forwarding number. newIntent puts the account in a
 * top-level extra and the lists, optional number, optional contact and an entry-type code in one
 * nested bundle. onCreate reads both back, adds the account to that bundle as the fragment's
 * arguments, and builds a presenter for the fragment. Without the account extra the activity
 * closes at once.
 */
package th.co.velravo.rest.client.callforwarding.entry

import android.content.Context
import android.content.Intent
import android.os.Bundle
import de.miverix.android.R
import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.component.BaseActivity
import de.miverix.android.utils.replaceFragmentInActivity
import de.miverix.android.utils.setupActionBar
import th.co.velravo.rest.model.callforwarding.CallForwardingNumber
import th.co.velravo.rest.model.callforwarding.PhoneContact
import th.co.velravo.rest.model.callforwarding.Reachability
import th.co.velravo.rest.model.useraccount.UserAccount

class CallForwardingEntryActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_call_forwarding)

        setupActionBar(R.id.toolbar) {
            setTitle("Add number")
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }

        // The return stops setup after finish(), since finish() does not end onCreate by itself.
        if (intent.hasExtra("intent_extra_account").not()) {
            finish()
            return
        }

        // Get the account passed by the caller.
        val account = intent.extras!!.getParcelable<UserAccount>("intent_extra_account")

        // Check if fragment has been restored; only a new fragment is set up here.
        if (supportFragmentManager.findFragmentById(R.id.contentFrame) as CallForwardingEntryFragment? == null) {
            // This block runs only for a new fragment; after a restore no repository or presenter
            // is created in this call.
            CallForwardingEntryFragment.newInstance().also {

                // The account is added to the suggestion bundle so the fragment gets everything in
                // one arguments object; when the intent has no such bundle the fragment gets no
                // arguments, account included.
                val bundle: Bundle? = intent.extras!!.getBundle(BUNDLE_SUGGESTION_DATA)
                bundle?.putParcelable("intent_extra_account", account)

                if (bundle != null) {
                    it.arguments = bundle
                }
                replaceFragmentInActivity(it, R.id.contentFrame)

                // Get repository
                val callForwardingRepository = Injection.provideCallForwardingRepository(applicationContext)

                // Create presenter
                val callForwardingEntryPresenter = CallForwardingEntryPresenter(
                        userAccount = account!!,
                        callForwardingRepo = callForwardingRepository,
                        view = it
                )
            }
        }
    }

    /**
     * Treats the toolbar Up arrow as Back and returns true to mark the navigation handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    companion object {

        const val EXTRA_PHONE_CONTACT = "phone_contact"
        const val EXTRA_CALL_FORWARDING = "call_forwarding"
        const val EXTRA_CALL_FORWARDING_LIST = "call_forwarding_list"
        const val EXTRA_REACHABILITY_LIST = "reachability_list"
        const val EXTRA_ENTRY_TYPE = "entry_type"
        const val BUNDLE_SUGGESTION_DATA = "suggestion_data"

        fun newIntent(
            context: Context,
            userAccount: UserAccount,
            callForwardings: List<CallForwardingNumber>,
            reachability: List<Reachability>,
            callForwarding: CallForwardingNumber? = null,
            selectedContact: PhoneContact? = null
        ): Intent {

            return Intent(context, CallForwardingEntryActivity::class.java).apply {
                putExtra("intent_extra_account", userAccount)
                val bundle = Bundle()
                // Entry type codes: 10 new number, 20 existing number, 11 number from a contact
                var type = 10
                // The contact check runs after this one, so when both a number and a contact are
                // given both are bundled and the type ends as 11.
                callForwarding?.let {
                    bundle.putParcelable(EXTRA_CALL_FORWARDING, it)
                    type = 20
                }
                selectedContact?.let {
                    bundle.putParcelable(EXTRA_PHONE_CONTACT, it)
                    type = 11
                }
                // putParcelableArrayList needs an ArrayList, so each list is copied into one.
                bundle.putParcelableArrayList(EXTRA_CALL_FORWARDING_LIST, ArrayList(callForwardings))
                bundle.putParcelableArrayList(EXTRA_REACHABILITY_LIST, ArrayList(reachability))
                bundle.putInt(EXTRA_ENTRY_TYPE, type)
                putExtra(BUNDLE_SUGGESTION_DATA, bundle)
                // If this activity is already in the task, all activities above it are closed
                // before it is shown.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
        }

    }


}
