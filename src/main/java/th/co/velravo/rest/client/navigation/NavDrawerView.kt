/*
 * Builds a navigation drawer that inflates a header layout, lists the user's accounts and lets the
 * user switch between them. Each account load first refreshes every account's secretary numbers,
 * at most once per whole hour and one account at a time. When that queue empties, the accounts are
 * loaded again and the inactive ones are handed to the account adapter. Selecting an account
 * switches it through the account manager and sends a local broadcast. It also looks the account
 * up in the compatibility manager, so listeners added with setActionListener receive the older
 * account model.
 */
package th.co.velravo.rest.client.navigation

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.RotateAnimation

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.android.material.navigation.NavigationView

import de.miverix.android.R
import de.miverix.android.common.ui.events.EventDispatcher
import de.miverix.android.common.ui.events.EventListener

import org.joda.time.DateTime
import org.joda.time.Hours

import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.account.AccountCompatManager
import th.co.velravo.rest.client.account.AccountManager
import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.client.utils.AppExecutors
import th.co.velravo.rest.model.phoneservice.SecretaryNumber
import th.co.velravo.rest.model.useraccount.UserAccount

@Deprecated(message = "use NavigationDrawerView instead")
class NavDrawerView @JvmOverloads constructor(context: Context,
                                              attrs: AttributeSet? = null,
                                              defStyleAttr: Int = 0)
    : NavigationView(context, attrs, defStyleAttr), NavAccountAdapter.OnAccountSelectedListener,
        View.OnClickListener {

    /**
     * Holds the "EVENT_CHANGE_ACCOUNT" listeners: setActionListener adds to it, and
     * onBackwardsAccountChange dispatches through it.
     */
    private var mEventDispatcher: EventDispatcher? = EventDispatcher()

    private var isFirstLoaded = false

    /**
     * Created on first use from the application context rather than from the view's own context.
     */
    private val accountManager: AccountManager by lazy {
        Injection.provideAccountManager(context.applicationContext)
    }

    private var mAccountAdapter: NavAccountAdapter? = null
    /**
     * Time of the last finished secretary-number refresh; it stays null until the first refresh
     * completes, so the first load always fetches.
     */
    private var lastFetchSecretaryNumberDate: DateTime? = null

    /**
     * Holds only inactive accounts; every non-empty load clears and refills it before passing it
     * to the adapter.
     */
    private var accountList = arrayListOf<UserAccount>()

    /**
     * Queue of accounts still waiting for a secretary-number fetch; doFetchUpdateSecretaryNumber
     * always takes index 0 and removes it.
     */
    private var tempAccounts = mutableListOf<UserAccount>()

    init {
        LayoutInflater.from(context).inflate(R.layout.nav_header_main, this, true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    private fun initViews() {
        initRecycleView()
        initAccountManagement()
        loadAccounts()
    }

    private fun initAccountManagement() {
    }

    private fun initRecycleView() {
    }

    override fun onClick(v: View) {
    }

    private fun loadAccounts() {
        accountManager.getAccounts(object : AccountsDataSource.LoadDataListCallback<UserAccount> {
            override fun onDataListLoaded(result: List<UserAccount>) {
                // An empty result leaves the adapter's previous list as it was.
                if (result.isNotEmpty()) {
                    // Runs before the list is rebuilt, and may start a refresh whose callback
                    // calls loadAccounts again once every account has been fetched.
                    fetchSecretaryNumbers(result)
                    accountList.clear()
                    result.forEach {
                        // Active accounts go to displayAccounts instead of into the adapter list.
                        if (it.active) {
                            displayAccounts(it)
                        } else {
                            accountList.add(it)
                        }
                    }
                    setAdapterData(accountList)
                }
            }

            override fun onError(error: String?) {
            }
        })
    }

    fun onDrawerOpened() {
        loadAccounts()
    }

    private fun displayAccounts(account: UserAccount) {
    }

    private fun fetchSecretaryNumbers(accounts: List<UserAccount>) {

        if (accounts.isEmpty()) return

        if (lastFetchSecretaryNumberDate != null) {
            // hoursBetween counts whole hours only: a refresh 59 minutes ago gives 0 and is
            // skipped, while one 61 minutes ago gives 1 and fetches again.
            val hours = Hours.hoursBetween(lastFetchSecretaryNumberDate, DateTime.now()).hours
            if (hours == 0) return
        }

        // Copies the accounts into the queue, so removing fetched entries leaves the caller's list
        // untouched.
        tempAccounts.clear()
        tempAccounts.addAll(accounts)

        // The timestamp is set before loadAccounts runs, so that second load sees 0 hours and
        // returns early instead of starting the refresh again.
        doFetchUpdateSecretaryNumber(callback = {
            lastFetchSecretaryNumberDate = DateTime.now()
            loadAccounts()
        })
    }

    // Fetches the secretary numbers of the pending accounts one after another, then invokes the callback
    private fun doFetchUpdateSecretaryNumber(callback: (Boolean) -> Unit) {

        if (tempAccounts.isEmpty()) {
            callback(true)
            return
        }

        // The head is removed in both the success and error callbacks, so a failing account does
        // not stop the rest, and the callback is always reached with true.
        val account = tempAccounts[0]
        accountManager.getSecretaryNumbers(account, true, object : AccountsDataSource.LoadDataListCallback<SecretaryNumber> {
            override fun onDataListLoaded(result: List<SecretaryNumber>) {
                tempAccounts.remove(account)
                doFetchUpdateSecretaryNumber(callback)
            }

            override fun onError(error: String?) {
                tempAccounts.remove(account)
                doFetchUpdateSecretaryNumber(callback)
            }
        })
    }

    private fun setAdapterData(accounts: List<UserAccount>) {
        mAccountAdapter?.swapAccounts(accounts)
        mAccountAdapter?.notifyDataSetChanged()
    }

    fun closeAccountMenu() {
        animateCollapse()
        setAccountMenuVisibility(false)
    }

    private fun openAccountMenu() {
        animateExpand()
        menu.setGroupVisible(R.id.nav_group_sidemenu, false)
    }

    private fun animateExpand() {
        // Turns from 360 to 180 degrees about the view's centre over 300 ms, and fillAfter keeps
        // the final angle; animateCollapse makes the reverse turn.
        val rotate = RotateAnimation(360f, 180f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f)
        rotate.duration = 300
        rotate.fillAfter = true
    }

    private fun animateCollapse() {
        val rotate = RotateAnimation(180f, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f)
        rotate.duration = 300
        rotate.fillAfter = true
    }

    private fun setAccountMenuVisibility(visible: Boolean) {
        menu.setGroupVisible(R.id.nav_group_account, visible)
    }

    override fun onAccountSelected(position: Int) {
        // The position is resolved through the adapter; a null adapter or a null item makes the
        // selection do nothing.
        val account = mAccountAdapter?.getItem(position)
        if (account != null) {
            onAccountChange(account)
            onBackwardsAccountChange(account)
        }
    }

    fun setActionListener(listener: EventListener) {
        mEventDispatcher?.addListener("EVENT_CHANGE_ACCOUNT", listener)
    }

    fun updateAccountListView() {
        loadAccounts()
    }

    private fun onAccountChange(account: UserAccount) {
        // The broadcast carries the account handed to this callback, whose parameter shadows the
        // selected account.
        accountManager.switchAccount(account, { account ->
            val intent = Intent()
            intent.action = "intent_action_account_change"
            intent.putExtra("intent_extra_account", account)
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        })
    }

    private fun onBackwardsAccountChange(account: UserAccount) {
        // Looks the account up by username, so listeners receive the other package's UserAccount
        // type; on error no event is dispatched.
        AccountCompatManager.getInstance(context, AppExecutors()).getAccount(account.username, object : AccountsDataSource.GetDataCallback<de.miverix.android.login.model.UserAccount> {
            override fun onDataLoaded(result: de.miverix.android.login.model.UserAccount) {
                mEventDispatcher?.dispatchEvent("EVENT_CHANGE_ACCOUNT", result)
            }

            override fun onError(error: String?) {
            }
        })
    }
}
