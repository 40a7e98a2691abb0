/*
 * Hosts the VIP list screen and finishes at once unless the intent carries a UserAccount under
 * "intent_extra_account". It reuses a VipListFragment already in the content frame, or creates one
 * with the account as arguments. It then builds a VipListPresenter from the account, this
 * activity, the injected sync manager and repository, and the fragment. The toolbar shows an up
 * arrow that acts as back.
 */
package th.co.velravo.rest.client.vip.list

import android.os.Bundle
import android.view.Menu

import de.miverix.android.R

import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.component.BaseActivity
import de.miverix.android.utils.replaceFragmentInActivity
import th.co.velravo.rest.model.useraccount.UserAccount

class VipListActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.base_activity)

        // Set up the toolbar.
        val ab = supportActionBar
        ab?.setDisplayHomeAsUpEnabled(true)
        ab?.setTitle(R.string.vip_list)

        if (this.intent.hasExtra("intent_extra_account")) {
            // If the extras bundle is null the method returns without calling finish.
            val extras = this.intent.extras ?: return
            // The cast throws if the extra is present but is not a UserAccount.
            val account: UserAccount = extras.get("intent_extra_account") as UserAccount
            val accountArgs = Bundle()
            accountArgs.putParcelable("intent_extra_account", account)

            // Set up the screen
            var vipListFragment: VipListFragment? = supportFragmentManager
                    .findFragmentById(R.id.contentFrame) as VipListFragment?
            if (vipListFragment == null) {
                // Only a newly created fragment receives accountArgs; one restored into
                // contentFrame keeps the arguments it already had.
                vipListFragment = VipListFragment.newInstance()
                vipListFragment!!.arguments = accountArgs
                replaceFragmentInActivity(vipListFragment!!,
                        R.id.contentFrame)
            }

            // Create the presenter
            val contactSyncManager = Injection.provideContactSyncManager(applicationContext)
            val contactsRepository = Injection.provideContactRepository(applicationContext)
            // The presenter is not stored in a field, so the activity keeps no reference to it.
            VipListPresenter(account, this@VipListActivity, contactSyncManager, contactsRepository, vipListFragment!!)
        } else {
            finish()
        }
    }

    /**
     * The list's menu (filter, search, refresh, settings); VipListFragment handles its items.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_vip, menu)
        return true
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation behaves exactly like the back button.
        onBackPressed()
        return true
    }
}
