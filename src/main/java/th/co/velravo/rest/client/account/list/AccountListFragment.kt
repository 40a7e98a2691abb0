/*
 * Shows the user's accounts in a list and lets the user add or remove them, acting as the View
 * side of AccountListContract. The presenter loads the accounts and handles switching, removal and
 * logout. The presenter is started in onStart and reports back through onAccountsLoad,
 * setLoadingIndicator, showMessage and restartApplication. Every removal first needs a
 * confirmation dialog, then a sign-out tracking event, then FlutterHelper.onUserLogout, and only
 * then does the presenter remove the account. A switch of the active account sets a flag that the
 * host reads through requireRestartApplication.
 */
package th.co.velravo.rest.client.account.list

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.miverix.android.R
import de.miverix.android.common.ext.toast
import de.miverix.android.common.ui.dialogs.ProgressDialog
import de.miverix.android.databinding.AccountsFragmentBinding
import de.miverix.android.main.FlutterHelper
import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.account.adapter.AccountsAdapter
import th.co.velravo.rest.client.account.addaccount.AddAccountActivity
import th.co.velravo.rest.client.component.BaseFragment
import th.co.velravo.rest.client.feedback.tracking.TrackingManager
import th.co.velravo.rest.client.feedback.tracking.data.local.TrackableFunction
import th.co.velravo.rest.model.feedback.TrackingProperty
import th.co.velravo.rest.model.useraccount.UserAccount

class AccountListFragment : BaseFragment(), AccountListContract.View {

    /**
     * Assigned from outside; every call goes through ?. so presenter actions are skipped until it
     * is set.
     */
    override var presenter: AccountListContract.Presenter? = null
    private var progressDialog: ProgressDialog? = null
    private lateinit var binding: AccountsFragmentBinding
    private var accountAdapter: AccountsAdapter? = null
    private var onActiveAccountChanged = false
    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var flutterHelper: FlutterHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        progressDialog = ProgressDialog(childFragmentManager)
        // Inflated once per fragment instance, so every onCreateView call returns this same root.
        binding = AccountsFragmentBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without this the fragment would not receive the toolbar home item in
        // onOptionsItemSelected.
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initListeners()
        initRecycleView()
        flutterHelper = FlutterHelper.getInstance(requireActivity(), requireContext(), Injection.provideAccountManager(requireActivity().baseContext), viewLifecycleOwner)
    }

    private fun initRecycleView() {
        // Starts with no items; onAccountsLoad later replaces the adapter's accounts.
        accountAdapter = AccountsAdapter(
            requireContext(),
            emptyList(),
            accountItemListener
        )
        binding.accountList.layoutManager = LinearLayoutManager(context)
        binding.accountList.adapter = accountAdapter
    }

    /**
     * A property initializer runs when the fragment is constructed, so this listener already
     * exists when initRecycleView passes it to the adapter.
     */
    private val accountItemListener = object : AccountsAdapter.AccountItemListener {
        override fun onRemoveButtonClicked(account: UserAccount, position: Int) {
            showDeleteAccountConfirmationDialog { confirmed ->
                if (confirmed) {

                    // The first item is the active account: switch to the next one before removing it,
                    // or log out when it is the only account
                    if (position == 0) {
                        accountAdapter?.accounts?.apply {
                            if (size > 1) {
                                // Example: with accounts [A, B, C], removing A switches to B, logs
                                // A out through FlutterHelper, then removes A.
                                presenter?.switchAccount(get(1)) { isSuccessful ->
                                    onActiveAccountChanged = true

                                    TrackingManager.getInstance(requireContext())
                                        .tracking(account, TrackableFunction.APP_SIGN_OUT,
                                            props = listOf(TrackingProperty("type", "account_removed"))
                                        )
                                    // The presenter removes the account only after onUserLogout
                                    // reports success; otherwise the returned message is shown.
                                    flutterHelper.onUserLogout(
                                        account.userAccountId
                                    ) { isRemoved, message ->
                                        if (isRemoved) {
                                            presenter?.removeAccount(account)
                                        } else {
                                            showMessage(message)
                                        }
                                    }
                                }
                            } else {
                                // Inside apply, this is the whole account list, which is handed to
                                // the presenter's logout.
                                presenter?.logout(this)
                            }

                        }
                    } else {
                        // Removing a non-active account needs no switch, so onActiveAccountChanged
                        // stays unchanged.
                        TrackingManager.getInstance(requireContext())
                            .tracking(account, TrackableFunction.APP_SIGN_OUT,
                                props = listOf(TrackingProperty("type", "account_removed"))
                            )
                        flutterHelper.onUserLogout(account.userAccountId) { isSuccessful, message ->
                            if (isSuccessful) {
                                presenter?.removeAccount(account)
                            } else {
                                showMessage(message)
                            }
                        }
                    }
                }
            }
        }

        override fun onAddAccountItemClicked() {
            val intent = Intent(activity, AddAccountActivity::class.java)
            startActivity(intent)
        }
    }

    override fun setLoadingIndicator(active: Boolean) {
        // Called by the presenter, which may report after the view is gone; without a view the
        // dialog is not touched.
        if (view == null) {
            return
        }
        if (active) {
            progressDialog?.show()
        } else {
            progressDialog?.dismiss()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // The home item is forwarded to the activity's back handling, and the method returns
            // false.
            onBackPressed()
            false
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    private fun onBackPressed() {
        activity?.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        // The presenter starts each time the fragment becomes visible, so the list reloads when
        // the user returns from AddAccountActivity.
        presenter?.start()
    }

    override fun onResume() {
        super.onResume()
        progressDialog?.onResume()
    }

    override fun onStop() {
        super.onStop()
        progressDialog?.onStop()
    }

    override fun showMessage(message: String) {
        // Empty messages produce no toast.
        if (message.isNotEmpty()) {
            this.activity.toast(message)
        }
    }

    override fun onAccountsLoad(accounts: List<UserAccount>) {
        accountAdapter?.accounts = accounts
    }

    override fun restartApplication() {
        activity?.let { activity ->
            val context = activity.applicationContext
            val packageName = context.packageName
            // If the package has no launch intent, the result is null and nothing is started.
            val launchIntent = context.packageManager.getLaunchIntentForPackage(packageName)

            launchIntent?.apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                // NEW_TASK is needed because the start comes from the application context;
                // together with CLEAR_TASK, the existing task is cleared before the launcher
                // activity opens.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(launchIntent)
            }
        }
    }

    private fun initListeners() {}

    /**
     * The callback runs before the dialog is dismissed; if the fragment has no activity, no dialog
     * appears and the callback is never called.
     */
    private fun showDeleteAccountConfirmationDialog(callback: (isConfirmed: Boolean) -> Unit) {
        activity?.let { activity ->
            MaterialAlertDialogBuilder(activity)
                .setMessage(this.resources.getString(R.string.delete_account_message))
                .setNegativeButton(this.resources.getString(R.string.cancel)) { dialog, _ ->
                    callback(false)
                    dialog.dismiss()
                }
                .setPositiveButton(this.resources.getString(R.string.delete)) { dialog, _ ->
                    callback(true)
                    dialog.dismiss()
                }
                .show()
        }
    }

    /**
     * Returns true once the active account has been switched during a removal.
     */
    fun requireRestartApplication() = onActiveAccountChanged

    companion object {
        fun newInstance() = AccountListFragment()
    }
}
